/*
 * Listens to an animation on a view in the discover fragment and acts only when it ends. At that
 * point it opens a LuckyFlopDialog for the given task brief. Half a second later it posts a
 * HideViewRunnable, which hides the view and turns off the fragment's flipping state.
 */
package com.ixvonix.lib;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;

import androidx.fragment.app.FragmentManager;

import com.norsalix.art.model.PaintingTaskBrief;

import kotlin.jvm.internal.Intrinsics;

public final class TaskInfoAnimationListener implements Animation.AnimationListener {
    public final DiscoverFragment fragment;
    public final PaintingTaskBrief taskInfo;
    public final View view;

    public TaskInfoAnimationListener(PaintingTaskBrief paintingTaskBrief, DiscoverFragment discoverFragment, View view2) {
        this.taskInfo = paintingTaskBrief;
        this.fragment = discoverFragment;
        this.view = view2;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        int i = LuckyFlopDialog.ZERO_VALUE;
        PaintingTaskBrief paintingTaskBrief = this.taskInfo;
        Intrinsics.checkNotNullParameter(paintingTaskBrief, "taskInfo");
        LuckyFlopDialog luckyFlopDialog = new LuckyFlopDialog();
        Bundle bundle = new Bundle();
        // The dialog receives the whole brief, in serialized form, as its argument under the key
        // taskInfo.
        bundle.putSerializable("taskInfo", paintingTaskBrief);
        luckyFlopDialog.setArguments(bundle);
        // Because the child fragment manager is used, the dialog belongs to this fragment rather
        // than to the activity.
        FragmentManager childFragmentManager = this.fragment.getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
        // The dialog is shown with an empty fragment tag.
        luckyFlopDialog.show(childFragmentManager, "");
        // The view is hidden 500 ms after the dialog is requested, through the view's own message
        // queue.
        this.view.postDelayed(new HideViewRunnable(this.view, this.fragment), 500);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
