/*
 * Waits up to 7000 ms for an unlock ad for the special card, polling at the interval the caller
 * gives. On a tick where the event activity's isWaitingForAd is set and AdLoader has an ad for the
 * unlock locations, it shows the ad with the shared SpecialCardAdCallback, clears loading and
 * stops. If time runs out while still waiting, it clears loading and then either shows an ad that
 * has become ready or shows a failure toast and reports an error event.
 */
package com.norsalix.art.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;

import com.coloring.book.paint.by.number.sing2.R;
import com.ixvonix.lib.AdLoader;
import com.ixvonix.lib.Analytics;
import com.ixvonix.lib.ToastHelper;
import com.ixvonix.lib.WindowUtils;
import com.norsalix.art.activity.fragment.PaintingTaskListFragment;

import java.util.List;

public final class SpecialCardRewardCountdown extends CountDownTimer {
    public final Activity activity;
    public final SpecialCardAdCallback callback;
    public final ModuleEventDetailActivity eventActivity;

    public SpecialCardRewardCountdown(ModuleEventDetailActivity moduleEventDetailActivity, ModuleEventDetailActivity moduleEventDetailActivity2, SpecialCardAdCallback specialCardAdCallback, long interval) {
        // The 7000 ms total is fixed here, and only the tick interval comes from the caller.
        super(7000, interval);
        this.eventActivity = moduleEventDetailActivity;
        this.activity = moduleEventDetailActivity2;
        this.callback = specialCardAdCallback;
    }

    @Override
    public final void onFinish() {
        String str;
        ModuleEventDetailActivity moduleEventDetailActivity = this.eventActivity;
        // If isWaitingForAd is false at the end, nothing happens, so a wait the activity already
        // ended finishes silently.
        if (moduleEventDetailActivity.isWaitingForAd) {
            ModuleEventDetailActivity.setLoading(moduleEventDetailActivity, false);
            Activity activity2 = this.activity;
            List<String> list = PaintingTaskListFragment.unlockAdLocations;
            if (AdLoader.hasLoadedAd(activity2, list)) {
                AdLoader.showAd(this.activity, list, this.callback);
                Analytics.Tracker.reportSimpleEvent("RewardVideo_SpecialCard_show");
            } else {
                ToastHelper.Companion.makeText(this.activity, R.string.toast_message_unlock_fail, 0).show();
                Bundle bundle = WindowUtils.bundleOf("type", "Ad is not ready");
                str = "ErrorMessage_onCreate";
                Analytics.Tracker.reportEvent(bundle, str);
            }
            cancel();
        }
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // A tick that finds the activity waiting with an ad loaded stops the timer here. The check
        // below sees the same state and shows the ad in that same tick.
        if (this.eventActivity.isWaitingForAd) {
            Activity activity2 = this.activity;
            List<String> list = PaintingTaskListFragment.unlockAdLocations;
            if (AdLoader.hasLoadedAd(activity2, list)) {
                cancel();
            }
        }
        Activity activity3 = this.activity;
        List<String> list2 = PaintingTaskListFragment.unlockAdLocations;
        // Shows the ad as soon as the loader has one, while the activity is still waiting. It
        // then clears loading and stops the timer.
        if (this.eventActivity.isWaitingForAd && AdLoader.hasLoadedAd(activity3, list2)) {
            AdLoader.showAd(this.activity, list2, this.callback);
            Analytics.Tracker.reportSimpleEvent("RewardVideo_SpecialCard_show");
            ModuleEventDetailActivity.setLoading(this.eventActivity, false);
            cancel();
        }
    }
}
