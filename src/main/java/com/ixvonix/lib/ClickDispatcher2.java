/*
 * Turns one click listener class into many by pairing a target object with a selector number.
 * onClick casts the target to the type that number expects and runs that screen's action, such as
 * closing an activity or dialog, opening a dialog, starting a painting task, launching a purchase
 * or Google sign-in, or paging a view. Most branches also send an analytics event as a Bundle
 * through Analytics.Tracker. Unset fields throw UninitializedPropertyAccessException naming the
 * field. The two static helpers run an intent through SafeDK's ad click check before starting it,
 * and the sign-in branch uses the for-result one.
 */
package com.ixvonix.lib;


import kotlin.Triple;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PointF;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.coloring.book.paint.by.number.sing2.R;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.paintColor.calendarview.weiget.CalendarView;
import com.norsalix.art.activity.AddWidgetActivity;
import com.norsalix.art.activity.BadgeEventActivity;
import com.norsalix.art.activity.BadgeQuestActivity;
import com.norsalix.art.activity.CardEventActivity;
import com.norsalix.art.activity.CropActivity;
import com.norsalix.art.activity.DiamondRewardFinishActivity;
import com.norsalix.art.activity.EventStoreActivity;
import com.norsalix.art.activity.FeedbackActivity;
import com.norsalix.art.activity.HalloweenPromotionStoreActivity;
import com.norsalix.art.activity.LogInActivity;
import com.norsalix.art.activity.PaintingTaskActivity;
import com.norsalix.art.activity.PuzzleEventActivity;
import com.norsalix.art.activity.SearchActivity;
import com.norsalix.art.activity.SettingsActivity;
import com.norsalix.art.database.entity.UnlockTaskInfo;
import com.norsalix.art.model.CardEventInfo;
import com.norsalix.art.model.EventItem;
import com.norsalix.art.model.ExecuteStatus;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.view.CardEventTaskView;
import com.norsalix.art.view.EventStorePropsView;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

// Click listener that runs one of several handlers, chosen by which, on target.
public final class ClickDispatcher2 implements View.OnClickListener {
    /**
     * Selects the branch in onClick; values with no case of their own, such as 0 or 25, fall to
     * the default branch, which expects a TaskFinishedShareDialog.
     */
    public final int which;
    /**
     * Cast in onClick to the type the chosen case needs, so pairing a which with the wrong kind of
     * object fails with a ClassCastException on click; all cases but 21 also reject a null target
     * through checkNotNullParameter before acting.
     */
    public final Object target;

    public ClickDispatcher2(Object target, int which) {
        this.which = which;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Each branch returns right after its action, so no case falls through into the next.
        switch (this.which) {
            case 3:
                AddWidgetActivity addWidgetActivity = (AddWidgetActivity) this.target;
                int initialState = AddWidgetActivity.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(addWidgetActivity, "this$0");
                addWidgetActivity.showAdRewardDialog();
                return;
            case 4:
                BadgeEventActivity badgeEventActivity = (BadgeEventActivity) this.target;
                int badgeDefaultFlag = BadgeEventActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(badgeEventActivity, "this$0");
                badgeEventActivity.finish();
                return;
            case 5:
                BadgeQuestActivity badgeQuestActivity = (BadgeQuestActivity) this.target;
                Intrinsics.checkNotNullParameter(badgeQuestActivity, "this$0");
                // An uninitialized pager throws; when it already shows page 0 nothing happens,
                // otherwise it scrolls smoothly back to page 0.
                ViewPager pager = badgeQuestActivity.pager;
                if (pager != null) {
                    if (pager.getCurrentItem() != 0) {
                        ViewPager currentPager = badgeQuestActivity.pager;
                        if (currentPager != null) {
                            currentPager.setCurrentItem(0, true);
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("pager");
                            throw null;
                        }
                    }
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("pager");
                throw null;
            case 6:
                CardEventActivity cardEventActivity = (CardEventActivity) this.target;
                String currentEventKey = CardEventActivity.currentEventKey;
                Intrinsics.checkNotNullParameter(cardEventActivity, "this$0");
                // Only clicks on a CardEventTaskView carrying a task brief do anything, and only
                // while the activity has event info and is not mid-unlock; every other click
                // reaches the bare return below.
                CardEventTaskView cardEventTaskView = view instanceof CardEventTaskView ? (CardEventTaskView) view : null;
                if (cardEventTaskView != null) {
                    PaintingTaskBrief taskBrief = cardEventTaskView.getTaskBrief();
                    if (taskBrief != null) {
                        CardEventInfo cardEventInfo = cardEventActivity.eventInfo;
                        if (cardEventInfo != null && !cardEventActivity.isUnlocking) {
                            int found = 0;
                            // Locked tasks only get a toast and report no analytics, because the
                            // analytics block sits inside the unlocked branch.
                            if (cardEventTaskView.getLocked()) {
                                int defaultDuration = ToastHelper.DEFAULT_DURATION;
                                ToastHelper toast = ToastHelper.Companion.makeText(cardEventActivity, R.string.card_event_locked, 1);
                                // Looks up a view by a fixed id in the activity and, if it is a
                                // TextView, changes its gravity before the toast is shown.
                                View messageView = cardEventActivity.findViewById(16908299);
                                TextView textView = messageView instanceof TextView ? (TextView) messageView : null;
                                if (textView != null) {
                                    textView.setGravity(17);
                                }
                                toast.show();
                            } else {
                                // Read again here; if it is null now, no task action runs, but the
                                // click is still reported below using the info captured at the
                                // top.
                                CardEventInfo currentInfo = cardEventActivity.eventInfo;
                                if (currentInfo != null) {
                                    // Finished tasks open a detail dialog instead of restarting,
                                    // unless the id is still in processingTaskIds, in which case
                                    // the click is only logged.
                                    if (taskBrief.getExecuteStatus() == ExecuteStatus.Done) {
                                        String id = taskBrief.getId();
                                        if (cardEventActivity.processingTaskIds.contains(id)) {
                                            Helpers.logConcat("Task ", id, " is in processing.", "CardEventActivity");
                                        } else {
                                            TaskDetailDialog taskDetailDialogFragment = TaskDetailDialog.Companion.newInstance(id, taskBrief);
                                            // Non-cancelable, so back presses and outside taps do
                                            // not close it; the tag names the fragment in the
                                            // manager.
                                            taskDetailDialogFragment.setCancelable(false);
                                            FragmentManager supportFragmentManager = cardEventActivity.getSupportFragmentManager();
                                            Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
                                            taskDetailDialogFragment.show(supportFragmentManager, "task_detail_dialog");
                                        }
                                    } else {
                                        // With ads on, a task goes through the ad hint only when
                                        // it appears in none of three places: unlockTaskInfos, the
                                        // saved unlocked-id list, or the debugging event key; a
                                        // match in any one starts the task directly.
                                        if (AppFlags.isAdEnabled()) {
                                            List<UnlockTaskInfo> unlockTaskInfos = cardEventActivity.unlockTaskInfos;
                                            // For a non-empty list the loop sets found to 1 at the
                                            // first entry whose taskId equals the brief's id; an
                                            // empty list leaves found at 0.
                                            if (!(unlockTaskInfos instanceof Collection) || !unlockTaskInfos.isEmpty()) {
                                                Iterator<UnlockTaskInfo> it = unlockTaskInfos.iterator();
                                                while (it.hasNext()) {
                                                    if (Intrinsics.areEqual(it.next().taskId, taskBrief.getId())) {
                                                        found = 1;
                                                        break;
                                                    }
                                                }
                                            }
                                            if (found == 0 && !currentInfo.getCardEventSaveInfo().getUnlockedTaskIdList().contains(taskBrief.getId()) && !Intrinsics.areEqual(EventItem.Companion.getDebuggingCardEventKey(), currentInfo.getId())) {
                                                // When AdHintTracker says no hint should show for
                                                // ad_special_card, the task starts at once;
                                                // otherwise the loading view is made visible and the
                                                // floating animator runs with RewardAdCallback2
                                                // holding the brief.
                                                if (!AdHintTracker.shouldShow(cardEventActivity, "ad_special_card", true)) {
                                                    cardEventActivity.startTask(taskBrief);
                                                } else {
                                                    View loadingView = cardEventActivity.loadingView;
                                                    if (loadingView != null) {
                                                        loadingView.setVisibility(0);
                                                        cardEventActivity.leftFloatAnimator.show(cardEventActivity, new RewardAdCallback2(cardEventActivity, taskBrief));
                                                    } else {
                                                        Intrinsics.throwUninitializedPropertyAccessException("loadingView");
                                                        throw null;
                                                    }
                                                }
                                            } else {
                                                cardEventActivity.startTask(taskBrief);
                                            }
                                        } else {
                                            cardEventActivity.startTask(taskBrief);
                                        }
                                    }
                                }
                                // Reports CardEvent_Image_onClick with the task id as cardName and
                                // the event id from the info captured at the top, for every
                                // unlocked-card click whatever action ran above.
                                Context cardContext = Analytics.appContext;
                                Bundle cardBundle = new Bundle();
                                cardBundle.putString("cardName", taskBrief.getId());
                                cardBundle.putString("eventKey", cardEventInfo.getId());
                                Unit cardUnit = Unit.INSTANCE;
                                Analytics.Tracker.reportEvent(cardBundle, "CardEvent_Image_onClick");
                                return;
                            }
                        }
                    }
                }
                return;
            case 7:
                CropActivity cropActivity = (CropActivity) this.target;
                Intrinsics.checkNotNullParameter(cropActivity, "this$0");
                cropActivity.onBackPressed();
                return;
            case 8:
                DiamondRewardFinishActivity rewardFinishActivity = (DiamondRewardFinishActivity) this.target;
                Intrinsics.checkNotNullParameter(rewardFinishActivity, "this$0");
                // A reward already given just closes the screen; otherwise it closes with
                // getRewardAmount. In both cases the click is reported afterwards.
                if (rewardFinishActivity.getRewardGiven()) {
                    rewardFinishActivity.finish();
                } else {
                    rewardFinishActivity.finishWithReward(rewardFinishActivity.getRewardAmount());
                }
                Context rewardContext = Analytics.appContext;
                // Example: an analytics prefix of Daily yields Daily_RewardsWindow_onClick, sent
                // with btn set to cancel.
                String rewardEventName = rewardFinishActivity.getAnalyticsPrefix() + "_RewardsWindow_onClick";
                Bundle rewardBundle = WindowUtils.bundleOf("btn", "cancel");
                Unit rewardUnit = Unit.INSTANCE;
                Analytics.Tracker.reportEvent(rewardBundle, rewardEventName);
                return;
            case 9:
                EventStoreActivity eventStoreActivity = (EventStoreActivity) this.target;
                int storeInitialIndex = EventStoreActivity.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(eventStoreActivity, "this$0");
                EventStorePropsView eventStorePropsView = eventStoreActivity.props2000View;
                // Purchase is offered only when the props view exists and is not yet purchased; a
                // missing view or a bought item makes the click do nothing.
                boolean canBuy = (eventStorePropsView == null || eventStorePropsView.isPurchased()) ? false : true;
                if (canBuy) {
                    BillingViewModel billingViewModel = eventStoreActivity.mBillingViewModel;
                    if (billingViewModel != null) {
                        // Starts billing for the fixed product id 0.99_2000cardprops as an inapp
                        // product; an unset billing view model throws instead.
                        billingViewModel.launchPurchase(eventStoreActivity, "0.99_2000cardprops", "inapp", null);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("billingViewModel");
                        throw null;
                    }
                }
                return;
            case 10:
                FeedbackActivity feedbackActivity = (FeedbackActivity) this.target;
                Intrinsics.checkNotNullParameter(feedbackActivity, "this$0");
                feedbackActivity.finish();
                return;
            case 11:
                CheckInViewHolder checkInViewHolder = (CheckInViewHolder) this.target;
                Triple<Integer, Integer, Integer> dayCountOverride = CheckInViewHolder.dayCountOverride;
                Intrinsics.checkNotNullParameter(checkInViewHolder, "this$0");
                // Disabled buttons ignore the click. An enabled one notifies the listener if one
                // is set, records the 25_days reward as claimed, and then refreshes the reward
                // buttons after that record is made.
                if (view.isEnabled()) {
                    CheckInAdapter.CheckInListener checkInListener = checkInViewHolder.listener;
                    if (checkInListener != null) {
                        checkInListener.onClaim();
                    }
                    checkInViewHolder.addRewardClaimed("25_days");
                    checkInViewHolder.updateRewardButtons();
                    return;
                }
                return;
            case 12:
                HalloweenPromotionStoreActivity halloweenStoreActivity = (HalloweenPromotionStoreActivity) this.target;
                Intrinsics.checkNotNullParameter(halloweenStoreActivity, "this$0");
                // Switches the store to the yearly discount plan, then reports the button as year.
                halloweenStoreActivity.applyPlanType(SubscriptionPlan.YEARLY_DISCOUNT);
                Context storeContext = Analytics.appContext;
                Bundle storeBundle = WindowUtils.bundleOf("button", "year");
                Unit storeUnit = Unit.INSTANCE;
                Analytics.Tracker.reportEvent(storeBundle, "store_subscribe_onClick");
                return;
            case 13:
                LogInActivity logInActivity = (LogInActivity) this.target;
                Intrinsics.checkNotNullParameter(logInActivity, "this$0");
                // A non-null constant, so the sign-in intent is launched for a result carrying
                // request code 9002.
                Integer requestCode = 9002;
                // Asks for an ID token for the app's web client id, plus the email address, on top
                // of the default sign-in.
                GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestIdToken(logInActivity.getString(R.string.default_web_client_id)).requestEmail().build();
                Intrinsics.checkNotNullExpressionValue(options, "Builder(GoogleSignInOpti\u2026il()\n            .build()");
                GoogleSignInClient client = GoogleSignIn.getClient(logInActivity, options);
                // If no client or no intent is obtained, the click ends without starting anything.
                Intent intent = client != null ? client.getSignInIntent() : null;
                if (intent != null) {
                    if (requestCode != null) {
                        safeStartActivityForResult(logInActivity, intent, requestCode);
                        return;
                    } else {
                        safeStartActivity(logInActivity, intent);
                        return;
                    }
                } else {
                    return;
                }
            case 14:
                PaintingTaskActivity paintingTaskActivity = (PaintingTaskActivity) this.target;
                Intrinsics.checkNotNullParameter(paintingTaskActivity, "this$0");
                View resetScaleButton = paintingTaskActivity.ivResetScale;
                if (resetScaleButton != null) {
                    // The reset button is hidden first, even when the animation below is skipped.
                    resetScaleButton.setVisibility(8);
                    SubsamplingScaleImageView taskView = paintingTaskActivity.taskView;
                    if (taskView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("taskView");
                        throw null;
                    }
                    // With a source width of 0 there is nothing to center on, so no animation
                    // runs.
                    if (taskView.getSWidth() != 0) {
                        float minScale = taskView.getMinScale();
                        // Targets the image middle at minimum scale; a 1000x600 source gives
                        // center (500.0, 300.0). A null builder skips the 300 ms animation.
                        PointF pointF = new PointF(taskView.getSWidth() / 2f, taskView.getSHeight() / 2f);
                        AppLogger.log("PaintingTaskView", "resetScaleCenter targetScale = " + minScale + ", targetCenter = (" + pointF.x + ", " + pointF.y + ')');
                        SubsamplingScaleImageView.AnimationBuilder animateScaleAndCenter = taskView.animateScaleAndCenter(minScale, pointF);
                        if (animateScaleAndCenter != null) {
                            animateScaleAndCenter.withDuration(300L);
                            animateScaleAndCenter.start();
                            return;
                        }
                        return;
                    }
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("ivResetScale");
                throw null;
            case 15:
                PuzzleEventActivity puzzleEventActivity = (PuzzleEventActivity) this.target;
                Intrinsics.checkNotNullParameter(puzzleEventActivity, "this$0");
                puzzleEventActivity.onColorButtonClick();
                return;
            case 16:
                SearchActivity searchActivity = (SearchActivity) this.target;
                Intrinsics.checkNotNullParameter(searchActivity, "this$0");
                // Retries the last search keyword, then reports the try-again click.
                searchActivity.search(searchActivity.lastKeyword);
                Context searchContext = Analytics.appContext;
                Analytics.Tracker.reportSimpleEvent("ErrorMessage_TryAgainButton_onClick");
                return;
            case 17:
                SettingsActivity settingsActivity = (SettingsActivity) this.target;
                Intrinsics.checkNotNullParameter(settingsActivity, "this$0");
                ClearCacheDialogFragment clearCacheDialogFragment = new ClearCacheDialogFragment();
                clearCacheDialogFragment.setCancelable(false);
                // The dialog calls back into clearCache, so the cache is cleared only when the
                // dialog invokes its listener; the click is reported as soon as the dialog is
                // shown.
                clearCacheDialogFragment.setListener(settingsActivity::clearCache);
                FragmentManager settingsFragmentManager = settingsActivity.getSupportFragmentManager();
                Intrinsics.checkNotNullExpressionValue(settingsFragmentManager, "supportFragmentManager");
                clearCacheDialogFragment.show(settingsFragmentManager, "clear_cache_dialog");
                Context settingsContext = Analytics.appContext;
                Bundle settingsBundle = WindowUtils.bundleOf("btn_text", "clear cache");
                Unit settingsUnit = Unit.INSTANCE;
                Analytics.Tracker.reportEvent(settingsBundle, "Settings_onClick");
                return;
            case 18:
                ApplySkinDialog dialogActions = (ApplySkinDialog) this.target;
                Intrinsics.checkNotNullParameter(dialogActions, "this$0");
                Context cancelContext = Analytics.appContext;
                // The event name depends on whether the skin can be applied, and the report
                // carries the source the dialog was opened from; it is sent before the dialog
                // closes.
                String logName = ApplySkinDialog.Companion.buildLogName(dialogActions.getCanApply(), true);
                Bundle cancelBundle = new Bundle();
                cancelBundle.putString("from", dialogActions.fromSource);
                cancelBundle.putString("btn_text", "cancel");
                Unit cancelUnit = Unit.INSTANCE;
                Analytics.Tracker.reportEvent(cancelBundle, logName);
                // Allows dismissal even after the host has saved its state, where a plain dismiss
                // would throw.
                dialogActions.dismissAllowingStateLoss();
                return;
            case 19:
                BadgeQuestRewardDialog badgeQuestRewardDialog = (BadgeQuestRewardDialog) this.target;
                Intrinsics.checkNotNullParameter(badgeQuestRewardDialog, "this$0");
                badgeQuestRewardDialog.dismissAllowingStateLoss();
                return;
            case 20:
                DailyGuideDialog dailyGuideDialog = (DailyGuideDialog) this.target;
                Intrinsics.checkNotNullParameter(dailyGuideDialog, "this$0");
                Context guideContext = Analytics.appContext;
                Bundle guideBundle = WindowUtils.bundleOf("Button", "View calendar");
                Unit guideUnit = Unit.INSTANCE;
                Analytics.Tracker.reportEvent(guideBundle, "daily_GuideDialog_onClick");
                // The listener is optional; the dialog closes whether or not one is set, after the
                // click is reported.
                GuideDialogListener guideListener = dailyGuideDialog.getListener();
                if (guideListener != null) {
                    guideListener.onConfirm();
                }
                dailyGuideDialog.dismissAllowingStateLoss();
                return;
            case 21:
                CalendarView calendarView = (CalendarView) this.target;
                int calendarInitialStyle = CalendarDialog.INITIAL_STYLE;
                Context pageContext = Analytics.appContext;
                Bundle pageBundle = WindowUtils.bundleOf("button", "Page");
                Unit pageUnit = Unit.INSTANCE;
                Analytics.Tracker.reportEvent(pageBundle, "Daily_Calendar_GuideDialog_onClick");
                // Steps one page back with a smooth scroll: from page 0 the index is -1 and
                // nothing changes, from page 3 it moves to page 2. The click is reported either
                // way.
                int previousItem = calendarView.getCurrentItem() - 1;
                if (previousItem >= 0) {
                    calendarView.setCurrentItem(previousItem, true);
                    return;
                }
                return;
            case 22:
                CheckInRewardDialog checkInRewardDialog = (CheckInRewardDialog) this.target;
                int checkInDefault = CheckInRewardDialog.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(checkInRewardDialog, "this$0");
                CheckInRewardDialog.RewardListener rewardListener = checkInRewardDialog.listener;
                if (rewardListener != null) {
                    // Tells the listener false, closes the dialog, then reports the reward type
                    // with button color.
                    rewardListener.onResult(false);
                }
                checkInRewardDialog.dismissAllowingStateLoss();
                Context checkInContext = Analytics.appContext;
                Bundle checkInBundle = new Bundle();
                checkInBundle.putString("type", checkInRewardDialog.getRewardType());
                checkInBundle.putString("button", "color");
                Unit checkInUnit = Unit.INSTANCE;
                Analytics.Tracker.reportEvent(checkInBundle, "CheckinEvent_DailyReward_onClick");
                return;
            case 23:
                ConstellationFinishDialog constellationFinishDialog = (ConstellationFinishDialog) this.target;
                int finishNoValue = ConstellationFinishDialog.NO_VALUE;
                Intrinsics.checkNotNullParameter(constellationFinishDialog, "this$0");
                ConstellationFinishDialog.FinishDialogListener finishDialogListener = constellationFinishDialog.listener;
                if (finishDialogListener != null) {
                    // Notifies the listener if one is set and reports the share click; this branch
                    // does not dismiss the dialog.
                    finishDialogListener.onConfirm();
                }
                Context shareContext = Analytics.appContext;
                Bundle shareBundle = WindowUtils.bundleOf("button", "share");
                Unit shareUnit = Unit.INSTANCE;
                Analytics.Tracker.reportEvent(shareBundle, "GachaEvent_GetGiftDialog_onClick");
                return;
            case 24:
                DiamondConfirmDialog diamondPurchaseConfirmDialog = (DiamondConfirmDialog) this.target;
                Intrinsics.checkNotNullParameter(diamondPurchaseConfirmDialog, "this$0");
                diamondPurchaseConfirmDialog.dismissAllowingStateLoss();
                return;
            case 27:
                FbEventListFragment fbEventListFragment = (FbEventListFragment) this.target;
                String fbEventTag = FbEventListFragment.tag;
                Intrinsics.checkNotNullParameter(fbEventListFragment, "this$0");
                SwipeRefreshLayout swipeRefreshLayout = fbEventListFragment.swipeLayout;
                // The spinner is turned on before the refresh is requested; the layout is checked
                // first, so a missing view model throws after refreshing is already set.
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(true);
                    if (fbEventListFragment.fbEventListViewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("fbEventListViewModel");
                        throw null;
                    }
                    fbEventListFragment.fbEventListViewModel.refresh();
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("swipeLayout");
                throw null;
            case 28:
                FuriousRacingEventDialog2 racingEventDialog = (FuriousRacingEventDialog2) this.target;
                String racingTag = FuriousRacingEventDialog2.TAG;
                Intrinsics.checkNotNullParameter(racingEventDialog, "this$0");
                racingEventDialog.onActionClick();
                return;
            default:
                // Catches every which without its own case; the close click is reported before the
                // share dialog is dismissed.
                TaskFinishedShareDialog shareDialog = (TaskFinishedShareDialog) this.target;
                Intrinsics.checkNotNullParameter(shareDialog, "this$0");
                Context closeContext = Analytics.appContext;
                Bundle closeBundle = WindowUtils.bundleOf("button", "close");
                Unit closeUnit = Unit.INSTANCE;
                Analytics.Tracker.reportEvent(closeBundle, "TaskFinishedActivity_ShareDialog_onClick");
                shareDialog.dismissAllowingStateLoss();
                return;
        }
    }

    // Starts the intent after SafeDK's ad click detection.
    public static void safeStartActivity(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        // A null intent is dropped after the log line, so nothing starts and no exception is
        // raised.
        if (intent == null) {
            return;
        }
        // The check runs before the launch, so it sees every intent this helper starts.
        BrandSafetyUtils.detectAdClick(intent, "bolts");
        activity.startActivity(intent);
    }

    // Starts the intent for a result after SafeDK's ad click detection.
    public static void safeStartActivityForResult(ComponentActivity activity,
            Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/activity/ComponentActivity;->startActivityForResult(Landroid/content/Intent;I)V");
        // Same null handling as safeStartActivity; the request code is passed through unchanged,
        // so the activity can match the returned result to this launch.
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "bolts");
        activity.startActivityForResult(intent, requestCode);
    }
}
