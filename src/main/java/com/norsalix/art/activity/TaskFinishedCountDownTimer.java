/*
 * Polls AdLoader.canShowAd for UNLOCK_NEW_AD_LOCATIONS on each tick and once more at the end. When
 * the ad can show, the host's tryUnlockNewCard gets the position, brief and label. A true result
 * saves tag as a shown task id with false, tracks "ad_new_card" and marks the activity unlocked,
 * while a false result changes nothing but still stops the wait. The loading view is hidden either
 * way, and a wait that ends without a showable ad toasts a failure and reports an "Ad is not
 * ready" error event.
 */
package com.norsalix.art.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;

import com.coloring.book.paint.by.number.sing2.R;
import com.ixvonix.lib.AdLoader;
import com.ixvonix.lib.AdHintTracker;
import com.ixvonix.lib.AdType;
import com.ixvonix.lib.Analytics;
import com.ixvonix.lib.ToastHelper;
import kotlin.Unit;
import com.ixvonix.lib.WindowUtils;
import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity.TaskRecommendClickHandler;
import com.norsalix.art.model.PaintingTaskBrief;

import java.util.List;

/**
 * Waits for the new-card ad to become showable. The total wait is fixed at 7000 ms; only the
 * tick interval comes from the caller.
 */
public final class TaskFinishedCountDownTimer extends CountDownTimer {
   public final TaskFinishedWithRecommendListActivity activity;
   public final PaintingTaskBrief brief;
   public final TaskRecommendClickHandler host;
   public final String label;
   public final int position;
   /**
    * The id saved as shown after a successful unlock; it is separate from the brief's own id.
    */
   public final String tag;

   public TaskFinishedCountDownTimer(
      TaskFinishedWithRecommendListActivity activity,
      TaskRecommendClickHandler host,
      PaintingTaskBrief brief,
      String label,
      int position,
      String tag,
      long countDownInterval
   ) {
      super(7000L, countDownInterval);
      this.activity = activity;
      this.host = host;
      this.brief = brief;
      this.label = label;
      this.position = position;
      this.tag = tag;
   }

   @Override
   public final void onFinish() {
      TaskFinishedWithRecommendListActivity activity = this.activity;
      List<AdType> adTypes = TaskFinishedWithRecommendListActivity.UNLOCK_AD_LOCATIONS;
      // The view is hidden first, so it goes away whether the unlock succeeds, fails or the ad is
      // not ready.
      activity.showLoadingAdView(false);
      AdLoader adLoader = AdLoader.INSTANCE;
      adTypes = TaskFinishedWithRecommendListActivity.UNLOCK_NEW_AD_LOCATIONS;
      adLoader.getClass();
      if (AdLoader.canShowAd(activity, adTypes)) {
         if (this.host.tryUnlockNewCard(this.position, this.brief, this.label)) {
            this.host.saveShownTaskId(this.tag, false);
            AdHintTracker tracker = AdHintTracker.INSTANCE;
            tracker.getClass();
            AdHintTracker.track("ad_new_card");
            this.activity.setUnlocked(true);
         }
      } else {
         // This is reached only when no ad can show after the full wait.
         int toastLength = ToastHelper.toastLength;
         ToastHelper.INSTANCE.makeText(activity, R.string.toast_message_unlock_fail, 0).show();
         Context appContext = Analytics.appContext;
         Bundle bundle = WindowUtils.create("type", "Ad is not ready");
         Unit unit = Unit.INSTANCE;
         Analytics.Tracker.reportEvent(bundle, "ErrorMessage_onCreate");
      }

      this.cancel();
   }

   @Override
   public final void onTick(long millisUntilFinished) {
      AdLoader adLoader = AdLoader.INSTANCE;
      TaskFinishedWithRecommendListActivity activity = this.activity;
      List<AdType> adTypes = TaskFinishedWithRecommendListActivity.UNLOCK_NEW_AD_LOCATIONS;
      adLoader.getClass();
      // A showable ad ends the wait right here, cancelling the timer even when tryUnlockNewCard
      // returns false, so onFinish's failure toast is not reached.
      if (AdLoader.canShowAd(activity, adTypes)) {
         if (this.host.tryUnlockNewCard(this.position, this.brief, this.label)) {
            AdHintTracker tracker = AdHintTracker.INSTANCE;
            tracker.getClass();
            AdHintTracker.track("ad_new_card");
            this.host.saveShownTaskId(this.tag, false);
            this.activity.setUnlocked(true);
         }

         adTypes = TaskFinishedWithRecommendListActivity.UNLOCK_AD_LOCATIONS;
         activity.showLoadingAdView(false);
         this.cancel();
      }
   }
}
