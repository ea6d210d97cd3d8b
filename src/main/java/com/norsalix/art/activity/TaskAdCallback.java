/*
 * Ad callback for one recommended task. onAdClosed hides the activity's loading view and, only
 * when adRewarded is set, tracks the host's placement for the brief and opens the task. adRewarded
 * is set in onAdFailed, which also saves the brief's id as shown with false, so a close after it
 * opens the task.
 */
package com.norsalix.art.activity;

import com.ixvonix.lib.AdHintTracker;
import com.ixvonix.lib.AdManager;
import com.ixvonix.lib.AdType;
import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity.TaskRecommendClickHandler;
import com.norsalix.art.model.PaintingTaskBrief;

import java.util.List;

public final class TaskAdCallback extends AdManager.AdCallback2 {
   public final TaskFinishedWithRecommendListActivity activity;
   /**
    * Starts false; only onAdFailed sets it, and nothing clears it.
    */
   public boolean adRewarded;
   public final PaintingTaskBrief brief;
   public final TaskRecommendClickHandler host;

   public TaskAdCallback(TaskFinishedWithRecommendListActivity activity, TaskRecommendClickHandler host, PaintingTaskBrief brief) {
      this.activity = activity;
      this.host = host;
      this.brief = brief;
   }

   @Override
   public final void onAdClosed() {
      TaskFinishedWithRecommendListActivity activity = this.activity;
      List<AdType> adTypes = TaskFinishedWithRecommendListActivity.UNLOCK_AD_LOCATIONS;
      activity.showLoadingAdView(false);
      if (this.adRewarded) {
         AdHintTracker tracker = AdHintTracker.INSTANCE;
         String placement = this.host.getAdPlacement(this.brief);
         tracker.getClass();
         AdHintTracker.track(placement);
         this.host.openTask(this.brief, true);
      }
   }

   @Override
   public final void onAdFailed(String message) {
      this.adRewarded = true;
      this.host.saveShownTaskId(this.brief.getId(), false);
   }
}
