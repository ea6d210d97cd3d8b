/*
 * Handles the rewarded ad that unlocks a special card on the event detail screen and reports each
 * ad stage to analytics, tagged with the ad type. onRewarded sets the shared ResultHolder and
 * notifies the listener. onAdClosed clears loading, requests the next unlock ad, and unlocks the
 * card only when that flag is set, reporting a rewarded or an unrewarded close.
 */
package com.norsalix.art.activity;

import android.app.Activity;

import com.ixvonix.lib.AdHintTracker;
import com.ixvonix.lib.AdLoader;
import com.ixvonix.lib.AdManager;
import com.ixvonix.lib.BundleFactory;
import com.ixvonix.lib.Analytics;
import com.ixvonix.lib.ResultHolder;
import com.ixvonix.lib.WindowUtils;
import com.norsalix.art.activity.fragment.PaintingTaskListFragment;

import java.util.List;

public final class SpecialCardAdCallback extends AdManager.AdCallback2 {
    public final Activity activity;
    public final ModuleEventDetailActivity eventActivity;
    public final ModuleEventDetailActivity.UnlockListener listener;
    public final ResultHolder rewardState;
    public final String tag;

    /**
     * Both activity arguments are kept: eventActivity is used for the loading state and unlocking,
     * and activity is the context for ad loading.
     */
    public SpecialCardAdCallback(ModuleEventDetailActivity moduleEventDetailActivity, ModuleEventDetailActivity moduleEventDetailActivity2, ResultHolder resultHolder, String str, ModuleEventDetailActivity.UnlockListener unlockListener) {
        this.eventActivity = moduleEventDetailActivity;
        this.activity = moduleEventDetailActivity2;
        this.rewardState = resultHolder;
        this.tag = str;
        this.listener = unlockListener;
    }

    @Override
    public final void onAdClosed() {
        ModuleEventDetailActivity.setLoading(this.eventActivity, false);
        Activity activity2 = this.activity;
        List<String> list = PaintingTaskListFragment.unlockAdLocations;
        // The next unlock ad is requested on every close before the reward check, so it loads
        // whether or not this ad paid out.
        AdLoader.loadAd(activity2, "unlock", list, false);
        if (this.rewardState.value) {
            this.eventActivity.unlockCard(this.tag);
            Analytics.Tracker.reportEvent(WindowUtils.bundleOf("adType", "admob"), "RV_SpecialCard_Close_Rewarded");
            return;
        }
        Analytics.Tracker.reportEvent(WindowUtils.bundleOf("adType", "admob"), "RV_SpecialCard_Close_No_Rewarded");
    }

    @Override
    public final void onAdFailed(String error) {
        // Load failure and load success report the same request event, told apart only by the
        // result value, and the error text is not sent.
        Analytics.Tracker.reportEvent(BundleFactory.bundleOf("result", "fail", "adType", "admob"), "RV_SpecialCard_Request");
    }

    @Override
    public final void onAdLoaded(Object ad) {
        Analytics.Tracker.reportEvent(BundleFactory.bundleOf("result", "success", "adType", "admob"), "RV_SpecialCard_Request");
    }

    @Override
    public final void onRewarded(int rewardAmount, String rewardType) {
        this.rewardState.value = true;
        this.listener.onUnlock(this.tag, false);
        AdHintTracker.track("ad_special_card");
        Analytics.Tracker.reportEvent(WindowUtils.bundleOf("adType", "admob"), "RV_SpecialCard_Finish");
    }

    @Override
    public final void onAdShown() {
        Analytics.Tracker.reportEvent(WindowUtils.bundleOf("adType", "admob"), "RV_SpecialCard_Show");
    }
}
