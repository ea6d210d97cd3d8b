/*
 * Answers the watch-ad dialog for one task brief on the daily-detail screen. The useLoadedAd flag
 * and whether AdLoader has "unlock" enabled together pick the ad source. isAdReady, preloadAd and
 * onWatchAdClick branch the same way, so the ad that is loaded is the one that is checked and
 * used. Ticket and diamond spends both end in recordUnlock, which saves the task state and tracks
 * the "ad_special_card" hint, and opening goes through the activity's openTaskById.
 */
package com.norsalix.art.activity;

import android.content.Intent;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.FragmentManager;

import com.ixvonix.lib.AdController4;
import com.ixvonix.lib.AdHintTracker;
import com.ixvonix.lib.AdLoader;
import com.ixvonix.lib.AdType;
import com.ixvonix.lib.DiamondViewModel;
import com.ixvonix.lib.DiamondsManager;
import com.ixvonix.lib.FeatureFlags;
import kotlin.jvm.internal.Intrinsics;
import com.ixvonix.lib.PromotionStoreDialog;
import com.ixvonix.lib.WatchAdDialog;
import com.ixvonix.lib.TicketViewModel;
import com.norsalix.art.activity.fragment.PaintingTaskListFragment;
import com.norsalix.art.model.PaintingTaskBrief;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;

import java.util.List;

public final class DailyTaskClickCallback implements WatchAdDialog.RewardCallback {
   public final DailyDetailActivity activity;
   public final PaintingTaskBrief brief;
   public final DailyDetailTaskClickListener listener;
   public final FragmentManager fragmentManager;

   public DailyTaskClickCallback(DailyDetailActivity activity, DailyDetailTaskClickListener listener, PaintingTaskBrief brief, FragmentManager fragmentManager) {
      this.activity = activity;
      this.listener = listener;
      this.brief = brief;
      this.fragmentManager = fragmentManager;
   }

   @Override
   public final boolean isAdReady(boolean useLoadedAd) {
      boolean ready;
      // With useLoadedAd, this is ready only when "unlock" is loaded and can show
      // PaintingTaskListFragment.unlockAdLocations.
      if (useLoadedAd) {
         AdLoader adLoader = AdLoader.INSTANCE;
         if (AdLoader.isEnabled("unlock")) {
            ready = AdLoader.canShowAd(this.activity, PaintingTaskListFragment.unlockAdLocations);
         } else {
            ready = false;
         }
      } else {
         // Without useLoadedAd, an enabled "unlock" means the rewarded ad through AdController4;
         // otherwise the AdLoader check runs against the listener's activity.
         DailyDetailTaskClickListener listener = this.listener;
         listener.getClass();
         AdLoader adLoader = AdLoader.INSTANCE;
         if (AdLoader.isEnabled("unlock")) {
            ready = AdController4.isRewardedReady("unlock");
         } else {
            ready = AdLoader.canShowAd(listener.activity, PaintingTaskListFragment.unlockAdLocations);
         }
      }

      return ready;
   }

   @Override
   public final boolean onUseTicketClick() {
      // A null enableAdTicket throws before anything is spent.
      Boolean enableAdTicket = FeatureFlags.enableAdTicket;
      Intrinsics.checkNotNullExpressionValue(enableAdTicket, "enableAdTicket");
      boolean unlocked;
      if (enableAdTicket) {
         TicketViewModel ticketViewModel = this.activity.adTicketViewModel;
         if (ticketViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adTicketViewModel");
            throw null;
         }

         // True only if a ticket was spent; on false recordUnlock saves and tracks nothing.
         unlocked = ticketViewModel.consumeTicket();
      } else {
         // consumeDiamond already records a success, so its result is returned as is and does not
         // pass through recordUnlock a second time.
         return consumeDiamond();
      }

      return recordUnlock(unlocked);
   }

   @Override
   public final boolean consumeDiamond() {
      DiamondViewModel diamondViewModel = this.activity.diamondViewModel;
      if (diamondViewModel == null) {
         Intrinsics.throwUninitializedPropertyAccessException("diamondViewModel");
         throw null;
      }

      // If tryConsume returns false, recordUnlock skips saving and tracking and the false goes
      // back to the dialog.
      return recordUnlock(diamondViewModel.tryConsume(DiamondsManager.UNLOCK));
   }

   private boolean recordUnlock(boolean unlocked) {
      // Only a successful spend saves the task state with true and tracks the hint; the spend
      // result is passed straight back.
      if (unlocked) {
         this.listener.saveTaskState(this.brief.getId(), true);
            AdHintTracker.track("ad_special_card");
      }

      return unlocked;
   }

   @Override
   public final void onStoreClick() {
      // Outside the isIabDiamond case this click does nothing.
      if (PromotionStoreDialog.Companion.isIabDiamond(this.activity)) {
         PromotionStoreDialog.Companion.newInstance("purchase").show(this.fragmentManager, "promotion_store_dialog");
      }
   }

   @Override
   public final void onOpenTask() {
      this.activity.openTaskById(this.brief.getId());
   }

   @Override
   public final void onUnlockAllClick() {
      // The id goes into pendingTaskId before the promotion screen starts with request code 102.
      this.activity.pendingTaskId = this.brief.getId();
      DailyDetailActivity activity = this.activity;
      safedkStartActivityForResult(
         activity,
         ChristmasPromotionActivity.buildIntent(activity, false, null, null, "unlock_all"),
         102
      );
   }

   @Override
   public final void onUnlockSuccess() {
      // Same action as onOpenTask: the task opens by the brief's id.
      this.activity.openTaskById(this.brief.getId());
   }

   @Override
   public final void preloadAd(boolean useLoadedAd) {
      AdLoader adLoader;
      DailyDetailActivity activity;
      List<?> adTypes;
      // Mirrors isAdReady. With useLoadedAd the AdLoader ad loads only when "unlock" is enabled;
      // without it, enabled means a rewarded load and disabled means an AdLoader load.
      if (useLoadedAd) {
         adLoader = AdLoader.INSTANCE;
         activity = this.activity;
         adTypes = PaintingTaskListFragment.unlockAdLocations;
         adLoader.getClass();
         if (AdLoader.isEnabled("unlock")) {
            AdLoader.loadAd(activity, "unlock", adTypes, false);
         }
      } else {
         adLoader = AdLoader.INSTANCE;
         activity = this.activity;
         adTypes = PaintingTaskListFragment.unlockAdLocations;
         adLoader.getClass();
         if (AdLoader.isEnabled("unlock")) {
            AdController4.loadRewardedAd(activity, "unlock");
         } else {
            AdLoader.loadAd(activity, "unlock", adTypes, false);
         }
      }
   }

   @Override
   public final void onWatchAdClick(boolean useLoadedAd) {
      AdLoader adLoader = AdLoader.INSTANCE;
      adLoader.getClass();
      // With useLoadedAd and "unlock" disabled, nothing happens. Without useLoadedAd, enabled
      // calls unlockTaskWithAd and disabled calls unlockTask.
      if (useLoadedAd) {
         if (AdLoader.isEnabled("unlock")) {
            this.listener.unlockTask(this.activity, this.brief.getId());
         }
      } else if (AdLoader.isEnabled("unlock")) {
         this.listener.unlockTaskWithAd(this.activity, this.brief.getId());
      } else {
         this.listener.unlockTask(this.activity, this.brief.getId());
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
