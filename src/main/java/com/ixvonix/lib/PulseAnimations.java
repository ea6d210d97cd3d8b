/*
 * Builds five animators that each swing a value from 1.0 to 0.4 and back every second, repeating
 * endlessly. They start with staggered delays and are returned so the caller can keep or cancel
 * them.
 */
package com.ixvonix.lib;

import android.animation.ValueAnimator;

import java.util.ArrayList;

public final class PulseAnimations extends BaseAnimationProvider {
    @Override
    public final ArrayList createAnimators() {
        ArrayList animators = new ArrayList();
        // The delays are symmetric around index 2: the middle item pulses first, its neighbours
        // 200 ms later and the outer pair 400 ms later.
        long[] delays = new long[]{400L, 200L, 0L, 200L, 400L};
        for (int i = 0; i < 5; i++) {
            ValueAnimator animator = ValueAnimator.ofFloat(1.0F, 0.4F, 1.0F);
            animator.setDuration(1000L);
            // -1 equals ValueAnimator.INFINITE, so each animator runs until it is cancelled.
            animator.setRepeatCount(-1);
            animator.setStartDelay(delays[i]);
            animator.addUpdateListener(new PulseUpdateListener2(this, i));
            animator.start();
            animators.add(animator);
        }
        return animators;
    }
}
