/*
 * Drives the reward ad started from the princess guide dialog. Once the ad loads, it is shown on
 * the activity through the dialog's reward loader, with a RewardHeartCallback that grants the
 * reward. If loading fails, a failure toast appears and the dialog's loading view is hidden.
 */
package com.ixvonix.lib;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.coloring.book.paint.by.number.sing2.R;

import kotlin.jvm.internal.Intrinsics;

public final class RewardAdCallback extends AdManager.AdCallback2 {
    public final FragmentActivity activity;
    public final PrincessGuideDialog viewModel;

    public RewardAdCallback(PrincessGuideDialog princessGuideDialog, FragmentActivity fragmentActivity) {
        this.viewModel = princessGuideDialog;
        this.activity = fragmentActivity;
    }

    @Override
    public final void onFailed(String str) {
        PrincessGuideDialog princessGuideDialog = this.viewModel;
        int i = ToastUtils.taskLog;
        ToastUtils.Companion.makeText(this.activity, R.string.toast_message_reward_fail, 0).show();
        View view = princessGuideDialog.loadingView;
        // loadingView is a late-initialized property, so reaching this before it is set throws
        // UninitializedPropertyAccessException instead of hiding the view; 8 is View.GONE.
        if (view != null) {
            view.setVisibility(8);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("loadingView");
            throw null;
        }
    }

    @Override
    public final void onAdLoaded(Object obj) {
        PrincessGuideDialog princessGuideDialog = this.viewModel;
        FragmentActivity fragmentActivity = this.activity;
        princessGuideDialog.getRewardLoader().show(fragmentActivity, new RewardHeartCallback(princessGuideDialog));
    }
}
