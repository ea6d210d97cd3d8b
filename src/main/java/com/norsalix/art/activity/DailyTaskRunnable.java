/*
 * Ad callback that opens the daily task for its brief when the ad closes; it checks for no reward
 * and overrides nothing else.
 */
package com.norsalix.art.activity;

import com.ixvonix.lib.AdManager;
import com.norsalix.art.model.PaintingTaskBrief;

public final class DailyTaskRunnable extends AdManager.AdCallback2 {
   public final DailyDetailActivity activity;
   public final PaintingTaskBrief brief;

   public DailyTaskRunnable(DailyDetailActivity activity, PaintingTaskBrief brief) {
      this.activity = activity;
      this.brief = brief;
   }

   @Override
   public final void onAdClosed() {
      this.activity.openTaskById(this.brief.getId());
   }
}
