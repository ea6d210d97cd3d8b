/*
 * Load callback for a puzzle event rewarded ad. On load it shows the ad with a RewardAdListener
 * for the same activity and task and reports the show. On failure it hides the loading view and
 * shows a failure toast. The activity's loadingView must be set before a failure arrives.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.view.View;

import com.coloring.book.paint.by.number.sing2.R;
import com.norsalix.art.activity.PuzzleEventActivity;
import com.norsalix.art.model.PaintingTaskBrief;

import kotlin.jvm.internal.Intrinsics;

public final class RewardLoadCallback extends AdManager.AdCallback2 {
    public final PuzzleEventActivity activity;
    public final PaintingTaskBrief brief;

    @Override
    public final void onAdFailed(String failure) {
        // Hides the loading view before the toast, so the screen is usable again after a failed
        // load.
        View view = this.activity.loadingView;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("loadingView");
            throw null;
        }
        view.setVisibility(View.GONE);
        int defaultFlags = ToastHelper.DEFAULT_FLAGS;
        ToastHelper.toastFactory.makeText(this.activity, R.string.toast_message_reward_fail, 0).show();
    }

    @Override
    public final void onAdLoaded(Object reward) {
        // Each loaded ad gets a new listener with its own reward flags.
        this.activity.adHelper.show(this.activity, new RewardAdListener(this.activity, this.brief));
        Context appContext = Analytics.appContext;
        // The show is reported with the puzzleevent_pic placement name, after show is called.
        Analytics.Tracker.reportRewardShow("puzzleevent_pic");
    }

    public RewardLoadCallback(PuzzleEventActivity puzzleEventActivity, PaintingTaskBrief taskBrief) {
        this.activity = puzzleEventActivity;
        this.brief = taskBrief;
    }
}
