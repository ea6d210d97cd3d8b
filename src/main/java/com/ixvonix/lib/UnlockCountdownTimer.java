package com.ixvonix.lib;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;

import androidx.fragment.app.FragmentActivity;

import com.coloring.book.paint.by.number.sing2.R;

public final class UnlockCountdownTimer extends CountDownTimer {

    public final ModuleFragment fragment;
    public final AdManager.AdCallback callback;
    public final Activity activity;

    public UnlockCountdownTimer(ModuleFragment fragment, AdManager.AdCallback unlockCallback2, FragmentActivity activity) {
        // Runs for up to 7000 ms with a tick every 700 ms, giving roughly ten readiness checks
        // before onFinish.
        super(7000L, 700L);
        this.fragment = fragment;
        this.callback = unlockCallback2;
        this.activity = activity;
    }

    @Override // android.os.CountDownTimer
    public final void onFinish() {
        // If the fragment is not resumed at finish, nothing is shown, no toast appears and the
        // loading indicator stays as it is.
        if (!this.fragment.isResumed()) {
            return;
        }
        this.fragment.showLoadingAdView(false);
        if (AdController4.isRewardedReady("unlock")) {
            AdController4.showRewardedAd("unlock", this.callback);
        } else {
            ToastUtils.toaster.makeText(this.activity, R.string.toast_message_unlock_fail, 0).show();
            Bundle bundle = BundleHelper.of("type", "Ad is not ready");
            Analytics.Tracker.reportEvent(bundle, "ErrorMessage_onCreate");
        }
        cancel();
    }

    @Override // android.os.CountDownTimer
    public final void onTick(long millisUntilFinished) {
        // Ticks that arrive while the fragment is detached or not resumed are skipped, so the
        // readiness check below does not run during them.
        if (this.fragment.getActivity() == null || !this.fragment.isResumed()) {
            return;
        }
        // An ad found ready on a tick is shown only while the fragment is resumed.
        if (AdController4.isRewardedReady("unlock")) {
            AdController4.showRewardedAd("unlock", this.callback);
            this.fragment.showLoadingAdView(false);
            cancel();
        }
    }
}
