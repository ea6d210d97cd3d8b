package com.ixvonix.lib;

import android.animation.ObjectAnimator;
import android.view.View;

import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * On each click, slides a layout vertically from its resting position to a fixed offset and then
 * hands it to a ViewAnimatorListener.
 */
public final class TranslateOnClickListener implements View.OnClickListener {
    public final View layout;
    public final float offset;

    public TranslateOnClickListener(View view, float f) {
        this.layout = view;
        this.offset = f;
    }

    @Override
    public final void onClick(View view) {
        View target = this.layout;
        float f = this.offset;
        // Reading this static list makes sure the activity class is initialized before the
        // animation runs.
        List<AdType> list = TaskFinishedWithRecommendListActivity.UNLOCK_AD_LOCATIONS;
        Intrinsics.checkNotNullParameter(target, "$taskCompletedLayout");
        // The animation always starts at 0, so a second click snaps the layout back before sliding
        // it again.
        ObjectAnimator animator = ObjectAnimator.ofFloat(target, "translationY", new float[]{0.0F, f});
        // For example, with an offset of 200, the layout moves down 200 pixels over 300 ms.
        animator.setDuration(300);
        animator.addListener(new ViewAnimatorListener(target));
        animator.start();
    }
}
