/*
 * Shared click handler whose behaviour is chosen by the integer id fixed at construction. Two
 * untyped objects, source and target, carry what that branch needs, usually the owning screen or
 * view holder plus the clicked item or a context. onClick casts both objects to the types its
 * branch expects, runs that branch's action, and in many branches then sends an analytics event
 * through Analytics.Tracker. Ids without their own branch fall to the default case, and
 * startActivityChecked is the helper the explore-more branch uses to open its subpage.
 */
package com.ixvonix.lib;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DiffUtil;

import com.coloring.book.paint.by.number.sing2.R;
import com.norsalix.art.PaintingApplication;
import com.norsalix.art.activity.PaintingTaskListActivity;
import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity;
import com.norsalix.art.model.EventItem;
import com.norsalix.art.model.NewsInfo;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.view.LoadingView;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.pubnative.lite.sdk.models.Ad;
import net.pubnative.lite.sdk.models.ContentInfoIconAction;
import net.pubnative.lite.sdk.views.PNAPIContentInfoView;

public final class MultiActionClickListener implements View.OnClickListener {
    /**
     * Picks the branch that onClick runs; set once in the constructor and never changed.
     */
    public final int id;
    /**
     * First captured object, cast per branch: the finished-task screen for id 0, the task brief
     * for id 5, the news item for id 12.
     */
    public final Object source;
    /**
     * Second captured object, also cast per branch: the task id string for id 0, the parent
     * activity for ids 6 and 7.
     */
    public final Object target;

    public MultiActionClickListener(int i, Object obj, Object obj2) {
        this.id = i;
        this.source = obj;
        this.target = obj2;
    }

    @Override
    public final void onClick(View view) {
        List list;
        Bundle bundle;
        DiscoverFragment discoverFragment;
        // Each branch first casts source and target and null-checks the non-null ones, so a
        // listener built with the wrong id or object types fails with an exception at click time.
        switch (this.id) {
            // Id 0: with external links on, the share greeting dialog opens for the screen's task
            // type and the task id in target; otherwise the screen's own share handler runs. No
            // event is reported here.
            case 0:
                final TaskFinishedWithRecommendListActivity taskFinishedWithRecommendListActivity = (TaskFinishedWithRecommendListActivity) this.source;
                final String str = (String) this.target;
                list = TaskFinishedWithRecommendListActivity.UNLOCK_AD_LOCATIONS;
                Intrinsics.checkNotNullParameter(taskFinishedWithRecommendListActivity, "this$0");
                Intrinsics.checkNotNullParameter(str, "$taskId");
                if (FeatureFlags2.isExternalLinks()) {
                    taskFinishedWithRecommendListActivity.showShareGreetDialog(taskFinishedWithRecommendListActivity.taskType, str);
                    break;
                }
                taskFinishedWithRecommendListActivity.onShareClick();
                break;
            // Id 1: closes the badge gift dialog and reports a close press with the event key
            // taken from target.
            case 1:
                final BadgeEventDialog badgeEventDialog = (BadgeEventDialog) this.source;
                final String str2 = (String) this.target;
                int i = BadgeEventDialog.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(badgeEventDialog, "this$0");
                Intrinsics.checkNotNullParameter(str2, "$id");
                // Allowing state loss lets the dismissal go through even after the host has saved
                // its instance state.
                badgeEventDialog.dismissAllowingStateLoss();
                Context appContext2 = Analytics.appContext;
                bundle = BundleBuilder.build("button", "close", "eventKey", str2);
                Unit unit = Unit.INSTANCE;
                Analytics.Tracker.reportEvent(bundle, "BadgeEvent_GiftDialog_onClick");
                break;
            // Id 2: opens the tapped event with source event, then reports its id as eventKey
            // along with type card and from latest.
            case 2:
                final TabPagerFragment eventFragment = (TabPagerFragment) this.source;
                final EventItem eventItem = (EventItem) this.target;
                String str3 = TabPagerFragment.TAG;
                Intrinsics.checkNotNullParameter(eventFragment, "this$0");
                Intrinsics.checkNotNullParameter(eventItem, "$event");
                eventFragment.openEvent(eventItem, "event");
                Context appContext3 = Analytics.appContext;
                bundle = new Bundle();
                bundle.putString("eventKey", eventItem.getId());
                bundle.putString("type", "card");
                bundle.putString("from", "latest");
                Unit unit2 = Unit.INSTANCE;
                Analytics.Tracker.reportEvent(bundle, "EventPage_Event_onClick");
                break;
            // Id 4 confirms logout: source is the parent activity and target the dialog, the
            // reverse of ids 0 to 2.
            case 4:
                FragmentActivity fragmentActivity2 = (FragmentActivity) this.source;
                LogoutDialog logoutDialog = (LogoutDialog) this.target;
                int i2 = LogoutDialog.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(fragmentActivity2, "$parentActivity");
                Intrinsics.checkNotNullParameter(logoutDialog, "this$0");
                SyncManager.INSTANCE.getClass();
                // The LOGGING_OUT state is stored before the remote-data check starts, so it is
                // already set by the time that check begins.
                SyncManager.setLastSyncState(fragmentActivity2, "LOGGING_OUT");
                SyncManager.checkRemoteDataThenLogIn(fragmentActivity2, new LogoutCallback(logoutDialog));
                logoutDialog.dismissAllowingStateLoss();
                Context appContext4 = Analytics.appContext;
                bundle = BundleHelper.create("btn", "confirm");
                bundle.putString("from", logoutDialog.getPageName());
                Unit unit3 = Unit.INSTANCE;
                Analytics.Tracker.reportEvent(bundle, "Logout_Window_onClick");
                break;
            // Id 5: source is a task brief that may be null and target the lucky flop dialog; a
            // null brief does nothing at all.
            case 5:
                PaintingTaskBrief paintingTaskBrief = (PaintingTaskBrief) this.source;
                LuckyFlopDialog luckyFlopDialog = (LuckyFlopDialog) this.target;
                int i3 = LuckyFlopDialog.ZERO_VALUE;
                Intrinsics.checkNotNullParameter(luckyFlopDialog, "this$0");
                // z records that a brief was present, so the open step below runs only after a
                // card event has been reported.
                boolean z = false;
                if (paintingTaskBrief != null) {
                    // Rare and ordinary cards send the same bundle under different event names.
                    if (paintingTaskBrief.isRare()) {
                        Context appContext5 = Analytics.appContext;
                        bundle = BundleHelper.create("button", "picture");
                        Unit unit4 = Unit.INSTANCE;
                        Analytics.Tracker.reportEvent(bundle, "Discover_Flop_Result_RareCard_onCreate");
                    } else {
                        Context appContext6 = Analytics.appContext;
                        bundle = BundleHelper.create("button", "picture");
                        Unit unit5 = Unit.INSTANCE;
                        Analytics.Tracker.reportEvent(bundle, "Discover_Flop_OrdinaryCard_onCreate");
                    }
                    z = true;
                }
                if (z) {
                    Fragment parentFragment = luckyFlopDialog.getParentFragment();
                    // Only a DiscoverFragment parent can open the task; any other parent, or none,
                    // leaves the click with just its report.
                    if (parentFragment instanceof DiscoverFragment) {
                        discoverFragment = (DiscoverFragment) parentFragment;
                    } else {
                        discoverFragment = null;
                    }
                    if (discoverFragment != null) {
                        // The dialog's loading view and a CoverDelayAction for the dialog go
                        // along; requireView throws if the dialog has no view.
                        discoverFragment.openTask(paintingTaskBrief, "luckyFlop", (LoadingView) luckyFlopDialog.requireView().findViewById(R.id.loading), new LuckyFlopDialog.CoverDelayAction(luckyFlopDialog));
                        break;
                    }
                }
                break;
            // Id 6 starts the swim event. Without a pending unlock, a not-enough toast shows; with
            // no pending cards, or while loading, a loading toast shows; otherwise the event
            // starts.
            case 6:
                final SwimEventFragment swimEventFragment = (SwimEventFragment) this.source;
                final FragmentActivity fragmentActivity3 = (FragmentActivity) this.target;
                String str4 = SwimEventFragment.TAG;
                Intrinsics.checkNotNullParameter(swimEventFragment, "this$0");
                Intrinsics.checkNotNullParameter(fragmentActivity3, "$parentActivity");
                // hasShownEvent is set only on the start path, so once the event has started every
                // later click does nothing.
                if (!swimEventFragment.hasShownEvent) {
                    if (!swimEventFragment.hasPendingUnlock) {
                        int toastValue = ToastHelper.DEFAULT_VALUE;
                        ToastHelper.INSTANCE.makeText(fragmentActivity3, (int) R.string.toast_message_swim_start_not_enough, 0).show();
                    } else if (swimEventFragment.pendingCards.size() == 0 || swimEventFragment.isLoading) {
                        int toastValue2 = ToastHelper.DEFAULT_VALUE;
                        ToastHelper.INSTANCE.makeText(fragmentActivity3, (int) net.pubnative.lite.sdk.R.string.loading, 0).show();
                    } else {
                        // Marked before the animation starts so that a second click during it
                        // returns at once.
                        swimEventFragment.hasShownEvent = true;
                        FragmentActivity activity = swimEventFragment.getActivity();
                        if (activity != null) {
                            View view3 = swimEventFragment.btnClose;
                            if (view3 != null) {
                                view3.setEnabled(false);
                                // copy the cards under lock, then shuffle the copy
                                final ArrayList arrayList = new ArrayList();
                                // Shuffling the copy leaves pendingCards in its order, and the
                                // lock is held only while copying, not during the shuffle or
                                // animation.
                                synchronized (swimEventFragment.pendingCards) {
                                    for (kotlin.Pair bitmapPair : swimEventFragment.pendingCards) {
                                        arrayList.add(bitmapPair);
                                    }
                                    Unit unit6 = Unit.INSTANCE;
                                }
                                Collections.shuffle(arrayList);
                                // Four empty holders are handed to the animation along with the
                                // shuffled copy, the fragment and its activity.
                                final ValueHolder<View> valueHolder = new ValueHolder<>();
                                final ValueHolder<View> valueHolder2 = new ValueHolder<>();
                                final ValueHolder<ImageView> valueHolder3 = new ValueHolder<>();
                                final ValueHolder<View> valueHolder4 = new ValueHolder<>();
                                // The animation is started in a new scope built on the default
                                // dispatcher, and the code below runs without waiting for it.
                                new SwimPlaySelectAnimations(arrayList, valueHolder, valueHolder2, valueHolder3, valueHolder4, swimEventFragment, activity).launchIn(CoroutineScopeFactory.create(CoroutineBuilders.getDefaultDispatcher()));
                            } else {
                                // A null btnClose is an uninitialized late-init field, so this
                                // throws rather than starting without the button.
                                Intrinsics.throwUninitializedPropertyAccessException("btnClose");
                                throw null;
                            }
                        }
                        // This runs whether or not getActivity returned null, so the consume and
                        // start report still happen when no animation began.
                        ShellViewModel shellViewModel = swimEventFragment.shellViewModel;
                        if (shellViewModel != null) {
                            Number number;
                            Number number2 = (Integer) shellViewModel.getTaskLog().getValue();
                            // A missing task log value is read as 0, which stays below 300 and
                            // consumes nothing.
                            if (number2 == null) {
                                number = Integer.valueOf(0);
                            } else {
                                number = number2;
                            }
                            int intValue = number.intValue();
                            // Only the part above 300 is consumed: 450 consumes 150, exactly 300
                            // calls consume with 0, and anything lower makes no call.
                            if (intValue >= 300) {
                                ShellViewModel.consume(intValue - 300);
                            }
                            Context appContext7 = Analytics.appContext;
                            Analytics.Tracker.reportSimpleEvent("BikiniEvent_Start");
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("shellViewModel");
                            throw null;
                        }
                    }
                }
                break;
            // Id 7 continues a task from the My Works dialog, possibly after an ad, and reports
            // the press on every path.
            case 7:
                final TaskDetailDialog taskDetailDialogFragment = (TaskDetailDialog) this.source;
                final FragmentActivity fragmentActivity4 = (FragmentActivity) this.target;
                String str5 = TaskDetailDialog.TAG;
                Intrinsics.checkNotNullParameter(taskDetailDialogFragment, "this$0");
                Intrinsics.checkNotNullParameter(fragmentActivity4, "$parentActivity");
                BillingManager.INSTANCE.getClass();
                // With ads off, the task always opens directly with no ad.
                if (!AppFlags.enabled) {
                    taskDetailDialogFragment.openTaskForContinue();
                } else {
                    AdHintTracker.INSTANCE.getClass();
                    // If the ad hint is due, a ready ad is shown, or one is loaded when none is
                    // ready; each branch that shows or loads no ad opens the task directly.
                    if (AdHintTracker.shouldShow(fragmentActivity4, "ad_my_work_continue", true)) {
                        AdLoader.INSTANCE.getClass();
                        // No ad is ready: one is loaded for the dialog's continue locations when
                        // canShowAd allows, and the hint is tracked only in that case.
                        if (!AdController4.isAdReady("my_work_continue")) {
                            List<?> list2 = TaskDetailDialog.continueAdLocations;
                            if (AdLoader.canShowAd(fragmentActivity4, list2)) {
                                AdLoader.loadAd(fragmentActivity4, "my_work_continue", list2, new RecommendRefreshAction(taskDetailDialogFragment, fragmentActivity4, list2));
                                AdHintTracker.track("ad_my_work_continue");
                            } else {
                                taskDetailDialogFragment.openTaskForContinue();
                            }
                        } else {
                            // A ready ad is shown with RecommendRefreshAction as its follow-up; a
                            // false result means it did not show, so the task opens now and no
                            // hint is tracked.
                            if (AdController4.showAd("my_work_continue", new RecommendRefreshAction(taskDetailDialogFragment))) {
                                AdHintTracker.track("ad_my_work_continue");
                            } else {
                                taskDetailDialogFragment.openTaskForContinue();
                            }
                        }
                    } else {
                        taskDetailDialogFragment.openTaskForContinue();
                    }
                }
                Context appContext9 = Analytics.appContext;
                // The event name is MyWorks, then the status suffix, then _onClick; a suffix of
                // _Done would give MyWorks_Done_onClick.
                String eventName = StringBuilders.create("MyWorks").append(taskDetailDialogFragment.getStatusSuffix()).append("_onClick").toString();
                Bundle bundle2 = BundleHelper.create("button", "continue");
                Unit unit7 = Unit.INSTANCE;
                Analytics.Tracker.reportEvent(bundle2, eventName);
                break;
            // Id 8: passes the badge's hint reward count to the holder's callback when one is set;
            // the click is reported with the holder's label as badgeKey even when the callback is
            // null.
            case 8:
                BadgeQuestDetailHeaderViewHolder badgeQuestDetailViewHolder = (BadgeQuestDetailHeaderViewHolder) this.source;
                BadgeInfo badgeInfo = (BadgeInfo) this.target;
                int i4 = BadgeQuestDetailHeaderViewHolder.INITIAL_PROGRESS;
                Intrinsics.checkNotNullParameter(badgeQuestDetailViewHolder, "this$0");
                Intrinsics.checkNotNullParameter(badgeInfo, "$badgeInfo");
                BadgeDetailAdapter.Callback callback = badgeQuestDetailViewHolder.callback;
                if (callback != null) {
                    callback.onHintRewardClick(badgeInfo.hintRewardCount);
                }
                Context appContext10 = Analytics.appContext;
                bundle = BundleHelper.create("button", "hint_reward");
                bundle.putString("badgeKey", badgeQuestDetailViewHolder.label);
                Unit unit9 = Unit.INSTANCE;
                Analytics.Tracker.reportEvent(bundle, "BadgeDetailPage_Button_onClick");
                break;
            // Ids 9 and 10 differ only in the holder class cast from source; both hand the brief
            // to the holder's task click listener, do nothing when it is null, and send no report.
            case 9:
                DailyListAdapter.TaskViewHolder taskViewHolder = (DailyListAdapter.ThreeTaskViewHolder) this.source;
                PaintingTaskBrief paintingTaskBrief2 = (PaintingTaskBrief) this.target;
                                Intrinsics.checkNotNullParameter(taskViewHolder, "this$0");
                Intrinsics.checkNotNullParameter(paintingTaskBrief2, "$taskBrief");
                DailyListAdapter.TaskViewHolder.TaskClickListener taskClickListener = taskViewHolder.taskClickListener;
                if (taskClickListener != null) {
                    taskClickListener.onTaskClick(paintingTaskBrief2);
                    break;
                }
                break;
            case 10:
                DailyListAdapter.TaskViewHolder taskViewHolder2 = (DailyListAdapter.FourTaskViewHolder) this.source;
                PaintingTaskBrief paintingTaskBrief3 = (PaintingTaskBrief) this.target;
                                Intrinsics.checkNotNullParameter(taskViewHolder2, "this$0");
                Intrinsics.checkNotNullParameter(paintingTaskBrief3, "$taskBrief");
                DailyListAdapter.TaskViewHolder.TaskClickListener taskClickListener2 = taskViewHolder2.taskClickListener;
                if (taskClickListener2 != null) {
                    taskClickListener2.onTaskClick(paintingTaskBrief3);
                    break;
                }
                break;
            // Id 11: a daily colorize picture. Both branches call the holder's callback with a
            // fresh two-element array, the holder's position and true, and the click is reported
            // afterwards either way.
            case 11:
                final PaintingTaskBrief paintingTaskBrief4 = (PaintingTaskBrief) this.source;
                final DailyTasksAdapter.ColorizeViewHolder colorizeViewHolder = (DailyTasksAdapter.ColorizeViewHolder) this.target;
                                Intrinsics.checkNotNullParameter(paintingTaskBrief4, "$taskBrief");
                Intrinsics.checkNotNullParameter(colorizeViewHolder, "this$0");
                // Jigsaw briefs open at once. Other briefs first set the preload item, then open.
                if (paintingTaskBrief4.isJigsaw()) {
                    PaintingTaskListAdapter.ItemActionListener itemActionListener = colorizeViewHolder.callback;
                    if (itemActionListener != null) {
                        itemActionListener.onTaskClick(new int[2], paintingTaskBrief4, colorizeViewHolder.getPosition(), true, null, false);
                    }
                } else {
                                        String gifPreview = paintingTaskBrief4.getGifPreview();
                    // A null GIF preview or designer name becomes an empty string before
                    // setPreloadItem; a task type of 1 makes its fourth argument true.
                    if (gifPreview == null) {
                        gifPreview = "";
                    }
                    String preview = paintingTaskBrief4.getPreview(false, false);
                    String designerName = paintingTaskBrief4.getDesignerName();
                    PaintingApplication.setPreloadItem(gifPreview, preview, designerName == null ? "" : designerName, paintingTaskBrief4.getTaskType() == 1, "", false);
                    PaintingTaskListAdapter.ItemActionListener itemActionListener2 = colorizeViewHolder.callback;
                    if (itemActionListener2 != null) {
                        itemActionListener2.onTaskClick(new int[2], paintingTaskBrief4, colorizeViewHolder.getPosition(), true, null, false);
                    }
                }
                Context appContext11 = Analytics.appContext;
                bundle = BundleHelper.create("form", "Picture");
                Unit unit14 = Unit.INSTANCE;
                Analytics.Tracker.reportEvent(bundle, "Daily_ModulePic_onClick");
                break;
            // Id 12: a news item whose id equals invalid_id is ignored; any other item calls the
            // adapter listener's promo callback and reports its id as PostKey.
            case 12:
                NewsInfo newsInfo = (NewsInfo) this.source;
                final NewsAdapter newsAdapter = (NewsAdapter) this.target;
                Intrinsics.checkNotNullParameter(newsInfo, "$item");
                Intrinsics.checkNotNullParameter(newsAdapter, "this$0");
                if (!Intrinsics.areEqual(newsInfo.getId(), "invalid_id")) {
                    newsAdapter.listener.onChristmasPromoClicked();
                    Context appContext12 = Analytics.appContext;
                    bundle = new Bundle();
                    bundle.putString("PostKey", newsInfo.getId());
                    Unit unit15 = Unit.INSTANCE;
                    Analytics.Tracker.reportEvent(bundle, "Newspage_post_onClick");
                }
                break;
            // Id 13: the listener in source may be null and is then skipped; target is the context
            // used to open the explore_more subpage.
            case 13:
                final PaintingTaskListAdapter.ItemActionListener itemActionListener3 = (PaintingTaskListAdapter.ItemActionListener) this.source;
                final Context context = (Context) this.target;
                                Intrinsics.checkNotNullParameter(context, "$context");
                if (itemActionListener3 != null) {
                    itemActionListener3.onExploreMoreClick();
                }
                Boolean bool = FeatureFlags.ENABLE_MODULE;
                // A null flag throws here, before booleanValue is read, and the subpage opens only
                // when the flag is true.
                Intrinsics.checkNotNullExpressionValue(bool, "enableModule");
                if (bool.booleanValue()) {
                    startActivityChecked(context, PaintingTaskListActivity.IntentFactory.createSubpageIntent(context, "explore_more"));
                    break;
                }
                break;
            // Any id without a case, such as 3, lands here: source is cast to a content info view
            // and target to a content info icon action, and both go with the clicked view to Ad.e.
            default:
                PNAPIContentInfoView pNAPIContentInfoView = (PNAPIContentInfoView) this.source;
                Ad.e(pNAPIContentInfoView, (ContentInfoIconAction) this.target, view);
                break;
        }
    }

    /**
     * Logs a fixed line, returns early on a null intent, passes the intent to
     * BrandSafetyUtils.detectAdClick with the tag bolts, and then starts it from the given
     * context.
     */
    public static void startActivityChecked(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        // detectAdClick runs before startActivity, so it sees every intent that gets started here.
        BrandSafetyUtils.detectAdClick(intent, "bolts");
        context.startActivity(intent);
    }
}
