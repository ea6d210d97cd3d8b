/*
 * Answers the watch-ad dialog for one recommended task on the task-finished screen, mostly by
 * handing work to the TaskRecommendClickHandler host. Readiness, preloading and watching follow
 * the useLoadedAd flag: with it the "unlock" rewarded ad is checked and loaded directly, and
 * without it the host decides. Ticket and diamond spends both end in recordUnlock, which saves the
 * task as shown and tracks the host's placement for the brief. Both open callbacks call
 * host.openTask with true.
 */
package com.norsalix.art.activity;

import android.content.Intent;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.ixvonix.lib.AdController4;
import com.ixvonix.lib.AdHintTracker;
import com.ixvonix.lib.AdLoader;
import com.ixvonix.lib.AdTicketViewModelFactory;
import com.ixvonix.lib.AdType;
import com.ixvonix.lib.DiamondViewModel;
import com.ixvonix.lib.DiamondsManager;
import com.ixvonix.lib.FeatureFlags;
import kotlin.jvm.internal.Intrinsics;
import com.ixvonix.lib.PromotionStoreDialog;
import com.ixvonix.lib.WatchAdDialog;
import com.ixvonix.lib.TicketViewModel;
import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity.TaskRecommendClickHandler;
import com.norsalix.art.model.PaintingTaskBrief;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;

import java.util.List;

public final class PromotionUnlockCallback implements WatchAdDialog.RewardCallback {
   public final TaskFinishedWithRecommendListActivity activity;
   public final PaintingTaskBrief brief;
   public final TaskFinishedWithRecommendListActivity context;
   public final FragmentManager fragmentManager;
   public final TaskRecommendClickHandler host;

   public PromotionUnlockCallback(
      TaskRecommendClickHandler host,
      PaintingTaskBrief brief,
      TaskFinishedWithRecommendListActivity activity,
      int position,
      String label,
      TaskFinishedWithRecommendListActivity context,
      FragmentManager fragmentManager
   ) {
      this.host = host;
      this.brief = brief;
      this.activity = activity;
      this.context = context;
      this.fragmentManager = fragmentManager;
   }

   @Override
   public final boolean isAdReady(boolean useLoadedAd) {
      boolean ready;
      // With useLoadedAd, the rewarded "unlock" ad must be ready and AdLoader must also allow
      // UNLOCK_AD_LOCATIONS for the host's activity; without it, host.isUnlockAvailable answers
      // alone.
      if (useLoadedAd) {
         TaskFinishedWithRecommendListActivity hostActivity = this.host.activity;
         AdLoader adLoader = AdLoader.INSTANCE;
         if (AdController4.isRewardedReady("unlock")) {
            ready = AdLoader.canShowAd(hostActivity, TaskFinishedWithRecommendListActivity.UNLOCK_AD_LOCATIONS);
         } else {
            ready = false;
         }
      } else {
         ready = this.host.isUnlockAvailable();
      }

      return ready;
   }

   @Override
   public final boolean onUseTicketClick() {
      // A null enableAdTicket throws before any spend, and false sends the click to the diamond
      // path.
      Boolean enableAdTicket = FeatureFlags.enableAdTicket;
      Intrinsics.checkNotNullExpressionValue(enableAdTicket, "enableAdTicket");
      boolean unlocked;
      if (enableAdTicket) {
         // The activity's own ticket model (the one its base class made with this factory).
         TicketViewModel ticketViewModel = new ViewModelProvider(this.activity,
               new AdTicketViewModelFactory(this.activity.getApplication(), 0)).get(TicketViewModel.class);
         unlocked = ticketViewModel.consumeTicket();
      } else {
         // consumeDiamond records a success itself, so its result is returned directly rather than
         // recorded twice.
         return consumeDiamond();
      }

      // The dialog opens the task (onUnlockSuccess) once the ticket is spent.
      return recordUnlock(unlocked);
   }

   @Override
   public final boolean consumeDiamond() {
      // An unset diamondViewModel throws, naming the property.
      DiamondViewModel diamondViewModel = this.activity.diamondViewModel;
      if (diamondViewModel == null) {
         Intrinsics.throwUninitializedPropertyAccessException("diamondViewModel");
         throw null;
      }

      // If tryConsume returns false, saving and tracking are skipped and the false reaches the
      // dialog unchanged.
      return recordUnlock(diamondViewModel.tryConsume(DiamondsManager.UNLOCK));
   }

   // The dialog opens the task itself (onUnlockSuccess) after the diamonds' animation.
   private boolean recordUnlock(boolean unlocked) {
      if (unlocked) {
         // This saves with true, while the ad paths in TaskAdCallback and TaskUnlockCallback save
         // with false.
         this.host.saveShownTaskId(this.brief.getId(), true);
         AdHintTracker tracker = AdHintTracker.INSTANCE;
         // The tracked placement is whatever the host returns for this brief.
         String placement = this.host.getAdPlacement(this.brief);
         tracker.getClass();
         AdHintTracker.track(placement);
      }

      return unlocked;
   }

   @Override
   public final void onStoreClick() {
      PromotionStoreDialog.Companion companion = PromotionStoreDialog.Companion;
      companion.getClass();
      // The check uses context, not activity; without isIabDiamond nothing happens.
      if (PromotionStoreDialog.Companion.isIabDiamond(this.context)) {
         PromotionStoreDialog.Companion.newInstance("purchase").show(this.fragmentManager, "promotion_store_dialog");
      }
   }

   @Override
   public final void onOpenTask() {
      this.host.openTask(this.brief, true);
   }

   @Override
   public final void onUnlockAllClick() {
      TaskFinishedWithRecommendListActivity activity = this.activity;
      List<AdType> adTypes = TaskFinishedWithRecommendListActivity.UNLOCK_AD_LOCATIONS;
      // Launches through the wrapper below with request code 102, building the intent from
      // context.
      safedkStartActivityForResult(
         activity,
         ChristmasPromotionActivity.buildIntent(this.context, false, null, null, "unlock_all"),
         102
      );
   }

   @Override
   public final void onUnlockSuccess() {
      // Same action as onOpenTask.
      this.host.openTask(this.brief, true);
   }

   @Override
   public final void preloadAd(boolean useLoadedAd) {
      // With useLoadedAd, loadAd is called only if "unlock" does not report loaded yet; nothing
      // happens otherwise. Without it, the host preloads its unlock ad.
      if (useLoadedAd) {
         // Readiness is checked through AdController4, but the load goes through AdLoader with the
         // host's activity and UNLOCK_AD_LOCATIONS.
         TaskFinishedWithRecommendListActivity hostActivity = this.host.activity;
         AdLoader adLoader = AdLoader.INSTANCE;
         if (!AdController4.isRewardedReady("unlock")) {
            AdLoader.loadAd(hostActivity, "unlock", TaskFinishedWithRecommendListActivity.UNLOCK_AD_LOCATIONS, false);
         }
      } else {
         this.host.preloadUnlockAd();
      }
   }

   @Override
   public final void onWatchAdClick(boolean useLoadedAd) {
      // The host shows the loaded unlock ad, or waits for it behind its loading view.
      if (useLoadedAd) {
         // The flag value is passed on as is.
         this.host.unlockWithAd(this.brief, true);
      } else {
         this.host.unlockWithAd(this.brief, false);
      }
   }

   // Starts the activity through SafeDK's ad-click tracking; a null intent is ignored.
   public static void safedkStartActivityForResult(ComponentActivity activity, Intent intent, int requestCode) {
      // The log line is written before the null check, so it appears even when nothing starts.
      Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/activity/ComponentActivity;->startActivityForResult(Landroid/content/Intent;I)V");
      if (intent == null) {
         return;
      }
      BrandSafetyUtils.detectAdClick(intent, "bolts");
      activity.startActivityForResult(intent, requestCode);
   }
}
