/*
 * Reacts to the first task-info value from a LiveData and decides how to open a painting task. It
 * detaches the observers tied to the activity, stores the list key as the dialog's sourceTag, and
 * reads dailyTag. It then routes the task. A finished task opens a new detail dialog. A Halloween
 * task starts directly for premium users. A priced task is either already unlocked, paid with
 * diamonds after confirmation, or refused for lack of diamonds. Tag 3 leads to a promotion or to
 * openTaskWithAd. Tag 0 leads to a direct start, a promotion, a continue ad, a rewarded unlock or
 * a watch-ad dialog. Any other tag leads to openTaskWithAd.
 */
package com.ixvonix.lib;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import android.content.Intent;
import android.os.CountDownTimer;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.coloring.book.paint.by.number.sing2.R;
import com.norsalix.art.activity.ChristmasPromotionActivity;
import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity;
import com.norsalix.art.database.entity.UnlockTaskInfo;
import com.norsalix.art.model.ExecuteStatus;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.utils.FirebaseRemoteConfigManager;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class TaskClickObserver implements Observer {

    /**
     * All five values are captured once. onChanged rejects any that is null before it does
     * anything else.
     */
    public TaskClickObserver(LiveData liveData, FragmentActivity fragmentActivity, TaskDetailDialog detailFragment, PaintingTaskBrief taskBrief, RecommendTaskListener detailHandler) {
        taskInfoLiveData = liveData;
        parentActivity = fragmentActivity;
        this.detailFragment = detailFragment;
        task = taskBrief;
        taskHandler = detailHandler;
    }

    @Override
    public final void onChanged(Object obj) {
        LiveData<TaskInfo> liveData = taskInfoLiveData;
        FragmentActivity fragmentActivity = parentActivity;
        TaskDetailDialog detailFragment = this.detailFragment;
        PaintingTaskBrief taskBrief = task;
        RecommendTaskListener taskHandler = this.taskHandler;
        TaskInfo taskInfo = (TaskInfo) obj;
        // These checks throw if a captured value is null, so no observer is removed in that case.
        Intrinsics.checkNotNullParameter(liveData, "$taskInfoLiveDate");
        Intrinsics.checkNotNullParameter(fragmentActivity, "$parentActivity");
        Intrinsics.checkNotNullParameter(detailFragment, "this$0");
        Intrinsics.checkNotNullParameter(taskBrief, "$task");
        Intrinsics.checkNotNullParameter(taskHandler, "this$1");
        // This removes every observer this LiveData has registered under the activity as lifecycle
        // owner, including this one, so later emissions are not routed again.
        liveData.removeObservers(fragmentActivity);
        int dailyTag = 0;
        // A null taskInfo leaves sourceTag as "" and dailyTag as 0, which then drives the tag-0
        // path.
        String key = taskInfo == null ? null : taskInfo.taskListKey;
        if (key == null) {
            key = "";
        }
        detailFragment.sourceTag = key;
        if (taskInfo != null) {
            dailyTag = taskInfo.dailyTag;
        }
        // For a finished task nothing else is checked. A new non-cancelable detail dialog is shown
        // unless the id is already in processingTaskIds. If the dialog has no activity, nothing is
        // shown.
        if (taskBrief.getExecuteStatus() == ExecuteStatus.Done) {
            String id = taskBrief.getId();
            FragmentActivity fragmentActivity1 = taskHandler.dialog.getActivity();
            if (fragmentActivity1 != null) {
                if (taskHandler.dialog.processingTaskIds.contains(id)) {
                    Helpers.logConcat("Task ", id, " is in processing.", TaskDetailDialog.TAG);
                } else {
                    TaskDetailDialog newInstance = TaskDetailDialog.Companion.newInstance(id, null);
                    newInstance.setCancelable(false);
                    FragmentManager supportFragmentManager = fragmentActivity1.getSupportFragmentManager();
                    Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "parentActivity.supportFragmentManager");
                    newInstance.show(supportFragmentManager, "task_detail_dialog");
                }
            }
            return;
        } else if (taskBrief.isCertainTask("Halloween")) {
            BillingViewModel billingViewModel = detailFragment.billingViewModel;
            if (billingViewModel == null) {
                // This call throws, so the throw null after it never runs.
                Intrinsics.throwUninitializedPropertyAccessException("billingViewModel");
                throw null;
            } else if (billingViewModel.isPremium()) {
                RecommendTaskListener.startTaskIfAllowed(taskHandler, taskBrief);
                return;
            }
        }
        // Every priced branch returns, so the tag checks below see only tasks whose price is zero
        // or less.
        if (taskBrief.getDiamondPrice() > 0) {
            boolean z = false;
            List<UnlockTaskInfo> list = detailFragment.unlockTasks;
            // An empty list leaves z false, and the search stops at the first entry whose taskId
            // equals the task's id.
            if (!(list instanceof Collection) || !list.isEmpty()) {
                Iterator<UnlockTaskInfo> it = list.iterator();
                while (true) {
                    if (it.hasNext()) {
                        if (Intrinsics.areEqual(((UnlockTaskInfo) it.next()).taskId, taskBrief.getId())) {
                            z = true;
                            break;
                        }
                    } else {
                        break;
                    }
                }
            }
            if (z) {
                RecommendTaskListener.startTaskIfAllowed(taskHandler, taskBrief);
                return;
            }
            // Subscribers pay half, using integer division: a price of 10 costs 5 and a price of
            // 15 costs 7.
            int cost = detailFragment.isSubscribed ? taskBrief.getDiamondPrice() / 2 : taskBrief.getDiamondPrice();
            DiamondViewModel diamondViewModel = detailFragment.greetingViewModel;
            if (diamondViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("diamondViewModel");
                throw null;
            } else if (diamondViewModel.canAfford(cost)) {
                FragmentActivity fragmentActivity2 = taskHandler.dialog.getActivity();
                if (fragmentActivity2 != null) {
                    DiamondConfirmDialog newInstance2 = DiamondConfirmDialog.Companion.newInstance(cost);
                    newInstance2.listener = new DiamondConfirmListener(taskHandler.dialog, cost, taskHandler, taskBrief, fragmentActivity2);
                    FragmentManager supportFragmentManager2 = fragmentActivity2.getSupportFragmentManager();
                    Intrinsics.checkNotNullExpressionValue(supportFragmentManager2, "parentActivity.supportFragmentManager");
                    newInstance2.show(supportFragmentManager2, "diamond_confirm");
                    return;
                }
                return;
            } else {
                // The promotion store opens only when isIabDiamond allows it, but the
                // insufficient-diamonds toast is shown in either case.
                if (PromotionStoreDialog.Companion.isIabDiamond(fragmentActivity)) {
                    FragmentManager supportFragmentManager3 = parentActivity.getSupportFragmentManager();
                    PromotionStoreDialog.Companion.newInstance("purchase").show(supportFragmentManager3, "promotion_store_dialog");
                }
                ToastHelper.Companion.makeText(parentActivity, R.string.diamond_insufficient, 1).show();
                return;
            }
        } else if (dailyTag == 3) {
            if (!BillingManager.isPremium()) {
                Boolean bool = FeatureFlags.disableIAB;
                // A null disableIAB flag throws here instead of being treated as false.
                Intrinsics.checkNotNullExpressionValue(bool, "disableIAB");
                if (!bool.booleanValue()) {
                    safedk_Fragment_startActivity_d519b2d71bdac81b1d20f350086c68e6(detailFragment, ChristmasPromotionActivity.buildIntent(parentActivity, false, "4.99usd_week"));
                    return;
                }
            }
            taskHandler.openTaskWithAd(dailyTag, taskBrief, detailFragment.sourceTag);
            return;
        }
        if (dailyTag == 0) {
            // A premium user, or a task for which hasShownEnterAd(id, false) is true, skips all
            // ads through the else branch below.
            if (!BillingManager.isPremium() && !taskHandler.hasShownEnterAd(taskBrief.getId(), false)) {
                // Subscript 6 with in-app billing enabled opens the promotion activity and then
                // reaches the end of the method without starting the task.
                if (taskBrief.getSubScript() == 6 && !FeatureFlags.disableIAB) {
                    safedk_Fragment_startActivity_d519b2d71bdac81b1d20f350086c68e6(detailFragment, ChristmasPromotionActivity.buildIntent(parentActivity, false, "4.99usd_week"));
                } else {
                    // The continue-ad path needs both the remote flag and hasShownEnterAd(id,
                    // true). The task starts from the ad's callback if the "continue" ad is ready,
                    // and directly if it is not.
                    if (FirebaseRemoteConfigManager.Companion.getInstance(detailFragment.getActivity()).isContinueAdEnabled() && taskHandler.hasShownEnterAd(taskBrief.getId(), true)) {
                        if (AdController4.isAdReady("continue")) {
                            AdController4.showAd("continue", () -> {
                                RecommendTaskListener.startTaskIfAllowed(taskHandler, taskBrief);
                                return Unit.INSTANCE;
                            });
                            return;
                        }
                        RecommendTaskListener.startTaskIfAllowed(taskHandler, taskBrief);
                        return;
                    }
                    String unlockPlacement = taskHandler.getUnlockPlacement(taskBrief);
                    // When the tracker says no hint should be shown for this placement, the task
                    // starts with no ad.
                    if (!AdHintTracker.shouldShow(parentActivity, unlockPlacement, true)) {
                        RecommendTaskListener.startTaskIfAllowed(taskHandler, taskBrief);
                        return;
                    }
                    // The inline rewarded unlock is used only when the unlock image dialog is
                    // disabled, an unlock ad is ready, and the user holds no ticket. Every other
                    // case drops to the watch-ad dialog below.
                    if (!WatchAdDialog.Companion.isUnlockImageDialogEnabled(parentActivity) && taskHandler.isUnlockAdReady()) {
                        TicketViewModel ticketViewModel = this.detailFragment.shareViewModel;
                        if (ticketViewModel == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("adTicketViewModel");
                            throw null;
                        } else if (!ticketViewModel.hasTicket()) {
                            String id2 = taskBrief.getId();
                            Intrinsics.checkNotNullParameter(id2, "taskId");
                            TaskBriefModelHolder taskBriefModelHolder = taskHandler.dialog.briefModel;
                            if (taskBriefModelHolder != null) {
                                // The open is recorded with sourceTag before any ad is shown, in
                                // each of the three unlock branches.
                                taskBriefModelHolder.recordOpen(id2, this.detailFragment.sourceTag);
                                // A ready "unlock" rewarded ad is handed to setUnlockCallback.
                                // Otherwise an ad from UNLOCK_AD_LOCATIONS is shown if loaded; if
                                // none is loaded, loading starts and a countdown runs.
                                if (AdController4.isRewardedReady("unlock")) {
                                    taskHandler.setUnlockCallback(parentActivity, taskBrief);
                                } else {
                                    ResultHolder resultHolder = new ResultHolder();
                                    RewardUnlockCallback unlockAdCallback = new RewardUnlockCallback(taskHandler.dialog, parentActivity, resultHolder, taskHandler, taskBrief);
                                    List<?> adLocationUnlock = TaskFinishedWithRecommendListActivity.UNLOCK_AD_LOCATIONS;
                                    if (AdLoader.hasLoadedAd(parentActivity, adLocationUnlock)) {
                                        AdLoader.showAd(parentActivity, adLocationUnlock, unlockAdCallback);
                                        Analytics.Tracker.reportSimpleEvent("RewardVideo_SpecialCard_show");
                                    } else {
                                        AdLoader.loadAd(parentActivity, "unlock", adLocationUnlock, false);
                                        AdLoader.loadAd(parentActivity, "enter_detail_special", AdType.Companion.listOf("admob_native_ad_enter_detail_sepcial"), false);
                                        TaskDetailDialog taskDetailDialogFragment = taskHandler.dialog;
                                        // 7000L / 10 evaluates to 700, which is passed to the
                                        // timer. The timer is kept on the dialog, so the null
                                        // check below reads it back from there.
                                        taskDetailDialogFragment.previewCountDown = new RewardVideoCountDownTimer(parentActivity, unlockAdCallback, taskDetailDialogFragment, 7000L / 10);
                                        CountDownTimer countDownTimer = taskHandler.dialog.previewCountDown;
                                        if (countDownTimer != null) {
                                            countDownTimer.start();
                                        }
                                    }
                                }
                                // isBlindPreview is set in all three unlock branches once
                                // briefModel exists.
                                this.detailFragment.isBlindPreview = true;
                                return;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("briefModel");
                            throw null;
                        }
                    }
                    // The watch-ad path: the open is recorded, then a WatchAdDialog for
                    // "unlock_pics" is shown, and WatchAdListener receives the tag and the
                    // fragment manager to continue from there.
                    String id4 = taskBrief.getId();
                    Intrinsics.checkNotNullParameter(id4, "taskId");
                    TaskBriefModelHolder taskBriefModelHolder2 = taskHandler.dialog.briefModel;
                    if (taskBriefModelHolder2 != null) {
                        taskBriefModelHolder2.recordOpen(id4, this.detailFragment.sourceTag);
                        FragmentManager supportFragmentManager4 = parentActivity.getSupportFragmentManager();
                        Intrinsics.checkNotNullExpressionValue(supportFragmentManager4, "parentActivity.supportFragmentManager");
                        WatchAdDialog newInstance3 = WatchAdDialog.Companion.newInstance("unlock_pics");
                        newInstance3.setListener(new WatchAdListener(taskHandler, taskBrief, this.detailFragment, dailyTag, parentActivity, supportFragmentManager4));
                        newInstance3.show(supportFragmentManager4, "watch_ad_to_unlock");
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("briefModel");
                    throw null;
                }
            } else {
                RecommendTaskListener.startTaskIfAllowed(taskHandler, taskBrief);
                return;
            }
        } else {
            // sourceTag was set from a non-null key at the start, and the null check still
            // replaces a null with "" before openTaskWithAd.
            String str3 = this.detailFragment.sourceTag;
            if (str3 == null) {
                str3 = "";
            }
            taskHandler.openTaskWithAd(dailyTag, taskBrief, str3);
        }
    }

    public final LiveData taskInfoLiveData;
    public final FragmentActivity parentActivity;
    public final TaskDetailDialog detailFragment;
    public final PaintingTaskBrief task;
    public final RecommendTaskListener taskHandler;

    /**
     * Logs the call, returns without action for a null intent, passes the intent to
     * BrandSafetyUtils.detectAdClick with "bolts", then starts it from the fragment.
     */
    public static void safedk_Fragment_startActivity_d519b2d71bdac81b1d20f350086c68e6(Fragment fragment, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "bolts");
        fragment.startActivity(intent);

    }
}
