/*
 * Close handler for the "unlock" rewarded ad that TaskCountDownTimer shows with this object as its
 * callback. On close it saves the brief's id as shown with false, hides the loading view and calls
 * AdController4.showRewardedAd for "unlock". It then tracks the host's placement for the brief and
 * opens the task with true, with no reward checked first.
 */
package com.norsalix.art.activity;

import android.app.Activity;
import com.ixvonix.lib.AdController4;

import com.ixvonix.lib.AdHintTracker;
import com.ixvonix.lib.AdManager;
import com.ixvonix.lib.AdType;
import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity.TaskRecommendClickHandler;
import com.norsalix.art.model.PaintingTaskBrief;

import java.util.List;

public final class TaskUnlockCallback extends AdManager.AdCallback2 {
   public final TaskFinishedWithRecommendListActivity activity;
   public final PaintingTaskBrief brief;
   public final Activity context;
   public final TaskRecommendClickHandler listener;

   public TaskUnlockCallback(
      TaskRecommendClickHandler listener,
      PaintingTaskBrief brief,
      TaskFinishedWithRecommendListActivity activity,
      TaskFinishedWithRecommendListActivity context
   ) {
      this.listener = listener;
      this.brief = brief;
      this.activity = activity;
      this.context = context;
   }

   @Override
   public final void onAdClosed() {
      // Saving comes first, so the task is already marked when openTask runs at the end.
      this.listener.saveShownTaskId(this.brief.getId(), false);
      TaskFinishedWithRecommendListActivity activity = this.activity;
      List<AdType> adTypes = TaskFinishedWithRecommendListActivity.UNLOCK_AD_LOCATIONS;
      activity.showLoadingAdView(false);
      AdController4.showRewardedAd("unlock");
      AdHintTracker tracker = AdHintTracker.INSTANCE;
      String placement = this.listener.getAdPlacement(this.brief);
      tracker.getClass();
      AdHintTracker.track(placement);
      this.listener.openTask(this.brief, true);
   }
}
