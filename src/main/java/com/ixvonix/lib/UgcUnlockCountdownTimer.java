package com.ixvonix.lib;

import android.os.CountDownTimer;

import androidx.fragment.app.FragmentActivity;

import com.coloring.book.paint.by.number.sing2.R;
import com.norsalix.art.activity.fragment.PaintingTaskListFragment;

import java.util.List;

/**
 * Waits up to 7 s for the UGC list's unlock ad behind the loading view and shows it with the
 * unlock callback as soon as it is loaded. A fragment no longer resumed at the end gets nothing.
 */
public final class UgcUnlockCountdownTimer extends CountDownTimer {
    public final UgcListFragment fragment;
    public final FragmentActivity activity;
    public final AdManager.AdCallback callback;

    public UgcUnlockCountdownTimer(UgcListFragment fragment, FragmentActivity activity, AdManager.AdCallback callback, long interval) {
        super(7000L, interval);
        this.fragment = fragment;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        List adLocations = PaintingTaskListFragment.unlockAdLocations;
        if (AdLoader.hasLoadedAd(this.activity, adLocations)) {
            cancel();
            this.fragment.setLoadingAdVisible(false);
            AdLoader.showAd(this.activity, adLocations, this.callback);
            Analytics.Tracker.reportSimpleEvent("RewardVideo_SpecialCard_show");
        }
    }

    @Override
    public final void onFinish() {
        if (!this.fragment.isResumed()) {
            return;
        }
        this.fragment.setLoadingAdVisible(false);
        List adLocations = PaintingTaskListFragment.unlockAdLocations;
        if (AdLoader.hasLoadedAd(this.activity, adLocations)) {
            AdLoader.showAd(this.activity, adLocations, this.callback);
            Analytics.Tracker.reportSimpleEvent("RewardVideo_SpecialCard_show");
        } else {
            ToastHelper.Companion.makeText(this.activity, R.string.toast_message_unlock_fail, 0).show();
            Analytics.Tracker.reportEvent(BundleHelper.bundleOf("type", "Ad is not ready"), "ErrorMessage_onCreate");
        }
    }
}
