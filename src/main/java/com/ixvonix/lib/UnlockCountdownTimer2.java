package com.ixvonix.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;

import androidx.fragment.app.FragmentActivity;

import com.coloring.book.paint.by.number.sing2.R;

/**
 * Waits up to 7 seconds for the rewarded ad at the "unlock" slot, showing it as soon as it is
 * ready. It reports a failure to the user and to analytics if the ad is still not ready when the
 * time runs out.
 */
public final class UnlockCountdownTimer2 extends CountDownTimer {
    public final UnlockAdListener listener;
    public final TaskDetailDialog fragment;
    public final Activity activity;

    public UnlockCountdownTimer2(UnlockAdListener unlockAdListener, TaskDetailDialog taskDetailDialogFragment, FragmentActivity fragmentActivity, long j) {
        // The total is fixed at 7000 ms, and j sets the tick interval. With j = 1000, readiness is
        // checked about once a second.
        super(7000, j);
        this.listener = unlockAdListener;
        this.fragment = taskDetailDialogFragment;
        this.activity = fragmentActivity;
    }

    @Override
    public void onFinish() {
        TaskDetailDialog taskDetailDialogFragment = this.fragment;
        String str = TaskDetailDialog.TAG;
        taskDetailDialogFragment.getClass();
        AdController4 adController4 = AdController4.INSTANCE;
        // A last check when time runs out: the ad is shown if it has become ready since the
        // previous tick.
        if (AdController4.isRewardedReady("unlock")) {
            adController4.showAd(this.listener, "unlock", false);
        } else {
            int i = ToastHelper.state;
            // Otherwise the user sees the unlock failure toast, and an ErrorMessage_onCreate event
            // records that the ad was not ready.
            ToastHelper.Companion.makeText(this.activity, R.string.toast_message_unlock_fail, 0).show();
            Context context = Analytics.appContext;
            Bundle bundle = WindowUtils.bundleOf("type", "Ad is not ready");
            r05 unit = r05.a;
            Analytics.Tracker.reportEvent(bundle, "ErrorMessage_onCreate");
        }
        // The timer is cancelled on both paths.
        cancel();
    }

    @Override
    public void onTick(long j) {
        AdController4 adController4 = AdController4.INSTANCE;
        // Cancelling first stops later ticks and onFinish, so the ad is shown at most once from
        // this timer.
        if (AdController4.isRewardedReady("unlock")) {
            cancel();
        }
        // Readiness is checked again before showing the ad, so the ad is shown only when this
        // second check also passes.
        if (AdController4.isRewardedReady("unlock")) {
            adController4.showAd(this.listener, "unlock", false);
            TaskDetailDialog taskDetailDialogFragment = this.fragment;
            String str = TaskDetailDialog.TAG;
            taskDetailDialogFragment.getClass();
            cancel();
        }
    }
}
