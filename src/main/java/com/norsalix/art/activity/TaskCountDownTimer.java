/*
 * Polls the "unlock" rewarded ad on each tick for as long as the caller asks. As soon as the ad is
 * ready it is shown, with the TaskUnlockCallback host as its callback, and the activity's loading
 * view is hidden. When time runs out the ad is still shown if ready; otherwise the activity's
 * pending ad action runs and an "Ad is not ready" error event is reported.
 */
package com.norsalix.art.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;

import com.ixvonix.lib.AdController4;
import com.ixvonix.lib.AdType;
import com.ixvonix.lib.Analytics;
import kotlin.Unit;
import com.ixvonix.lib.WindowUtils;

import java.util.List;

public final class TaskCountDownTimer extends CountDownTimer {
   public final TaskFinishedWithRecommendListActivity activity;
   public final TaskUnlockCallback host;

   public TaskCountDownTimer(TaskUnlockCallback host, TaskFinishedWithRecommendListActivity activity, long millisInFuture, long countDownInterval) {
      super(millisInFuture, countDownInterval);
      this.host = host;
      this.activity = activity;
   }

   @Override
   public final void onFinish() {
      TaskFinishedWithRecommendListActivity activity = this.activity;
      List<AdType> adTypes = TaskFinishedWithRecommendListActivity.UNLOCK_AD_LOCATIONS;
      // The loading view is hidden before either outcome.
      activity.showLoadingAdView(false);
      AdController4 adController = AdController4.INSTANCE;
      if (AdController4.isRewardedReady("unlock")) {
         AdController4.showRewardedAd("unlock", this.host);
      } else {
         activity.getPendingAdAction().invoke();
         Context appContext = Analytics.appContext;
         Bundle bundle = WindowUtils.create("type", "Ad is not ready");
         Unit unit = Unit.INSTANCE;
         Analytics.Tracker.reportEvent(bundle, "ErrorMessage_onCreate");
      }

      this.cancel();
   }

   @Override
   public final void onTick(long millisUntilFinished) {
      AdController4 adController = AdController4.INSTANCE;
      if (AdController4.isRewardedReady("unlock")) {
         // Cancelling before showing stops later ticks and the finish, so the ad is shown once
         // from here.
         this.cancel();
      }

      if (AdController4.isRewardedReady("unlock")) {
         AdController4.showRewardedAd("unlock", this.host);
         TaskFinishedWithRecommendListActivity activity = this.activity;
         List<AdType> adTypes = TaskFinishedWithRecommendListActivity.UNLOCK_AD_LOCATIONS;
         activity.showLoadingAdView(false);
         this.cancel();
      }
   }
}
