package com.ixvonix.lib;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.coloring.book.paint.by.number.sing2.R;

/**
 * The check-in reward dialog's "double" ad: a watched ad claims the doubled reward
 * (onResult(true)); an ad that closes without its reward or fails leaves the dialog open.
 */
public final class DoubleRewardCallback extends AdManager.AdCallback {
    public final CheckInRewardDialog dialog;
    public final FragmentActivity activity;
    public boolean rewarded;

    public DoubleRewardCallback(CheckInRewardDialog dialog, FragmentActivity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void onRewarded(int amount, String type) {
        rewarded = true;
    }

    @Override
    public void onFailed(String message) {
        dialog.loadingView.setVisibility(View.GONE);
        ToastHelper.makeText(activity, R.string.toast_message_reward_fail, 0).show();
    }

    @Override
    public void onClosed() {
        dialog.loadingView.setVisibility(View.GONE);
        if (rewarded) {
            CheckInRewardDialog.RewardListener listener = dialog.listener;
            if (listener != null) {
                listener.onResult(true);
            }
            dialog.dismissAllowingStateLoss();
        }
    }
}
