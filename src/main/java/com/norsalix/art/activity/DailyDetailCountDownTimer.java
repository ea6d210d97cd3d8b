/*
 * Waits up to 7000 ms for the "unlock" rewarded ad while the daily-detail activity's isLoadingAd
 * flag is set, and shows the ad on the first tick that finds it ready. At the end it shows the ad
 * if it is ready, or else toasts a failure and reports an error event. Both paths clear
 * isLoadingAd, and with the flag cleared both callbacks do nothing.
 */
package com.norsalix.art.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;

import com.coloring.book.paint.by.number.sing2.R;
import com.ixvonix.lib.AdController4;
import com.ixvonix.lib.Analytics;
import com.ixvonix.lib.ToastHelper;
import kotlin.Unit;
import com.ixvonix.lib.WindowUtils;

public final class DailyDetailCountDownTimer extends CountDownTimer {
   public final DailyDetailActivity activity;
   public final Activity context;

   /**
    * Only the tick interval comes from the caller; context is used for the failure toast.
    */
   public DailyDetailCountDownTimer(DailyDetailActivity activity, DailyDetailActivity context, long countDownInterval) {
      super(7000L, countDownInterval);
      this.activity = activity;
      this.context = context;
   }

   @Override
   public final void onFinish() {
      if (this.activity.isLoadingAd) {
         DailyDetailActivity.setLoadingAd(this.activity, false);
         if (AdController4.isRewardedReady("unlock")) {
            AdController4.showRewardedAd("unlock");
            Analytics.Tracker.reportSimpleEvent("RewardVideo_SpecialCard_show");
         } else {
            ToastHelper.makeToast(this.context, R.string.toast_message_unlock_fail, 0).show();
            Bundle bundle = WindowUtils.createBundle("type", "Ad is not ready");
            Analytics.Tracker.reportEvent(bundle, "ErrorMessage_onCreate");
         }

         this.cancel();
      }
   }

   @Override
   public final void onTick(long millisUntilFinished) {
      // Cancelling first stops further ticks and the finish once the ad is shown below.
      if (this.activity.isLoadingAd && AdController4.isRewardedReady("unlock")) {
         this.cancel();
      }

      if (this.activity.isLoadingAd && AdController4.isRewardedReady("unlock")) {
         AdController4.showRewardedAd("unlock");
         Analytics.Tracker.reportSimpleEvent("RewardVideo_SpecialCard_show");
         DailyDetailActivity.setLoadingAd(this.activity, false);
         this.cancel();
      }
   }
}
