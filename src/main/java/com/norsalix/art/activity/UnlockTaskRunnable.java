/*
 * Ad callback that opens the host's task for its brief, with true, as soon as the ad closes; it
 * checks no reward and overrides only onAdClosed.
 */
package com.norsalix.art.activity;

import com.ixvonix.lib.AdManager;
import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity.TaskRecommendClickHandler;
import com.norsalix.art.model.PaintingTaskBrief;

public final class UnlockTaskRunnable extends AdManager.AdCallback2 {
   public final PaintingTaskBrief brief;
   public final TaskRecommendClickHandler host;

   public UnlockTaskRunnable(TaskRecommendClickHandler host, PaintingTaskBrief brief) {
      this.host = host;
      this.brief = brief;
   }

   @Override
   public final void onAdClosed() {
      this.host.openTask(this.brief, true);
   }
}
