/*
 * Answers WatchAdDialog callbacks for unlocking one PaintingTaskBrief shown in a
 * ThemeDetailActivity. Ad checks and loads are governed by AdLoader.isEnabled("unlock").
 * AppConfig.enableAdTicket decides whether an unlock spends an ad ticket or diamonds. A finished
 * unlock or a remove-ad purchase opens the painting task. Cancelling stores the brief on the
 * activity and starts the promotion activity with request code 102.
 */
package com.ixvonix.lib;

import android.content.Intent;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.FragmentManager;

import com.norsalix.art.activity.ChristmasPromotionActivity;
import com.norsalix.art.activity.ThemeDetailActivity;
import com.norsalix.art.activity.fragment.PaintingTaskListFragment;
import com.norsalix.art.model.PaintingTaskBrief;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;

public final class ThemeUnlockCallback implements WatchAdDialog.WatchAdListener {

    public final ThemeDetailActivity activity;
    public final PaintingTaskBrief promotionBrief;
    public final FragmentManager fragmentManager;

    public ThemeUnlockCallback(ThemeDetailActivity activity, PaintingTaskBrief promotionBrief, FragmentManager fragmentManager) {
        this.activity = activity;
        this.promotionBrief = promotionBrief;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public void onAdRequested() {
        // The store dialog opens only when isIabDiamond holds for the activity; otherwise the
        // request does nothing.
        if (PromotionStoreDialog.Companion.isIabDiamond(activity)) {
            PromotionStoreDialog promotionStore = PromotionStoreDialog.Companion.newInstance("purchase");
            promotionStore.show(fragmentManager, "promotion_store_dialog");
        }
    }

    @Override
    public boolean isAdReady(boolean z) {
        // With z true, the ad counts as ready only when the unlock placement is enabled and an ad
        // is already loaded for unlockAdLocations. With z false, the activity's interstitial check
        // decides.
        if (z) {
            return AdLoader.isEnabled("unlock")
                    && AdLoader.hasLoadedAd(activity, PaintingTaskListFragment.unlockAdLocations);
        }
        return activity.isInterstitialAdAvailable();
    }

    @Override
    public void setAdLoading(boolean z) {
        // With z true, this only preloads, and only when unlock is enabled. With z false, it shows
        // the interstitial when unlock is enabled and otherwise starts a load instead.
        if (z) {
            if (AdLoader.isEnabled("unlock")) {
                AdManager.loadAd(activity, "unlock", PaintingTaskListFragment.unlockAdLocations, false);
            }
        } else {
            if (AdLoader.isEnabled("unlock")) {
                ReflectionUtils.showInterstitial(activity, "unlock", false, 12);
            } else {
                AdManager.loadAd(activity, "unlock", PaintingTaskListFragment.unlockAdLocations, false);
            }
        }
    }

    @Override
    public void onUnlockCancelled() {
        // The brief is stored on the activity before the promotion screen starts, so it is already
        // set when request 102 returns.
        activity.pendingTaskBrief = promotionBrief;
        Intent buildIntent = ChristmasPromotionActivity.companion.createIntent(activity, false, null, null, "unlock_all", 56);
        startActivityForResultTracked(activity, buildIntent, 102);
    }

    @Override
    public void setAdTicketMode(boolean z) {
        // With z true, an ad is shown only when unlock is enabled, and an UnlockRewardCallback
        // built from the same activity and brief is passed along. With z false, the task unlocks
        // at once without any ad.
        if (z) {
            if (AdLoader.isEnabled("unlock")) {
                AdLoader.showAd(activity, ThemeDetailActivity.unlockAdTypes,
                        new UnlockRewardCallback(activity, promotionBrief));
            }
        } else {
            activity.unlockTask(promotionBrief);
        }
    }

    @Override
    public boolean isFullyUnlocked() {
        boolean useDiamonds = false;
        // The flag picks a single currency: a ticket when it is set, diamonds otherwise. If
        // diamondViewModel is null, the result stays false.
        Boolean bool = AppConfig.enableAdTicket;
        if (bool.booleanValue()) {
            AdTicketViewModel adTicketViewModel = activity.adTicketViewModel;
            useDiamonds = adTicketViewModel.consumeTicket();
        } else {
            DiamondViewModel diamondViewModel = activity.diamondViewModel;
            if (diamondViewModel != null) {
                useDiamonds = diamondViewModel.useDiamonds(DiamondsManager.taskLog);
            }
        }
        // Only a successful spend marks the ad as shown for this brief's id and reports the hint
        // for its unlock placement.
        if (useDiamonds) {
            activity.markEnterAdShown(promotionBrief.getId(), true);
            String unlockAdPlacement = activity.getUnlockAdPlacement(promotionBrief);
            AdHintTracker.trackHint(unlockAdPlacement);
        }
        return useDiamonds;
    }

    @Override
    public void onUnlockComplete() {
        activity.openPaintingTask(promotionBrief, true);
    }

    @Override
    public void onRemoveAdPurchased() {
        // A remove-ad purchase opens the task the same way a completed unlock does.
        activity.openPaintingTask(promotionBrief, true);
    }

    // Starts the activity after reporting the intent to SafeDK brand safety; a null intent is ignored.
    public static void startActivityForResultTracked(ComponentActivity activity, Intent intent, int requestCode) {
        // The log line is written even when the intent turns out to be null.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/activity/ComponentActivity;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "bolts");
        activity.startActivityForResult(intent, requestCode);
    }
}
