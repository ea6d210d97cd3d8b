package com.norsalix.art.activity;

import com.ixvonix.lib.AdManager;
import com.ixvonix.lib.AdType;
import com.norsalix.art.model.PaintingTaskBrief;

import java.util.List;

/**
 * Ad callback that replays the recommended-item click once the ad closes. It uses the position
 * and brief captured when the callback was created.
 */
public final class TaskClickRunnable extends AdManager.AdCallback2 {
   public final TaskFinishedWithRecommendListActivity activity;
   public final PaintingTaskBrief brief;
   public final String label;
   public final int position;

   public TaskClickRunnable(TaskFinishedWithRecommendListActivity activity, PaintingTaskBrief brief, String label, int position) {
      this.activity = activity;
      this.brief = brief;
      this.label = label;
      this.position = position;
   }

   @Override
   public final void onAdClosed() {
      TaskFinishedWithRecommendListActivity activity = this.activity;
      PaintingTaskBrief brief = this.brief;
      int position = this.position;
      activity.onTaskItemClick(position, brief, null);
   }
}
