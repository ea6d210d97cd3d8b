/*
 * Bridges an Animation to a host's end callback: only the end of an animation has an effect, while
 * start and repeat are ignored.
 */
package com.ixvonix.lib;

import android.view.animation.Animation;

public final class CallbackAnimationListener implements Animation.AnimationListener {
    public final AnimationHost host;

    public CallbackAnimationListener(AnimationHost animationHost) {
        this.host = animationHost;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // The callback is read at the moment the animation ends, so a callback set or cleared on
        // the host after this listener was attached still applies.
        EndCallback callback = this.host.endCallback;
        if (callback != null) {
            callback.onEnd();
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
