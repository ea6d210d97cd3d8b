/*
 * Draws nine dots in a three-by-three grid whose alphas pulse out of step. createAnimators starts
 * one endlessly repeating animator per dot and hands each listener this drawable and the dot's
 * index. draw reads the alphas array on every call to paint each dot.
 */
package com.ixvonix.lib;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;

public final class BouncingDotsDrawable extends BaseIndicator {

    /**
     * One alpha per dot in row-major order (index row * 3 + column), all starting fully opaque.
     */
    public int[] alphas = new int[]{255, 255, 255, 255, 255, 255, 255, 255, 255};

    @Override
    public final ArrayList createAnimators() {
        ArrayList animators = new ArrayList();
        int[] dotAlphaDurations = new int[]{960, 930, 1190, 1130, 1340, 940, 1200, 820, 1190};
        int[] dotAlphaDelays = new int[]{360, 400, 680, 410, 710, -150, -120, 10, 320};

        for (int dotIndex = 0; dotIndex < 9; ++dotIndex) {
            // Each dot fades from 255 to 168 and back; the differing durations and delays keep the
            // dots out of step, and a repeat count of -1 repeats forever.
            ValueAnimator animator = ValueAnimator.ofInt(new int[]{255, 168, 255});
            animator.setDuration(dotAlphaDurations[dotIndex]);
            animator.setRepeatCount(-1);
            animator.setStartDelay(dotAlphaDelays[dotIndex]);
            animator.addUpdateListener(new DotAlphaListener(this, dotIndex));
            animator.start();

            animators.add(animator);
        }

        return animators;
    }

    @Override
    public final void draw(Canvas canvas, Paint paint) {
        // With size 100, the radius is 14 and the three column centres sit at 18, 50 and 82. Each
        // dot is 28 wide with 4 between them, so the grid spans 4 to 96.
        float dotSize = (getSize() - 16.0f) / 6;
        float dotCenterX = getSize() / 2;

        float dotLeft = dotCenterX - dotSize * 2.0f - 4.0f;
        float dotTop = getSize() / 2 - dotSize * 2.0f - 4.0f;

        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                canvas.save();
                canvas.translate(dotLeft + column * dotSize * 2.0f + 4.0f * column,
                        dotTop + row * dotSize * 2.0f + 4.0f * row);

                // The shared paint keeps the last dot's alpha after the loop ends.
                paint.setAlpha(alphas[row * 3 + column]);
                canvas.drawCircle(0.0f, 0.0f, dotSize, paint);

                canvas.restore();
            }
        }
    }
}
