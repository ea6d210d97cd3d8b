/*
 * Backs the watch-ad unlock dialog for one painting task on the module detail screen. The dialog
 * calls in to check and preload the unlock ad, start a watch, spend an ad ticket or diamonds, open
 * the store or the unlock-all promotion, and open the task afterward. The loaderOnly flag chooses
 * between the AdLoader unlock locations and the activity's own path or AdController4. Ticket and
 * diamond spends both end in recordUnlock, which marks and tracks the unlock only when the spend
 * succeeded.
 */
package com.norsalix.art.activity;

import android.content.Intent;
import com.ixvonix.lib.AdController4;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.FragmentManager;

import com.ixvonix.lib.AdHintTracker;
import com.ixvonix.lib.AdLoader;
import com.ixvonix.lib.AdType;
import com.ixvonix.lib.DiamondViewModel;
import com.ixvonix.lib.DiamondsManager;
import com.ixvonix.lib.FeatureFlags;
import kotlin.jvm.internal.Intrinsics;
import com.ixvonix.lib.PromotionStoreDialog;
import com.ixvonix.lib.TicketViewModel;
import com.ixvonix.lib.WatchAdDialog;
import com.norsalix.art.activity.fragment.PaintingTaskListFragment;
import com.norsalix.art.model.PaintingTaskBrief;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;

import java.util.List;

public final class PaintingTaskPromotionCallback implements WatchAdDialog.RewardCallback {
    public final ModuleDetailActivity activity;
    public final PaintingTaskBrief brief;
    public final FragmentManager fragmentManager;

    public PaintingTaskPromotionCallback(ModuleDetailActivity moduleDetailActivity, PaintingTaskBrief paintingTaskBrief, FragmentManager fragmentManager2) {
        this.activity = moduleDetailActivity;
        this.brief = paintingTaskBrief;
        this.fragmentManager = fragmentManager2;
    }

    @Override
    public final void onStoreClick() {
        // The store dialog opens only when its companion allows it for this activity, and
        // otherwise the click does nothing.
        if (PromotionStoreDialog.Companion.canShow(this.activity)) {
            FragmentManager fragmentManager2 = this.fragmentManager;
            PromotionStoreDialog dialog = PromotionStoreDialog.Companion.newInstance("purchase");
            dialog.show(fragmentManager2, "promotion_store_dialog");
        }
    }

    @Override
    public final boolean isAdReady(boolean loaderOnly) {
        // Starts false, so with loaderOnly a disabled unlock placement reports not ready.
        boolean ready = false;
        if (loaderOnly) {
            ModuleDetailActivity moduleDetailActivity = this.activity;
            AdLoader adLoader = AdLoader.INSTANCE;
            if (adLoader.isEnabled("unlock")) {
                ready = AdLoader.hasLoadedAd(moduleDetailActivity, PaintingTaskListFragment.unlockAdLocations);
            }
            return ready;
        }
        // Without loaderOnly the activity decides readiness.
        ModuleDetailActivity moduleDetailActivity2 = this.activity;
        return moduleDetailActivity2.isUnlockAdReady();
    }

    @Override
    public final void preloadAd(boolean loaderOnly) {
        // With loaderOnly, a load starts only when the placement is enabled.
        if (loaderOnly) {
            AdLoader adLoader = AdLoader.INSTANCE;
            if (adLoader.isEnabled("unlock")) {
                adLoader.loadAd(this.activity, "unlock", PaintingTaskListFragment.unlockAdLocations, false);
            }
        } else {
            // Without loaderOnly, an enabled placement loads a rewarded ad through AdController4,
            // and a disabled one still loads through AdLoader.
            AdLoader adLoader2 = AdLoader.INSTANCE;
            if (adLoader2.isEnabled("unlock")) {
                AdController4.loadRewardedAd(this.activity, "unlock");
            } else {
                adLoader2.loadAd(this.activity, "unlock", PaintingTaskListFragment.unlockAdLocations, false);
            }
        }
    }

    @Override
    public final void onUnlockAllClick() {
        ModuleDetailActivity moduleDetailActivity = this.activity;
        PaintingTaskBrief paintingTaskBrief = this.brief;
        // The task is stored on the activity before the launch, so it is already set when a result
        // for request code 104 comes back.
        moduleDetailActivity.pendingActivityResultTask = paintingTaskBrief;
        startActivityForResultTracked(moduleDetailActivity,
                ChristmasPromotionActivity.buildIntent(moduleDetailActivity, false, null, null, "unlock_all"), 104);
    }

    @Override
    public final void onWatchAdClick(boolean loaderOnly) {
        // With loaderOnly the ad shows only for an enabled placement, and otherwise the click does
        // nothing.
        if (loaderOnly) {
            AdLoader adLoader = AdLoader.INSTANCE;
            if (adLoader.isEnabled("unlock")) {
                ModuleDetailActivity moduleDetailActivity = this.activity;
                moduleDetailActivity.showUnlockAd(this.brief);
            }
        } else {
            // Otherwise an enabled placement goes through requestUnlockTaskAsFallback and a
            // disabled one goes straight to showUnlockAd.
            AdLoader adLoader2 = AdLoader.INSTANCE;
            if (adLoader2.isEnabled("unlock")) {
                ModuleDetailActivity moduleDetailActivity2 = this.activity;
                moduleDetailActivity2.requestUnlockTaskAsFallback(moduleDetailActivity2, this.brief);
            } else {
                ModuleDetailActivity moduleDetailActivity3 = this.activity;
                moduleDetailActivity3.showUnlockAd(this.brief);
            }
        }
    }

    @Override
    public final boolean onUseTicketClick() {
        boolean unlocked;
        // The enableAdTicket flag picks the currency. When it is false, the call is handed to
        // consumeDiamond, which records the unlock itself, so that branch returns without a second
        // recordUnlock.
        Boolean bool = FeatureFlags.enableAdTicket;
        Intrinsics.checkNotNullExpressionValue(bool, "enableAdTicket");
        if (bool.booleanValue()) {
            TicketViewModel ticketViewModel = this.activity.adTicketViewModel;
            if (ticketViewModel != null) {
                unlocked = ticketViewModel.consumeTicket();
            } else {
                // A null ticket view model throws the uninitialized-property exception instead of
                // counting as a failed spend.
                Intrinsics.throwUninitializedPropertyAccessException("adTicketViewModel");
                throw null;
            }
        } else {
            return consumeDiamond();
        }
        return recordUnlock(unlocked);
    }

    @Override
    public final boolean consumeDiamond() {
        DiamondViewModel diamondViewModel = this.activity.diamondViewModel;
        // A null diamond view model counts as a failed spend and records nothing; otherwise
        // UNLOCK_COST diamonds are consumed.
        return recordUnlock(diamondViewModel != null ? diamondViewModel.consume(DiamondsManager.UNLOCK_COST) : false);
    }

    private boolean recordUnlock(boolean unlocked) {
        // Only a successful spend marks the enter ad shown for this task id and tracks its unlock
        // ad key, and the input is returned unchanged.
        if (unlocked) {
            this.activity.markEnterAdShown(this.brief.getId(), true);
            String placementKey = this.activity.getUnlockAdKey(this.brief);
            AdHintTracker.track(placementKey);
        }
        return unlocked;
    }

    @Override
    public final void onUnlockSuccess() {
        // Makes the same call as onOpenTask.
        ModuleDetailActivity moduleDetailActivity = this.activity;
        PaintingTaskBrief paintingTaskBrief = this.brief;
        moduleDetailActivity.openTask(paintingTaskBrief, true);
    }

    @Override
    public final void onOpenTask() {
        ModuleDetailActivity moduleDetailActivity = this.activity;
        PaintingTaskBrief paintingTaskBrief = this.brief;
        moduleDetailActivity.openTask(paintingTaskBrief, true);
    }

    // Logs the launch and reports the intent for ad click detection before starting it.
    public static void startActivityForResultTracked(ComponentActivity activity, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/activity/ComponentActivity;->startActivityForResult(Landroid/content/Intent;I)V");
        // A null intent is still logged, but nothing is started.
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "bolts");
        activity.startActivityForResult(intent, requestCode);
    }
}
