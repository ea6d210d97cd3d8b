/*
 * Callback for an ad load started for a painting task. On failure it shows the reward-failure
 * toast and hides the fragment's loading state. On success it asks the fragment's ad controller to
 * show the ad in the same activity, with a RewardAdListener bound to this fragment and task brief.
 * The failure message and the loaded ad object are not read.
 */
package com.ixvonix.lib;

import androidx.fragment.app.FragmentActivity;

import com.coloring.book.paint.by.number.sing2.R;
import com.norsalix.art.model.PaintingTaskBrief;

public final class PrincessAdTask extends AdManager.AdCallback2 {
    public final PrincessEventFragment fragment;
    public final FragmentActivity activity;
    public final PaintingTaskBrief brief;

    public PrincessAdTask(PrincessEventFragment fragment, FragmentActivity activity, PaintingTaskBrief brief) {
        super();
        this.fragment = fragment;
        this.activity = activity;
        this.brief = brief;
    }

    @Override  // com.ixvonix.lib.AdManager$AdCallback2
    public final void onAdFailed(String message) {
        int ignored = ToastHelper.taskLog;
        ToastHelper.Companion.makeText(this.activity, R.string.toast_message_reward_fail, 0).show();
        this.fragment.hideLoading();
    }

    @Override  // com.ixvonix.lib.AdManager$AdCallback2
    public final void onAdLoaded(Object ad) {
        PrincessEventFragment fragment = this.fragment;
        fragment.getAdController().show(this.activity, new RewardAdListener(fragment, this.brief));
    }
}
