/*
 * Routes a tap on a painting task once that task's list info arrives through a LiveData this
 * observer watches. The mode picks one of three hosts: 0 for the finished-task recommend activity,
 * 1 for PaintingTaskListFragment, and any other value for UgcListFragment. The Object fields host
 * and holder are cast to that host's types, so the constructor used and the mode must agree. Each
 * branch detaches the activity's observers, then sends finished tasks to their details, priced
 * tasks through the unlocked-list and diamond checks, tagged tasks to the daily unlock, and free
 * tasks through promotion, ad-hint, rewarded-ad or watch-ad-dialog paths, with modes 0 and 1 first
 * letting Halloween tasks through on a shared flag. The two static helpers start the promotion
 * screen from a context or a fragment after SafeDK's ad-click check.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.coloring.book.paint.by.number.sing2.R;
import com.norsalix.art.PaintingApplication;
import com.norsalix.art.activity.ChristmasPromotionActivity;
import com.norsalix.art.activity.PromotionUnlockCallback;
import com.norsalix.art.activity.TaskFinishedAdCallback;
import com.norsalix.art.activity.TaskFinishedRewardTimer;
import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity;
import com.norsalix.art.activity.UnlockTaskRunnable;
import com.norsalix.art.activity.fragment.PaintingTaskListFragment;
import com.norsalix.art.activity.fragment.PaintingTaskUnlockRunnable;
import com.norsalix.art.database.entity.UnlockTaskInfo;
import com.norsalix.art.model.ExecuteStatus;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.utils.FirebaseRemoteConfigManager;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Built for one tap on one task; every input the decision needs is captured in final fields at
 * construction, so onChanged reads no mutable state of its own and each instance handles a single
 * routing decision.
 */
public final class TaskUnlockObserver implements Observer {
    /**
     * Selects the branch in onChanged: 0 for the recommend-list activity, 1 for
     * PaintingTaskListFragment, any other value for UgcListFragment.
     */
    public final int mode;
    /**
     * Source of the TaskInfo; onChanged detaches every observer this LiveData holds for activity
     * before acting, so a later emission does not route the same tap again.
     */
    public final LiveData taskInfoLiveData;
    /**
     * Typed Object because its meaning depends on mode: the click listener in the fragment modes,
     * the recommend-list activity in mode 0.
     */
    public final Object host;
    /**
     * Lifecycle owner for removeObservers and the context for dialogs, toasts and ad calls; mode 0
     * casts it to TaskFinishedWithRecommendListActivity.
     */
    public final FragmentActivity activity;
    /**
     * The tapped task; its execute status, diamond price, subscript, video-ad flag and id drive
     * every branch.
     */
    public final PaintingTaskBrief task;
    /**
     * The fragment in the fragment modes, the click handler in mode 0; host and holder swap roles
     * between the two constructors.
     */
    public final Object holder;

    /**
     * Used for every mode other than 0; the listener and fragment passed in must have the runtime
     * types the chosen mode casts them to, or onChanged throws ClassCastException on its first
     * emission.
     */
    public TaskUnlockObserver(LiveData liveData, FragmentActivity fragmentActivity, PaintingTaskBrief paintingTaskBrief, Object taskClickCallback, Fragment fragment, int mode) {
        this.mode = mode;
        this.taskInfoLiveData = liveData;
        this.activity = fragmentActivity;
        this.task = paintingTaskBrief;
        this.host = taskClickCallback;
        this.holder = fragment;
    }

    /**
     * Fixes mode to 0; the first activity becomes activity, the second becomes host, and the click
     * handler goes into holder rather than host.
     */
    public TaskUnlockObserver(LiveData liveData, TaskFinishedWithRecommendListActivity taskFinishedWithRecommendListActivity, PaintingTaskBrief paintingTaskBrief, TaskFinishedWithRecommendListActivity.TaskRecommendClickHandler taskRecommendClickHandler, TaskFinishedWithRecommendListActivity taskFinishedWithRecommendListActivity2) {
        this.mode = 0;
        this.taskInfoLiveData = liveData;
        this.activity = taskFinishedWithRecommendListActivity;
        this.task = paintingTaskBrief;
        this.holder = taskRecommendClickHandler;
        this.host = taskFinishedWithRecommendListActivity2;
    }

    /**
     * Called with a TaskInfo or null, since every case casts the value to TaskInfo; a null value
     * is handled as no list key and daily tag 0.
     */
    @Override
    public final void onChanged(Object object) {
        // Every case ends in a return, so none falls into another; default appears first in the
        // source but only runs for modes other than 0 and 1.
        switch (this.mode) {
            default: {
                LiveData liveData = this.taskInfoLiveData;
                FragmentActivity fragmentActivity = this.activity;
                PaintingTaskBrief paintingTaskBrief = this.task;
                // Casts follow the first constructor's layout: host holds the listener and holder
                // the fragment.
                UgcListFragment.TaskClickListener taskClickListener = (UgcListFragment.TaskClickListener) this.host;
                UgcListFragment ugcListFragment = (UgcListFragment) this.holder;
                TaskInfo taskInfo = (TaskInfo) object;
                // Each check throws NullPointerException carrying the given label when its value
                // is null, so a missing capture fails here before any routing starts.
                Intrinsics.checkNotNullParameter(liveData, "$taskInfoLiveDate");
                Intrinsics.checkNotNullParameter(fragmentActivity, "$activity");
                Intrinsics.checkNotNullParameter(paintingTaskBrief, "$task");
                Intrinsics.checkNotNullParameter(taskClickListener, "this$0");
                Intrinsics.checkNotNullParameter(ugcListFragment, "this$1");
                // Detaching first makes this observer act once per tap; removeObservers drops
                // every observer bound to this owner on this LiveData, not only this one.
                liveData.removeObservers(fragmentActivity);
                // A null TaskInfo yields a null key and daily tag 0, which routes the task to the
                // free-task path at the bottom.
                String taskListKey = taskInfo != null ? taskInfo.taskListKey : null;
                int dailyTag = taskInfo != null ? taskInfo.dailyTag : 0;
                // Finished tasks skip all unlock logic and only show their detail view.
                if (paintingTaskBrief.getExecuteStatus() == ExecuteStatus.Done) {
                    taskClickListener.showTaskDetail(paintingTaskBrief.getId());
                } else if (paintingTaskBrief.getDiamondPrice() > 0) {
                    List<UnlockTaskInfo> unlockTaskInfos = ugcListFragment.unlockTaskInfos;
                    boolean unlocked = false;
                    // An empty unlocked list leaves unlocked false; otherwise the scan stops at
                    // the first entry whose taskId equals the task id.
                    if (!(unlockTaskInfos instanceof Collection) || !unlockTaskInfos.isEmpty()) {
                        Iterator<UnlockTaskInfo> iterator = unlockTaskInfos.iterator();
                        while (iterator.hasNext()) {
                            if (Intrinsics.areEqual(iterator.next().taskId, paintingTaskBrief.getId())) {
                                unlocked = true;
                                break;
                            }
                        }
                    }
                    // A task already unlocked with diamonds opens without asking for diamonds
                    // again.
                    if (unlocked) {
                        taskClickListener.openTaskOrPreview(paintingTaskBrief, true);
                    } else {
                        int price;
                        // Halving uses integer division, so an odd price rounds down: 15 diamonds
                        // becomes 7, 1 becomes 0.
                        if (ugcListFragment.halfPriceEnabled) {
                            price = paintingTaskBrief.getDiamondPrice() / 2;
                        } else {
                            price = paintingTaskBrief.getDiamondPrice();
                        }
                        // The view model must be assigned before a tap arrives; if it is null,
                        // UninitializedPropertyAccessException is thrown and no dialog or toast
                        // appears.
                        DiamondViewModel diamondViewModel = ugcListFragment.diamondViewModel;
                        if (diamondViewModel == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("diamondViewModel");
                            throw null;
                        }
                        // With enough diamonds the listener only asks for confirmation at the
                        // computed price; no diamonds are deducted in this observer.
                        if (diamondViewModel.hasEnoughDiamonds(price)) {
                            taskClickListener.confirmDiamondUnlock(price, paintingTaskBrief);
                        } else {
                            String storeDialogTag = PromotionStoreDialog.TAG;
                            // The store dialog opens only when isIabDiamond allows it; the
                            // insufficient-diamonds toast below is shown in either case.
                            if (PromotionStoreDialog.Companion.isIabDiamond(fragmentActivity)) {
                                FragmentManager supportFragmentManager = fragmentActivity.getSupportFragmentManager();
                                PromotionStoreDialog.Companion.newInstance("purchase").show(supportFragmentManager, "promotion_store_dialog");
                            }
                            int toastInit = ToastHelper.initMarker;
                            ToastHelper.Companion.makeText(fragmentActivity, R.string.diamond_insufficient, 1).show();
                        }
                    }
                } else if (dailyTag == 3) {
                    BillingManager.INSTANCE.getClass();
                    // The promotion screen is used only when AppFlags.enabled is true and
                    // disableIAB is false; any other combination falls through to the ad unlock
                    // below.
                    if (AppFlags.enabled) {
                        Boolean disableIAB = FeatureFlags.disableIAB;
                        Intrinsics.checkNotNullExpressionValue(disableIAB, "disableIAB");
                        // A null flag throws at the check above with its name before this unboxing
                        // is reached.
                        if (!disableIAB) {
                            startActivityFromFragment(ugcListFragment,
                                    ChristmasPromotionActivity.IntentBuilder.buildIntent(fragmentActivity, false, "4.99usd_week", null, "vip"));
                            return;
                        }
                    }
                    // The list key is passed exactly as read, null included, whereas the next
                    // branch replaces a null key with an empty string.
                    taskClickListener.onTaskAdUnlock(dailyTag, paintingTaskBrief, taskListKey);
                } else if (dailyTag != 0) {
                    // Any other nonzero tag goes straight to the ad unlock; a missing key is
                    // replaced by an empty string.
                    taskClickListener.onTaskAdUnlock(dailyTag, paintingTaskBrief, taskListKey == null ? "" : taskListKey);
                } else {
                    BillingManager.INSTANCE.getClass();
                    // Free tasks are gated only when AppFlags.enabled is true and the entry ad has
                    // not been shown for this id; otherwise the task opens at once.
                    if (AppFlags.enabled && !taskClickListener.isShownEnterAd(paintingTaskBrief.getId())) {
                        // Subscript 6 tasks lead to the promotion screen instead of an ad, unless
                        // in-app billing is disabled by the feature flag.
                        if (paintingTaskBrief.getSubScript() == 6 && !FeatureFlags.disableIAB) {
                            startActivityFromFragment(ugcListFragment,
                                    ChristmasPromotionActivity.IntentBuilder.buildIntent(fragmentActivity, false, "4.99usd_week", null, "vip"));
                        } else {
                            // The hint tracker is asked with a fixed placement here; when it says
                            // not to show, the task opens without any ad.
                            if (!AdHintTracker.shouldShow(fragmentActivity, "ad_unlock_ugc", true)) {
                                taskClickListener.openTaskOrPreview(paintingTaskBrief, true);
                            } else {
                                String watchAdDialogTag = WatchAdDialog.TAG;
                                // The direct rewarded flow needs the unlock-image dialog to be off
                                // and the listener to report an ad ready; otherwise the watch-ad
                                // dialog below is used.
                                if (!WatchAdDialog.Companion.isUnlockImageDialogEnabled(fragmentActivity) && taskClickListener.isAdReady()) {
                                    TicketViewModel adTicketViewModel = ugcListFragment.adTicketViewModel;
                                    if (adTicketViewModel == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("adTicketViewModel");
                                        throw null;
                                    }
                                    // A user holding an ad ticket skips the direct reward flow and
                                    // falls through to the watch-ad dialog.
                                    if (!adTicketViewModel.hasTicket()) {
                                        Intrinsics.checkNotNullParameter(paintingTaskBrief.getId(), "taskId");
                                        AdLoader.INSTANCE.getClass();
                                        // When the unlock rewarded ad is ready, remote config
                                        // chooses between the countdown unlock and the plain
                                        // rewarded unlock; both return immediately.
                                        if (AdController4.isRewardedReady("unlock")) {
                                            if (FirebaseRemoteConfigManager.getInstance(fragmentActivity).isUnlockInterstitialEnabled()) {
                                                taskClickListener.unlockWithCountdown(fragmentActivity, paintingTaskBrief);
                                                return;
                                            }
                                            taskClickListener.showRewardedUnlock(fragmentActivity, paintingTaskBrief);
                                            return;
                                        }
                                        // A fresh ResultHolder is created for each click, so reward
                                        // state from an earlier attempt is never reused.
                                        ResultHolder rewardState = new ResultHolder();
                                        // The callback keeps the task id read at tap time
                                        // alongside the task object, the fragment, the activity
                                        // and the listener.
                                        String taskId = paintingTaskBrief.getId();
                                        PaintingTaskAdCallback paintingTaskAdCallback = new PaintingTaskAdCallback(ugcListFragment, fragmentActivity, rewardState, taskClickListener, paintingTaskBrief, taskId);
                                        // Ad locations come from PaintingTaskListFragment's shared
                                        // list, so both list screens look up the same slots.
                                        List adLocations = PaintingTaskListFragment.unlockAdLocations;
                                        // If an ad is loaded, it is shown with the callback and
                                        // the show event is reported right away. Otherwise the
                                        // code preloads, starts a countdown and shows the loading
                                        // indicator.
                                        if (AdLoader.hasLoadedAd(fragmentActivity, adLocations)) {
                                            AdLoader.showAd(fragmentActivity, adLocations, paintingTaskAdCallback);
                                            Context appContext = Analytics.appContext;
                                            Analytics.Tracker.reportSimpleEvent("RewardVideo_SpecialCard_show");
                                            return;
                                        }
                                        // Requests an unlock ad for these locations without
                                        // showing it; the timer created next is given the same
                                        // callback.
                                        AdLoader.loadAd(fragmentActivity, "unlock", adLocations, false);
                                        UgcListFragment outerFragment = ugcListFragment;
                                        // Tick interval: 7000 / 10 = 700 ms, passed to the timer
                                        // as its interval argument.
                                        long interval = 7000L / 10;
                                        // The timer is held on the fragment, replacing whatever
                                        // timer reference was stored there before.
                                        outerFragment.countDownTimer = new UgcUnlockCountdownTimer(ugcListFragment, fragmentActivity, paintingTaskAdCallback, interval);
                                        CountDownTimer countDownTimer = ugcListFragment.countDownTimer;
                                        // Reads the field back and starts the countdown only if it
                                        // is set.
                                        if (countDownTimer != null) {
                                            countDownTimer.start();
                                        }
                                        // Shows the fragment's loading indicator while the ad
                                        // loads; this path returns without opening the task.
                                        ugcListFragment.setLoadingAdVisible(true);
                                        return;
                                    }
                                }
                                // Reached when the unlock-image dialog is enabled, no ad is ready,
                                // or a ticket is held.
                                Intrinsics.checkNotNullParameter(paintingTaskBrief.getId(), "taskId");
                                FragmentManager supportFragmentManager = fragmentActivity.getSupportFragmentManager();
                                Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "activity.supportFragmentManager");
                                // The dialog's listener is an inner-class instance bound to this
                                // listener, carrying the task, activity and fragment manager for
                                // when the dialog reports back.
                                WatchAdDialog watchAdDialog = WatchAdDialog.Companion.newInstance("unlock_pics");
                                watchAdDialog.setListener(taskClickListener.new TaskAdRewardCallback(paintingTaskBrief, fragmentActivity, supportFragmentManager));
                                watchAdDialog.show(supportFragmentManager, "watch_ad_to_unlock");
                            }
                        }
                    } else {
                        // Reached when AppFlags.enabled is false or the entry ad was already shown
                        // for this task.
                        taskClickListener.openTaskOrPreview(paintingTaskBrief, true);
                    }
                }
                return;
            }
            // Fragment-list mode; host and holder are both cast to PaintingTaskListFragment.
            case 1: {
                LiveData liveData = this.taskInfoLiveData;
                FragmentActivity fragmentActivity = this.activity;
                PaintingTaskBrief paintingTaskBrief = this.task;
                PaintingTaskListFragment taskClickListener = (PaintingTaskListFragment) this.host;
                PaintingTaskListFragment paintingTaskListFragment = (PaintingTaskListFragment) this.holder;
                TaskInfo taskInfo = (TaskInfo) object;
                Intrinsics.checkNotNullParameter(liveData, "$taskInfoLiveDate");
                Intrinsics.checkNotNullParameter(fragmentActivity, "$activity");
                Intrinsics.checkNotNullParameter(paintingTaskBrief, "$task");
                Intrinsics.checkNotNullParameter(taskClickListener, "this$0");
                Intrinsics.checkNotNullParameter(paintingTaskListFragment, "this$1");
                // Same once-only detach as the other modes, keyed on the captured activity.
                liveData.removeObservers(fragmentActivity);
                String taskListKey = taskInfo != null ? taskInfo.taskListKey : null;
                int dailyTag = taskInfo != null ? taskInfo.dailyTag : 0;
                // Here showTaskDetail receives the task as well as its id.
                if (paintingTaskBrief.getExecuteStatus() == ExecuteStatus.Done) {
                    taskClickListener.showTaskDetail(paintingTaskBrief, paintingTaskBrief.getId());
                } else {
                    // Halloween tasks open directly when the shared Halloween flag holds TRUE;
                    // Boolean.TRUE.equals treats a null value as false, so the normal flow
                    // continues.
                    if (paintingTaskBrief.isCertainTask("Halloween")) {
                        // An unset billing view model throws here, so it must be initialized
                        // before a Halloween task is tapped.
                        BillingViewModel billingViewModel = paintingTaskListFragment.mBillingViewModel;
                        if (billingViewModel == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mBillingViewModel");
                            throw null;
                        }
                        if (Boolean.TRUE.equals(PaintingTaskHelper.halloweenUnlockFlag.getValue())) {
                            taskClickListener.openTask(paintingTaskBrief, true);
                            return;
                        }
                    }
                    // As in the other modes, a diamond price takes priority over any daily tag.
                    if (paintingTaskBrief.getDiamondPrice() > 0) {
                        List<UnlockTaskInfo> unlockTaskInfos = paintingTaskListFragment.unlockTaskInfos;
                        boolean unlocked = false;
                        if (!(unlockTaskInfos instanceof Collection) || !unlockTaskInfos.isEmpty()) {
                            Iterator<UnlockTaskInfo> iterator = unlockTaskInfos.iterator();
                            while (iterator.hasNext()) {
                                if (Intrinsics.areEqual(iterator.next().taskId, paintingTaskBrief.getId())) {
                                    unlocked = true;
                                    break;
                                }
                            }
                        }
                        if (unlocked) {
                            taskClickListener.openTask(paintingTaskBrief, true);
                        } else {
                            int price;
                            // Same integer halving as the ugc mode: a price of 9 becomes 4.
                            if (paintingTaskListFragment.halfPriceEnabled) {
                                price = paintingTaskBrief.getDiamondPrice() / 2;
                            } else {
                                price = paintingTaskBrief.getDiamondPrice();
                            }
                            DiamondViewModel diamondViewModel = paintingTaskListFragment.diamondViewModel;
                            if (diamondViewModel == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("diamondViewModel");
                                throw null;
                            }
                            if (diamondViewModel.hasEnoughDiamonds(price)) {
                                // Confirmation only; no diamonds are deducted in this observer.
                                taskClickListener.showDiamondConfirm(price, paintingTaskBrief);
                            } else {
                                String storeDialogTag = PromotionStoreDialog.TAG;
                                if (PromotionStoreDialog.Companion.isIabDiamond(fragmentActivity)) {
                                    FragmentManager supportFragmentManager = fragmentActivity.getSupportFragmentManager();
                                    PromotionStoreDialog.Companion.newInstance("purchase").show(supportFragmentManager, "promotion_store_dialog");
                                }
                                int toastInit = ToastHelper.initMarker;
                                ToastHelper.Companion.makeText(fragmentActivity, R.string.diamond_insufficient, 1).show();
                            }
                        }
                    } else if (dailyTag == 3) {
                        BillingManager.INSTANCE.getClass();
                        if (AppFlags.enabled) {
                            Boolean disableIAB = FeatureFlags.disableIAB;
                            Intrinsics.checkNotNullExpressionValue(disableIAB, "disableIAB");
                            if (!disableIAB) {
                                startActivityFromFragment(paintingTaskListFragment,
                                        ChristmasPromotionActivity.IntentBuilder.buildIntent(fragmentActivity, false, "4.99usd_week", null, "vip"));
                                return;
                            }
                        }
                        // Card unlock fallback for tag 3; the key is passed as read, possibly
                        // null.
                        taskClickListener.unlockNewCard(dailyTag, paintingTaskBrief, taskListKey);
                    } else if (dailyTag != 0) {
                        // Other nonzero tags unlock the card with a missing key replaced by an
                        // empty string.
                        taskClickListener.unlockNewCard(dailyTag, paintingTaskBrief, taskListKey == null ? "" : taskListKey);
                    } else {
                        BillingManager.INSTANCE.getClass();
                        // isTaskShownEnterAd is asked with false here and with true further down;
                        // only a false answer here enters the promotion and ad logic, otherwise
                        // the task opens at the end.
                        if (AppFlags.enabled && !taskClickListener.isTaskShownEnterAd(paintingTaskBrief.getId(), false)) {
                            // Unlike the ugc mode, this free path checks the unlocked list again,
                            // so a task already unlocked opens without an ad.
                            List<UnlockTaskInfo> unlockTaskInfos = paintingTaskListFragment.unlockTaskInfos;
                            boolean unlocked = false;
                            if (!(unlockTaskInfos instanceof Collection) || !unlockTaskInfos.isEmpty()) {
                                Iterator<UnlockTaskInfo> iterator = unlockTaskInfos.iterator();
                                while (iterator.hasNext()) {
                                    if (Intrinsics.areEqual(iterator.next().taskId, paintingTaskBrief.getId())) {
                                        unlocked = true;
                                        break;
                                    }
                                }
                            }
                            // Only tasks missing from the unlocked list reach the promotion and ad
                            // logic; unlocked ones fall to openTask below.
                            if (!unlocked) {
                                if (paintingTaskBrief.getSubScript() == 6 && !FeatureFlags.disableIAB) {
                                    startActivityFromFragment(paintingTaskListFragment,
                                            ChristmasPromotionActivity.IntentBuilder.buildIntent(fragmentActivity, false, "4.99usd_week", null, "vip"));
                                    return;
                                }
                                // With the video-ad label on, only tasks marked videoAd == 1 that
                                // fail the second shown-ad check go through an ad; all others open
                                // directly.
                                Boolean showVideoAdLabel = FeatureFlags.showVideoAdLabel;
                                Intrinsics.checkNotNullExpressionValue(showVideoAdLabel, "showVideoAdLabel");
                                if (showVideoAdLabel) {
                                    if (paintingTaskBrief.getVideoAd() == 1 && !taskClickListener.isTaskShownEnterAd(paintingTaskBrief.getId(), true)) {
                                        String watchAdDialogTag = WatchAdDialog.TAG;
                                        // Direct rewarded flow only with the unlock-image dialog
                                        // off and unlock available on the fragment.
                                        if (!WatchAdDialog.Companion.isUnlockImageDialogEnabled(fragmentActivity) && taskClickListener.isUnlockAvailable()) {
                                            TicketViewModel adTicketViewModel = paintingTaskListFragment.adTicketViewModel;
                                            if (adTicketViewModel == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("adTicketViewModel");
                                                throw null;
                                            }
                                            if (!adTicketViewModel.hasTicket()) {
                                                // The task id is recorded before either outcome,
                                                // whether the rewarded unlock runs or only the
                                                // rewarded dialog is shown.
                                                taskClickListener.recordTaskId(paintingTaskBrief.getId());
                                                AdLoader.INSTANCE.getClass();
                                                if (AdController4.isRewardedReady("unlock")) {
                                                    taskClickListener.showRewardUnlock(fragmentActivity, paintingTaskBrief);
                                                    return;
                                                }
                                                // Without a ready unlock ad the rewarded dialog is
                                                // shown instead; both outcomes return.
                                                taskClickListener.showRewardedDialog(fragmentActivity, paintingTaskBrief);
                                                return;
                                            }
                                        }
                                        // Reached when the dialog is enabled, unlock is
                                        // unavailable, or a ticket is held; the daily tag is 0 on
                                        // this path.
                                        taskClickListener.showWatchAdDialog(dailyTag, paintingTaskBrief, taskListKey);
                                        return;
                                    }
                                    taskClickListener.openTask(paintingTaskBrief, true);
                                    return;
                                }
                                // Without the video-ad label, a task whose entry ad was shown (the
                                // check with true) takes the continue-ad route when remote config
                                // enables it.
                                if (FirebaseRemoteConfigManager.getInstance(fragmentActivity).isContinueAdEnabled() && taskClickListener.isTaskShownEnterAd(paintingTaskBrief.getId(), true)) {
                                    // If the continue placement is disabled the task opens without
                                    // an ad; otherwise the ad controller receives a runnable bound
                                    // to this fragment and task.
                                    if (AdLoader.isEnabled("continue")) {
                                        AdController4.showAd("continue", new PaintingTaskUnlockRunnable(taskClickListener, paintingTaskBrief));
                                        return;
                                    }
                                    taskClickListener.openTask(paintingTaskBrief, true);
                                    return;
                                }
                                // Unlike the ugc mode, the hint placement is derived from the
                                // task, so different tasks may use different placements.
                                String adPlacement = taskClickListener.getAdPlacement(paintingTaskBrief);
                                if (!AdHintTracker.shouldShow(fragmentActivity, adPlacement, true)) {
                                    taskClickListener.openTask(paintingTaskBrief, true);
                                    return;
                                }
                                String watchAdDialogTag = WatchAdDialog.TAG;
                                // Mirrors the video-ad branch: direct rewarded flow when allowed
                                // and no ticket is held, else the watch-ad dialog.
                                if (!WatchAdDialog.Companion.isUnlockImageDialogEnabled(fragmentActivity) && taskClickListener.isUnlockAvailable()) {
                                    TicketViewModel adTicketViewModel = paintingTaskListFragment.adTicketViewModel;
                                    if (adTicketViewModel == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("adTicketViewModel");
                                        throw null;
                                    }
                                    if (!adTicketViewModel.hasTicket()) {
                                        taskClickListener.recordTaskId(paintingTaskBrief.getId());
                                        AdLoader.INSTANCE.getClass();
                                        if (AdController4.isRewardedReady("unlock")) {
                                            taskClickListener.showRewardUnlock(fragmentActivity, paintingTaskBrief);
                                            return;
                                        }
                                        taskClickListener.showRewardedDialog(fragmentActivity, paintingTaskBrief);
                                        return;
                                    }
                                }
                                taskClickListener.showWatchAdDialog(dailyTag, paintingTaskBrief, taskListKey);
                                return;
                            }
                        }
                        // Reached when AppFlags.enabled is false, the first shown-ad check is
                        // true, or the task is already in the unlocked list.
                        taskClickListener.openTask(paintingTaskBrief, true);
                    }
                }
                return;
            }
            // Recommend-list mode, using the second constructor's layout: holder is the click
            // handler, host the activity that owns the view models and unlock state.
            case 0: {
                LiveData liveData = this.taskInfoLiveData;
                TaskFinishedWithRecommendListActivity taskFinishedWithRecommendListActivity = (TaskFinishedWithRecommendListActivity) this.activity;
                PaintingTaskBrief paintingTaskBrief = this.task;
                TaskFinishedWithRecommendListActivity.TaskRecommendClickHandler taskRecommendClickHandler = (TaskFinishedWithRecommendListActivity.TaskRecommendClickHandler) this.holder;
                TaskFinishedWithRecommendListActivity taskFinishedWithRecommendListActivity2 = (TaskFinishedWithRecommendListActivity) this.host;
                TaskInfo taskInfo = (TaskInfo) object;
                Intrinsics.checkNotNullParameter(liveData, "$taskInfoLiveDate");
                Intrinsics.checkNotNullParameter(taskFinishedWithRecommendListActivity, "$activity");
                Intrinsics.checkNotNullParameter(paintingTaskBrief, "$task");
                Intrinsics.checkNotNullParameter(taskRecommendClickHandler, "this$0");
                Intrinsics.checkNotNullParameter(taskFinishedWithRecommendListActivity2, "this$1");
                // The first activity is the lifecycle owner whose observers are removed.
                liveData.removeObservers(taskFinishedWithRecommendListActivity);
                String taskListKey = taskInfo != null ? taskInfo.taskListKey : null;
                int dailyTag = taskInfo != null ? taskInfo.dailyTag : 0;
                if (paintingTaskBrief.getExecuteStatus() == ExecuteStatus.Done) {
                    taskRecommendClickHandler.showTaskDetail(paintingTaskBrief.getId());
                } else {
                    // Halloween shortcut as in mode 1, reading the billing view model from the
                    // host activity.
                    if (paintingTaskBrief.isCertainTask("Halloween")) {
                        BillingViewModel billingViewModel = taskFinishedWithRecommendListActivity2.mBillingViewModel;
                        if (billingViewModel == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mBillingViewModel");
                            throw null;
                        }
                        if (Boolean.TRUE.equals(PaintingTaskHelper.halloweenUnlockFlag.getValue())) {
                            taskRecommendClickHandler.openTask(paintingTaskBrief, true);
                            return;
                        }
                    }
                    if (paintingTaskBrief.getDiamondPrice() > 0) {
                        // Unlocked tasks come from the host activity's getUnlockedTasks list,
                        // which the hint branch below also appends to.
                        ArrayList unlockTaskInfos = taskFinishedWithRecommendListActivity2.getUnlockedTasks();
                        boolean unlocked = false;
                        if (!(unlockTaskInfos instanceof Collection) || !unlockTaskInfos.isEmpty()) {
                            Iterator iterator = unlockTaskInfos.iterator();
                            while (iterator.hasNext()) {
                                if (Intrinsics.areEqual(((UnlockTaskInfo) iterator.next()).taskId, paintingTaskBrief.getId())) {
                                    unlocked = true;
                                    break;
                                }
                            }
                        }
                        if (unlocked) {
                            taskRecommendClickHandler.openTask(paintingTaskBrief, true);
                        } else {
                            // No half-price option in this mode: the full diamond price is always
                            // checked.
                            int price = paintingTaskBrief.getDiamondPrice();
                            DiamondViewModel diamondViewModel = taskFinishedWithRecommendListActivity2.diamondViewModel;
                            if (diamondViewModel == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("diamondViewModel");
                                throw null;
                            }
                            if (diamondViewModel.hasEnoughDiamonds(price)) {
                                taskRecommendClickHandler.showDiamondConfirm(price, paintingTaskBrief);
                            } else {
                                String storeDialogTag = PromotionStoreDialog.TAG;
                                if (PromotionStoreDialog.Companion.isIabDiamond(taskFinishedWithRecommendListActivity)) {
                                    FragmentManager supportFragmentManager = taskFinishedWithRecommendListActivity.getSupportFragmentManager();
                                    PromotionStoreDialog.Companion.newInstance("purchase").show(supportFragmentManager, "promotion_store_dialog");
                                }
                                int toastInit = ToastHelper.initMarker;
                                ToastHelper.Companion.makeText(taskFinishedWithRecommendListActivity, R.string.diamond_insufficient, 1).show();
                            }
                        }
                    } else if (dailyTag == 3) {
                        BillingManager.INSTANCE.getClass();
                        if (AppFlags.enabled) {
                            Boolean disableIAB = FeatureFlags.disableIAB;
                            Intrinsics.checkNotNullExpressionValue(disableIAB, "disableIAB");
                            // Here the intent is built from and started on the host activity
                            // rather than a fragment.
                            if (!disableIAB) {
                                startActivityFromContext(taskFinishedWithRecommendListActivity2,
                                        ChristmasPromotionActivity.IntentBuilder.buildIntent(taskFinishedWithRecommendListActivity2, false, "4.99usd_week", null, "vip"));
                                return;
                            }
                        }
                        taskRecommendClickHandler.unlockNewCard(dailyTag, paintingTaskBrief, taskListKey);
                    } else if (dailyTag != 0) {
                        taskRecommendClickHandler.unlockNewCard(dailyTag, paintingTaskBrief, taskListKey == null ? "" : taskListKey);
                    } else {
                        BillingManager.INSTANCE.getClass();
                        // Unlike mode 1, the unlocked list is not consulted on this free path.
                        if (AppFlags.enabled && !taskRecommendClickHandler.isTaskShownEnterAd(paintingTaskBrief.getId(), false)) {
                            // Subscript 6 promotion; the intent is built with the first activity
                            // but started from the host activity.
                            if (paintingTaskBrief.getSubScript() == 6 && !FeatureFlags.disableIAB) {
                                startActivityFromContext(taskFinishedWithRecommendListActivity2,
                                        ChristmasPromotionActivity.IntentBuilder.buildIntent(taskFinishedWithRecommendListActivity, false, "4.99usd_week", null, "vip"));
                            } else {
                                // Continue-ad shortcut for tasks whose entry ad was shown, as in
                                // mode 1, with a runnable bound to the click handler.
                                if (FirebaseRemoteConfigManager.getInstance(taskFinishedWithRecommendListActivity).isContinueAdEnabled() && taskRecommendClickHandler.isTaskShownEnterAd(paintingTaskBrief.getId(), true)) {
                                    if (AdLoader.isEnabled("continue")) {
                                        AdController4.showAd("continue", new UnlockTaskRunnable(taskRecommendClickHandler, paintingTaskBrief));
                                    } else {
                                        taskRecommendClickHandler.openTask(paintingTaskBrief, true);
                                    }
                                } else {
                                    String adPlacement = taskRecommendClickHandler.getAdPlacement(paintingTaskBrief);
                                    if (!AdHintTracker.shouldShow(taskFinishedWithRecommendListActivity, adPlacement, true)) {
                                        // When no hint is due, an UnlockTaskInfo with this id and
                                        // null is appended to the host's unlocked list before
                                        // opening, so the diamond check above finds the task on a
                                        // later tap.
                                        taskFinishedWithRecommendListActivity2.getUnlockedTasks().add(new UnlockTaskInfo(paintingTaskBrief.getId(), null));
                                        taskRecommendClickHandler.openTask(paintingTaskBrief, true);
                                    } else {
                                        String watchAdDialogTag = WatchAdDialog.TAG;
                                        // Direct rewarded flow is tried only with the unlock-image
                                        // dialog off and unlock available on the handler.
                                        if (!WatchAdDialog.Companion.isUnlockImageDialogEnabled(taskFinishedWithRecommendListActivity) && taskRecommendClickHandler.isUnlockAvailable()) {
                                            // The activity's own ticket model (the one its base class made with this factory).
                                            TicketViewModel adTicketViewModel = new ViewModelProvider(taskFinishedWithRecommendListActivity2,
                                                    new AdTicketViewModelFactory(taskFinishedWithRecommendListActivity2.getApplication(), 0)).get(TicketViewModel.class);
                                            if (adTicketViewModel == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("adTicketViewModel");
                                                throw null;
                                            }
                                            // Without a ticket the id is recorded and one of three
                                            // outcomes follows: rewarded unlock, a loaded ad shown
                                            // now, or a load with countdown.
                                            if (!adTicketViewModel.hasTicket()) {
                                                taskRecommendClickHandler.recordTaskId(paintingTaskBrief.getId());
                                                AdLoader.INSTANCE.getClass();
                                                if (AdController4.isRewardedReady("unlock")) {
                                                    taskRecommendClickHandler.showRewardUnlock(taskFinishedWithRecommendListActivity, paintingTaskBrief);
                                                } else {
                                                    ResultHolder rewardState = new ResultHolder();
                                                    String taskId = paintingTaskBrief.getId();
                                                    // The callback is tied to this click's task id and a
                                                    // fresh ResultHolder.
                                                    TaskFinishedAdCallback taskFinishedAdCallback = new TaskFinishedAdCallback(taskRecommendClickHandler.activity,
                                                            taskFinishedWithRecommendListActivity, rewardState, taskRecommendClickHandler, paintingTaskBrief, taskId);
                                                    List<AdType> adLocationUnlock = TaskFinishedWithRecommendListActivity.UNLOCK_AD_LOCATIONS;
                                                    // A loaded ad is shown at once and its show event
                                                    // reported; otherwise the ad is loaded and a
                                                    // countdown starts.
                                                    if (AdLoader.hasLoadedAd(taskFinishedWithRecommendListActivity, adLocationUnlock)) {
                                                        AdLoader.showAd(taskFinishedWithRecommendListActivity, adLocationUnlock, taskFinishedAdCallback);
                                                        Context appContext = Analytics.appContext;
                                                        Analytics.Tracker.reportSimpleEvent("RewardVideo_SpecialCard_show");
                                                    } else {
                                                        AdLoader.loadAd(taskFinishedWithRecommendListActivity, "unlock", adLocationUnlock, false);
                                                        TaskFinishedWithRecommendListActivity outerActivity = taskRecommendClickHandler.activity;
                                                        // The timeout is read from the click handler; for
                                                        // example 8000 ms gives 8000 / 10 = 800 ms ticks.
                                                        long timeoutMillis = taskRecommendClickHandler.timeoutMillis;
                                                        long interval = timeoutMillis / 10;
                                                        // The timer is stored on the handler's activity,
                                                        // replacing any reference held there, and receives
                                                        // both the timeout and the tick interval.
                                                        outerActivity.rewardTimer = new TaskFinishedRewardTimer(taskFinishedWithRecommendListActivity, taskFinishedAdCallback,
                                                                taskRecommendClickHandler.activity, timeoutMillis, interval);
                                                        CountDownTimer rewardTimer = taskRecommendClickHandler.activity.rewardTimer;
                                                        if (rewardTimer != null) {
                                                            rewardTimer.start();
                                                        }
                                                        // The loading view is shown on the handler's
                                                        // activity while the countdown runs.
                                                        taskRecommendClickHandler.activity.showLoadingAdView(true);
                                                    }
                                                }
                                                // Set after every no-ticket outcome, including the
                                                // rewarded unlock, before returning.
                                                taskFinishedWithRecommendListActivity2.unlockStarted = true;
                                                return;
                                            }
                                        }
                                        // Dialog fallback; unlike the ugc mode, the task id is
                                        // recorded before the dialog is built.
                                        taskRecommendClickHandler.recordTaskId(paintingTaskBrief.getId());
                                        FragmentManager supportFragmentManager = taskFinishedWithRecommendListActivity.getSupportFragmentManager();
                                        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "activity.supportFragmentManager");
                                        WatchAdDialog watchAdDialog = WatchAdDialog.Companion.newInstance("unlock_pics");
                                        // The listener receives the daily tag, list key, both
                                        // activities and the fragment manager, so it has the whole
                                        // tap context when it is invoked.
                                        watchAdDialog.setListener(new PromotionUnlockCallback(taskRecommendClickHandler, paintingTaskBrief, taskFinishedWithRecommendListActivity2, dailyTag, taskListKey, taskFinishedWithRecommendListActivity,
                                                supportFragmentManager));
                                        watchAdDialog.show(supportFragmentManager, "watch_ad_to_unlock");
                                    }
                                }
                            }
                        } else {
                            // Reached when AppFlags.enabled is false or the shown-ad check with
                            // false returns true.
                            taskRecommendClickHandler.openTask(paintingTaskBrief, true);
                        }
                    }
                }
                return;
            }
        }
    }

    // Passes the intent through SafeDK's ad-click detection before starting it.
    public static void startActivityFromContext(Context context, Intent intent) {
        // The log line is written even when the intent turns out to be null.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        // A null intent starts nothing and raises no error; the promotion branches then return as
        // though it had started.
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "bolts");
        context.startActivity(intent);
    }

    // Passes the intent through SafeDK's ad-click detection before starting it.
    public static void startActivityFromFragment(Fragment fragment, Intent intent) {
        // Same log line as the context variant, naming the fragment call.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V");
        // Same null guard; the fragment must be attached to a host for startActivity to succeed.
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "bolts");
        fragment.startActivity(intent);
    }
}
