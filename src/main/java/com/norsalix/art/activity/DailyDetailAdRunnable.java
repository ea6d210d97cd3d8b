package com.norsalix.art.activity;

import com.ixvonix.lib.AdHintTracker;
import com.ixvonix.lib.AdManager;
import com.ixvonix.lib.ResultHolder;

/**
 * Ad callback for a daily task identified by label. Loading always clears on close, but the task
 * opens only if rewarded.handled is set.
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
      DailyDetailActivity.setAdLoading(this.activity, false);
      if (this.rewarded.handled) {
         AdHintTracker tracker = AdHintTracker.INSTANCE;
         tracker.getClass();
         AdHintTracker.track("ad_special_card");
         this.activity.openTaskById(this.label);
      }
   }

   @Override
   public final void onAdFailed(int code, String message) {
      // A failed ad marks the result as handled and saves the task state as false. If onAdClosed
      // runs after this, the task opens.
      this.rewarded.handled = true;
      this.listener.saveTaskState(this.label, false);
   }
}
