/*
 * Waits up to 7000 ms for the special card unlock ad, like the AdLoader-based countdown, but
 * checks and shows the rewarded ad for the unlock placement through AdController4, so no callback
 * is passed in. A tick that finds the activity waiting and the ad ready stops the timer, shows the
 * ad and clears loading. On finish while still waiting, it clears loading and then shows the ad or
 * a failure toast with an error report.
 */
package com.norsalix.art.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;

import com.coloring.book.paint.by.number.sing2.R;
import com.ixvonix.lib.AdController4;
import com.ixvonix.lib.Analytics;
import com.ixvonix.lib.ToastHelper;
import com.ixvonix.lib.WindowUtils;

public final class SpecialCardRewardTimer extends CountDownTimer {
    public final Activity activity;
    public final ModuleEventDetailActivity eventActivity;

    public SpecialCardRewardTimer(ModuleEventDetailActivity moduleEventDetailActivity, ModuleEventDetailActivity moduleEventDetailActivity2, long interval) {
        super(7000, interval);
        this.eventActivity = moduleEventDetailActivity;
        this.activity = moduleEventDetailActivity2;
    }

    @Override
    public final void onFinish() {
        String str;
        ModuleEventDetailActivity moduleEventDetailActivity = this.eventActivity;
        // If the activity has stopped waiting, the finish does nothing.
        if (moduleEventDetailActivity.isWaitingForAd) {
            ModuleEventDetailActivity.setLoading(moduleEventDetailActivity, false);
            if (AdController4.isRewardedReady("unlock")) {
                AdController4.showRewardedAd("unlock");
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
        // This first check only stops the timer. The second check sees the same state and shows
        // the ad in that same tick.
        if (this.eventActivity.isWaitingForAd && AdController4.isRewardedReady("unlock")) {
            cancel();
        }
        if (this.eventActivity.isWaitingForAd && AdController4.isRewardedReady("unlock")) {
            AdController4.showRewardedAd("unlock");
            Analytics.Tracker.reportSimpleEvent("RewardVideo_SpecialCard_show");
            ModuleEventDetailActivity.setLoading(this.eventActivity, false);
            cancel();
        }
    }
}
