package com.norsalix.art.activity;

import com.ixvonix.lib.AdHintTracker;
import com.ixvonix.lib.AdManager;
import com.ixvonix.lib.ResultHolder;

/**
 * Ad callback for a daily task identified by label. Loading always clears on close, but the task
 * opens only if the reward came.
 */
public final class DailyDetailAdRunnable extends AdManager.AdCallback2 {
   public final DailyDetailActivity activity;
   public final String label;
   public final DailyDetailTaskClickListener listener;
   public final ResultHolder rewarded;

   public DailyDetailAdRunnable(DailyDetailActivity activity, ResultHolder rewarded, String label, DailyDetailTaskClickListener listener) {
      this.activity = activity;
      this.rewarded = rewarded;
      this.label = label;
      this.listener = listener;
   }

   @Override
   public final void onAdClosed() {
      DailyDetailActivity.setLoadingAd(this.activity, false);
      if (this.rewarded.value) {
         AdHintTracker.track("ad_special_card");
         this.activity.openTaskById(this.label);
      }
   }

   @Override
   public final void onRewarded(int amount, String type) {
      // The reward marks the result and records the picture as shown; the close then opens it.
      this.rewarded.value = true;
      this.listener.saveTaskState(this.label, false);
   }
}
