/*
 * Draws a spinner made of twelve copies of one rounded bar placed around the centre with rising
 * alpha, and turns the whole ring in 30-degree jumps. An endless linear ValueAnimator supplies the
 * angle, and each update snaps it and invalidates the drawable. draw rebuilds the bar path only
 * when the bounds size changes. start attaches this drawable as the update listener and stop
 * removes all listeners, so the two should be called in pairs.
 */
package com.ixvonix.lib;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;

import androidx.annotation.NonNull;

public final class LoadingDotsDrawable extends ColoredDrawable implements Animatable, ValueAnimator.AnimatorUpdateListener {
    public ValueAnimator animator;
    public Path dotsPath;
    public int lastHeight = 0;
    public int lastWidth = 0;
    public int rotation = 0;

    @Override
    public final boolean isRunning() {
        return this.animator.isRunning();
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // Snap the rotation to 30-degree steps so the dots jump between positions
        this.rotation = ((Integer) animation.getAnimatedValue()).intValue() / 30 * 30;
        invalidateSelf();
    }

    @Override
    public final void start() {
        if (!this.animator.isRunning()) {
            this.animator.addUpdateListener(this);
            this.animator.start();
        }
    }

    @Override
    public final void stop() {
        if (this.animator.isRunning()) {
            this.animator.removeAllListeners();
            this.animator.removeAllUpdateListeners();
            this.animator.cancel();
        }
    }

    public LoadingDotsDrawable() {
        Path path = new Path();
        this.dotsPath = path;
        // The value sweeps 3570 degrees in 10 s, about 357 degrees per second, so the snapped ring
        // moves one 30-degree step roughly every 84 ms.
        this.animator = ValueAnimator.ofInt(new int[]{30, 3600});
        this.animator.setDuration(10000);
        // A null interpolator gives linear timing.
        this.animator.setInterpolator(null);
        // -1 is INFINITE and 1 is RESTART. The value jumps from 3600 (0 mod 360) back to 30, which
        // looks like one more ordinary step.
        this.animator.setRepeatCount(-1);
        this.animator.setRepeatMode(1);
    }

    @Override
    public final void draw(@NonNull Canvas canvas) {
        Rect bounds = getBounds();
        int width = bounds.width();
        int height = bounds.height();
        // The dot radius is width/22 but never below 1 px; for example, a 44 px wide bound gives
        // radius 2.
        float radius = Math.max(1.0f, ((float) width) / 22.0f);
        // lastWidth and lastHeight start at 0, so a zero-size bound on the first draw leaves the
        // path empty.
        if (this.lastWidth != width || this.lastHeight != height) {
            this.dotsPath.reset();
            this.dotsPath.addCircle(((float) width) - radius, ((float) height) / 2.0f, radius, Path.Direction.CW);
            Path path = this.dotsPath;
            float f = (float) width;
            float f2 = (float) height;
            float f3 = 5.0f * radius;
            float f4 = radius + (f2 / 2.0f);
            // From here f2 is the bar's top edge (height/2 - radius) and f4 its bottom, so the bar
            // is 2*radius tall and centred vertically, with circles at both ends rounding it.
            f2 = (f2 / 2.0f) - radius;
            path.addRect(f - f3, f2, f - radius, f4, Path.Direction.CW);
            this.dotsPath.addCircle(f - (radius * 5.0f), f2 + radius, radius, Path.Direction.CW);
            this.lastWidth = width;
            this.lastHeight = height;
        }
        canvas.save();
        canvas.rotate((float) this.rotation, ((float) width) / 2.0f, ((float) height) / 2.0f);
        for (int i = 0; i < 12; i++) {
            // Alpha rises from 85 for the first copy to 255 at i = 10. At i = 11, (11+5)*17 = 272
            // is capped back to 255.
            this.paint.setAlpha(Math.min(255, (i + 5) * 17));
            // Rotations add up, so copy i sits (i+1)*30 degrees past the base rotation; the save
            // and restore calls around the loop undo them all.
            canvas.rotate(30.0f, ((float) width) / 2.0f, ((float) height) / 2.0f);
            canvas.drawPath(this.dotsPath, this.paint);
        }
        canvas.restore();
    }
}
