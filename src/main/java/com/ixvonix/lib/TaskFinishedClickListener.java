package com.ixvonix.lib;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity;

import java.util.List;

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
      case 0: {
         TaskFinishedWithRecommendListActivity activity = this.activity;
         List<AdLocation> adLocationList = TaskFinishedWithRecommendListActivity.UNLOCK_AD_LOCATIONS;
         Intrinsics.checkNotNullParameter(activity, "this$0");
         if (FeatureFlags.isReaderMode()) {
            FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
            Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "parentActivity.supportFragmentManager");
            RestartConfirmDialog restartConfirmDialog = new RestartConfirmDialog();
            restartConfirmDialog.setCancelable(false);
            restartConfirmDialog.listener = new RestartConfirmListener(activity, supportFragmentManager);
            restartConfirmDialog.show(supportFragmentManager, "restart_confirm");
         } else {
            activity.onVideoClicked();
         }
         break;
      }
      case 1: {
         FragmentActivity activity = this.activity;
         List<AdLocation> adLocationList = TaskFinishedWithRecommendListActivity.UNLOCK_AD_LOCATIONS;
         Intrinsics.checkNotNullParameter(activity, "this$0");
         String tag = PromotionStoreDialog.TAG;
         if (PromotionStoreDialog.Companion.isIabDiamond(activity)) {
            FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
            DialogLauncher.showPromotionStoreDialog(supportFragmentManager, "supportFragmentManager", "finish", supportFragmentManager, "promotion_store_dialog");
         }

         Context appContext = Analytics.appContext;
         Analytics.Tracker.reportSimpleEvent("Library_DiamondStore_onClick");
         break;
      }
      default: {
         TaskFinishedWithRecommendListActivity activity = this.activity;
         List<AdLocation> adLocationList = TaskFinishedWithRecommendListActivity.UNLOCK_AD_LOCATIONS;
         Intrinsics.checkNotNullParameter(activity, "this$0");
         activity.onDownloadClicked();
         break;
      }
      }

   }
}
