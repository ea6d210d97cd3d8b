package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity;
import com.norsalix.art.model.PaintingTaskBrief;

/**
 * Finish screen buttons: 0 the floating continue button, 1 the completed badge (diamond store),
 * 2 the first recommended picture, any other the download button.
 */
public final class TaskFinishedClickListener implements View.OnClickListener {
   public final int clickType;
   public final TaskFinishedWithRecommendListActivity activity;

   public TaskFinishedClickListener(TaskFinishedWithRecommendListActivity activity, int clickType) {
      this.clickType = clickType;
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      switch (this.clickType) {
      case 0:
         activity.onContinueClick(false);
         break;
      case 1:
         if (PromotionStoreDialog.Companion.isIabDiamond(activity)) {
            PromotionStoreDialog.Companion.newInstance("finish").show(activity.getSupportFragmentManager(), "promotion_store_dialog");
         }
         Analytics.Tracker.reportSimpleEvent("Library_DiamondStore_onClick");
         break;
      case 2: {
         // The first recommended picture; the click is ignored while none is loaded.
         PaintingTaskBrief brief = ListUtils.getOrNull(0, activity.nextTaskBriefs);
         if (brief != null) {
            activity.recommendItemListener.openTask(brief);
         }
         break;
      }
      default:
         activity.onDownloadClick();
         break;
      }
   }
}
