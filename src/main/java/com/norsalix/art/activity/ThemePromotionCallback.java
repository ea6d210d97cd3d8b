/*
 * Answers the watch-ad dialog for one locked task on ModuleDetailActivity. It reports whether an
 * unlock ad is ready, preloads one, and carries out the chosen way to unlock: by ad, ad ticket,
 * diamonds, the unlock-all promotion screen or the store dialog. The enterAd flag picks between
 * the locations ad loaded through AdLoader and the activity's own unlock ad. Ticket and diamond
 * spends both go through recordUnlock, which marks the task and tracks its hint key only on
 * success. onUnlockSuccess and onOpenTask both open the task with true.
 */
package com.norsalix.art.activity;

import android.content.Intent;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.FragmentManager;

import com.ixvonix.lib.AdController4;
import com.ixvonix.lib.AdHintTracker;
import com.ixvonix.lib.AdLoader;
import com.ixvonix.lib.TicketViewModel;
import com.ixvonix.lib.FeatureFlags;
import com.ixvonix.lib.DiamondViewModel;
import com.ixvonix.lib.DiamondsManager;
import com.ixvonix.lib.PromotionStoreDialog;
import com.ixvonix.lib.WatchAdDialog;
import com.norsalix.art.activity.fragment.PaintingTaskListFragment;
import com.norsalix.art.model.PaintingTaskBrief;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;

/**
 * 主题广告回调
 * 提供广告展示、类型判断、加载、回调等逻辑
 */
public final class ThemePromotionCallback implements WatchAdDialog.RewardCallback {
    public final PaintingTaskBrief brief;
    public final ModuleDetailActivity activity;
    public final FragmentManager fragmentManager;

    /**
     * 主题广告回调
     * 提供广告展示、类型判断、加载、回调等逻辑
     */
    public ThemePromotionCallback(com.norsalix.art.activity.ModuleDetailActivity activity, com.norsalix.art.model.PaintingTaskBrief brief, androidx.fragment.app.FragmentManager fragmentManager) {
        super();
        this.activity = activity;
        this.brief = brief;
        this.fragmentManager = fragmentManager;
    }

    @java.lang.Override()
    public void onStoreClick() {
        // The store dialog shows only when PromotionStoreDialog allows it. Otherwise the request does
        // nothing here.
        if (PromotionStoreDialog.Companion.canShow(activity)) {
            PromotionStoreDialog.Companion.newInstance("purchase").show(fragmentManager, "promotion_store_dialog");
        }
    }

    @java.lang.Override()
    public boolean isAdReady(boolean enterAd) {
        boolean ready;
        if (enterAd) {
            ModuleDetailActivity activity = this.activity;
            // With enterAd, an ad counts as ready only if the "unlock" placement is enabled and an
            // ad for the unlock locations is loaded. A disabled placement gives false without
            // checking for an ad.
            ready = AdLoader.isEnabled("unlock") ? AdLoader.hasLoadedAd(activity, PaintingTaskListFragment.unlockAdLocations) : false;
        } else {
            ModuleDetailActivity activity = this.activity;
            ready = activity.isUnlockAdReady();
        }
        return ready;
    }

    @java.lang.Override()
    public void preloadAd(boolean loading) {
        // With loading true, nothing is loaded when "unlock" is disabled.
        if (loading) {
            if (AdLoader.isEnabled("unlock")) {
                AdLoader.loadAd(activity, "unlock", PaintingTaskListFragment.unlockAdLocations, false);
            }
        } else {
            if (AdLoader.isEnabled("unlock")) {
                // With loading false and "unlock" enabled, the MAX rewarded ad is loaded. With it
                // disabled, the locations' ad is loaded as in the loading case.
                AdController4.loadRewardedAd(activity, "unlock");
            } else {
                AdLoader.loadAd(activity, "unlock", PaintingTaskListFragment.unlockAdLocations, false);
            }
        }
    }

    @java.lang.Override()
    public void onUnlockAllClick() {
        ModuleDetailActivity activity = this.activity;
        // The brief is stored on the activity before the promotion screen is started with request
        // code 104.
        activity.pendingActivityResultTask = brief;
        safedkStartActivityForResult(activity,
                ChristmasPromotionActivity.buildIntent(activity, false, null, null, "unlock_all"), 104);
    }

    @java.lang.Override()
    public void onWatchAdClick(boolean enterAd) {
        // With enterAd, the fallback unlock runs only when "unlock" is enabled; otherwise the
        // click does nothing. Without enterAd, an enabled placement shows the unlock ad and a
        // disabled one takes the fallback.
        if (enterAd) {
            if (AdLoader.isEnabled("unlock")) {
                ModuleDetailActivity activity = this.activity;
                activity.requestUnlockTaskAsFallback(activity, this.brief);
            }
        } else {
            if (AdLoader.isEnabled("unlock")) {
                ModuleDetailActivity activity = this.activity;
                activity.showUnlockAd(this.brief);
            } else {
                ModuleDetailActivity activity = this.activity;
                activity.requestUnlockTaskAsFallback(activity, this.brief);
            }
        }
    }

    /**
     * 使用广告券或钻石解锁当前任务
     * @return true表示解锁成功
     */
    @java.lang.Override()
    public boolean onUseTicketClick() {
        Boolean enableAdTicket = FeatureFlags.enableAdTicket;
        boolean unlocked;
        // FeatureFlags.enableAdTicket is a Boolean and is unboxed here. When tickets are off, the
        // diamond path returns its own result, which has already gone through recordUnlock.
        if (enableAdTicket) {
            TicketViewModel viewModel = activity.adTicketViewModel;
            unlocked = viewModel.consumeTicket();
        } else {
            return consumeDiamond();
        }
        return recordUnlock(unlocked);
    }

    @java.lang.Override()
    public boolean consumeDiamond() {
        DiamondViewModel diamondViewModel = activity.diamondViewModel;
        // A null diamond view model counts as a failed spend, so nothing is recorded and false is
        // returned.
        return recordUnlock(diamondViewModel != null ? diamondViewModel.consume(DiamondsManager.UNLOCK) : false);
    }

    private boolean recordUnlock(boolean unlocked) {
        // On a successful spend, the task is marked by its id and its unlock key is tracked. A
        // failed spend changes nothing and returns false.
        if (unlocked) {
            activity.markEnterAdShown(this.brief.getId(), true);
            String key = activity.getUnlockAdKey(this.brief);
            AdHintTracker.track(key);
        }
        return unlocked;
    }

    @java.lang.Override()
    public void onUnlockSuccess() {
        ModuleDetailActivity activity = this.activity;
        PaintingTaskBrief brief = this.brief;
        activity.openTask(brief, true);
    }

    @java.lang.Override()
    public void onOpenTask() {
        ModuleDetailActivity activity = this.activity;
        PaintingTaskBrief brief = this.brief;
        activity.openTask(brief, true);
    }

    public static void safedkStartActivityForResult(ComponentActivity activity, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/activity/ComponentActivity;->startActivityForResult(Landroid/content/Intent;I)V");
        // The call is logged first, even when the intent is null. A null intent then returns
        // without starting anything. Otherwise the intent goes to BrandSafetyUtils.detectAdClick
        // with the tag "bolts" before the activity starts it for a result.
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "bolts");
        activity.startActivityForResult(intent, requestCode);
    }
}
