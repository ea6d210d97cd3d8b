package com.ixvonix.lib;

import android.os.CountDownTimer;

import androidx.fragment.app.FragmentActivity;

import com.coloring.book.paint.by.number.sing2.R;

/**
 * Waits up to 7 s (checking every 700 ms) for the lucky box's "unlock" rewarded ad and shows it
 * once ready; when none comes, the loading view goes and a failure toast shows.
 */
public final class RewardedLoadWaiter extends CountDownTimer {
    public final LuckyBoxDialogFragment dialog;
    public final FragmentActivity activity;

    public RewardedLoadWaiter(LuckyBoxDialogFragment dialog, FragmentActivity activity) {
        super(7000L, 700L);
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (AdController4.isRewardedReady("unlock")) {
            cancel();
            AdController4.showRewardedAd("unlock", null);
        }
    }

    @Override
    public void onFinish() {
        dialog.setLoadingVisible(false);
        if (AdController4.isRewardedReady("unlock")) {
            AdController4.showRewardedAd("unlock", null);
        } else {
            ToastHelper.makeText(activity, R.string.toast_message_reward_fail, 0).show();
        }
    }
}
