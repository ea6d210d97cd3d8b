/*
 * Animation listener that, when the animation ends, sets the activity's hint animation layout to
 * GONE so it is hidden and takes no layout space. Start and repeat events only check that the
 * animation argument is non-null.
 */
package com.ixvonix.lib;

import android.view.View;
import android.view.animation.Animation;

import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Animation callback to hide view after animation end.
 */
public final class ViewHiderAnimationListener implements Animation.AnimationListener {
    public final TaskFinishedWithRecommendListActivity activity;

    public ViewHiderAnimationListener(final TaskFinishedWithRecommendListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationStart(final Animation animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
    }

    @Override
    public final void onAnimationEnd(final Animation animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
        // If the layout field is null, the end of the animation changes nothing.
        if (activity.hintAnimationLayout != null) {
            activity.hintAnimationLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onAnimationRepeat(final Animation animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
    }
}
