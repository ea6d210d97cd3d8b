/*
 * Routes click events from many screens through one View.OnClickListener: the int kind given to
 * the constructor picks a branch in onClick, which casts target and payload to the types that
 * branch expects. Most branches then forward the click to a listener held by target; others open
 * an activity, save state to preferences, start a purchase or report an analytics event. The three
 * fields are final, so an instance always runs the same branch. Branches that open an activity
 * from a fragment share startActivityFromFragment. A kind paired with objects of other types fails
 * with ClassCastException when clicked, not when the handler is built.
 */
package com.ixvonix.lib;

import com.chad.library.adapter.base.BaseQuickAdapter;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.coloring.book.paint.by.number.sing2.R;
import com.norsalix.art.activity.CardEventActivity;
import com.norsalix.art.activity.Merchandise;
import com.norsalix.art.activity.PaintingTaskListActivity;
import com.norsalix.art.model.Achievement;
import com.norsalix.art.model.CardEventInfo;
import com.norsalix.art.model.EventItem;
import com.norsalix.art.model.ItemTaskInfo;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.model.RewardsInfo;
import com.norsalix.art.model.ScratchcardReward;
import com.norsalix.art.model.TargetPageEnum;
import com.norsalix.art.model.TaskStatusEnum;
import com.norsalix.art.utils.FirebaseRemoteConfigManager;
import com.norsalix.art.view.AchievementReturnDayView;
import com.norsalix.art.view.ScratchcardScratchAreaView;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Each instance binds one branch to two captured objects and holds strong references to both, such
 * as a fragment or an activity, for as long as the view keeps this listener.
 */
public final class ClickHandler2 implements View.OnClickListener {
    /**
     * Selects the onClick branch; 0, 1, 3, 4, 5, 6, 8, 9, 11, 13, 15, 17, 18, 19, 20 and 21 have
     * their own case, and every other value, negative ones included, reaches the default
     * scratchcard branch.
     */
    public final int kind;
    /**
     * The object whose state or listener a branch uses; its required type depends on kind, for
     * example a BaseViewHolder for kind 0 or a CardEventActivity for kind 1.
     */
    public final Object target;
    /**
     * Second captured value, such as the adapter, event info, item, id or parent activity the
     * branch works on; kind 21 is the only branch that accepts it as null.
     */
    public final Object payload;

    /**
     * Stores the three values without any check; type casts and null checks happen only when
     * onClick runs.
     */
    public ClickHandler2(int i, Object obj2, Object obj3) {
        this.kind = i;
        this.target = obj2;
        this.payload = obj3;
    }

    @Override
    public final void onClick(View view) {
        // Every case ends in return, so exactly one branch runs per click and none falls through
        // to the next.
        switch (this.kind) {
            case 0: {
                RecyclerView.ViewHolder viewHolder = (BaseViewHolder) this.target;
                BaseQuickAdapter taskListAdapter = (BaseQuickAdapter) this.payload;
                // Each branch opens with these Kotlin checks, which throw NullPointerException
                // naming the captured value if it is null, before any other work is done.
                Intrinsics.checkNotNullParameter(viewHolder, "$viewHolder");
                Intrinsics.checkNotNullParameter(taskListAdapter, "this$0");
                int bindingAdapterPosition = viewHolder.getBindingAdapterPosition();
                // -1 is RecyclerView.NO_POSITION, returned while the holder is not bound to an
                // adapter position, such as during a removal; those clicks are dropped.
                if (bindingAdapterPosition != -1) {
                    int position = bindingAdapterPosition - 0;
                    Intrinsics.checkNotNullExpressionValue(view, "v");
                    // The adapter's item-child click listener is expected to be a TaskCardContext
                    // that pairs the task adapter with its dialog fragment; if none is set, the
                    // click does nothing.
                    TaskCardContext taskCardContext = (TaskCardContext) taskListAdapter.getOnItemChildClickListener();
                    if (taskCardContext != null) {
                        TaskItemAdapter taskItemAdapter = (TaskItemAdapter) taskCardContext.holder;
                        TaskListDialogFragment taskListDialogFragment = (TaskListDialogFragment) taskCardContext.fragment;
                        Intrinsics.checkNotNullParameter(taskItemAdapter, "$this_apply");
                        Intrinsics.checkNotNullParameter(taskListDialogFragment, "this$0");
                        // The position read from the clicked holder indexes the task adapter's
                        // data list, so both adapters must hold the same rows in the same order.
                        ItemTaskInfo itemTaskInfo = taskItemAdapter.getData().get(position);
                        // Only the operator button reacts; clicks on any other child view of the
                        // card are ignored.
                        if (view.getId() == R.id.tv_operator) {
                            int status = itemTaskInfo.getStatus();
                            // A task in default status gets the Go action, which opens a painting
                            // list; a task waiting for its reward gets the Receive action; any
                            // other status does nothing.
                            if (status == TaskStatusEnum.TASK_STATUS_DEFAULT.getValue()) {
                                String targetPage = itemTaskInfo.getTargetPage();
                                // Daily opens the daily list, category opens the category named by
                                // the task's target key, recommend opens tab 1, and any other
                                // target page falls back to the category key from remote config.
                                if (Intrinsics.areEqual(targetPage, TargetPageEnum.TARGET_PAGE_DAILY.getValue())) {
                                    startActivityFromFragment(taskListDialogFragment,
                                            PaintingTaskListActivity.IntentFactory.createDailyIntent(taskItemAdapter.getContext()));
                                } else if (Intrinsics.areEqual(targetPage, TargetPageEnum.TARGET_PAGE_CATEGORY.getValue())) {
                                    startActivityFromFragment(taskListDialogFragment,
                                            PaintingTaskListActivity.IntentFactory.createCategoryIntent(taskItemAdapter.getContext(), itemTaskInfo.getTargetKey()));
                                } else if (Intrinsics.areEqual(targetPage, TargetPageEnum.TARGET_PAGE_RECOMMEND.getValue())) {
                                    startActivityFromFragment(taskListDialogFragment,
                                            PaintingTaskListActivity.IntentFactory.createTabIntent(taskItemAdapter.getContext(), 1));
                                } else {
                                    Context context = taskItemAdapter.getContext();
                                    FirebaseRemoteConfigManager configManager = FirebaseRemoteConfigManager.instance;
                                    startActivityFromFragment(taskListDialogFragment,
                                            PaintingTaskListActivity.IntentFactory.createCategoryIntent(context,
                                                    FirebaseRemoteConfigManager.getInstance().getCategoryKey()));
                                }
                                // The Go event is reported after navigation is started, and only
                                // then is the dialog closed; dismissAllowingStateLoss avoids an
                                // IllegalStateException if the fragment's state was already saved
                                // while the new activity comes up.
                                Context appContext = Analytics.appContext;
                                Bundle bundle = new Bundle();
                                bundle.putInt("taskID", itemTaskInfo.getTaskId());
                                Unit unit = Unit.INSTANCE;
                                Analytics.Tracker.reportEvent(bundle, "TaskList_GoButton_onClick");
                                taskListDialogFragment.dismissAllowingStateLoss();
                            } else if (status == TaskStatusEnum.TASK_STATUS_WAIT_RECEIVE.getValue()) {
                                RewardsInfo rewards = itemTaskInfo.getRewards();
                                // With no rewards object both values passed are 0; rewards with
                                // hint 3 and adcard true pass 3 and 1.
                                int hint = rewards != null ? rewards.getHint() : 0;
                                RewardsInfo rewards2 = itemTaskInfo.getRewards();
                                // The callback is built with the task, its adapter, the row
                                // position and the fragment; the Receive event is logged right
                                // after the dialog is requested, before the callback has any
                                // result.
                                TaskListDialogFragment.showRewardDialog(taskListDialogFragment, hint,
                                        rewards2 != null && rewards2.getAdcard() ? 1 : 0,
                                        new ReceiveRewardCallback(itemTaskInfo, taskItemAdapter, position, taskListDialogFragment));
                                Context appContext2 = Analytics.appContext;
                                Bundle bundle2 = new Bundle();
                                bundle2.putInt("taskID", itemTaskInfo.getTaskId());
                                Unit unit2 = Unit.INSTANCE;
                                Analytics.Tracker.reportEvent(bundle2, "TaskList_ReceiveButton_onClick");
                            }
                        }
                    }
                }
                return;
            }
            case 1: {
                CardEventActivity cardEventActivity = (CardEventActivity) this.target;
                CardEventInfo cardEventInfo = (CardEventInfo) this.payload;
                String tag = CardEventActivity.TAG;
                Intrinsics.checkNotNullParameter(cardEventActivity, "this$0");
                Intrinsics.checkNotNullParameter(cardEventInfo, "$eventInfo");
                // While an unlock countdown runs isUnlocking is true, and any click in that time
                // is ignored without a toast.
                if (!cardEventActivity.isUnlocking) {
                    Boolean newEventEnabled = FeatureFlags.newEventEnabled;
                    boolean canUnlock;
                    // The two flag settings count props differently. With the flag off, only the
                    // saved item count counts. With it on, the shared-preference count counts, and
                    // unlimited props bypass the threshold. With no stored count (0) and a nonzero
                    // lottery threshold, only unlimited props allow an unlock.
                    if (!newEventEnabled) {
                        canUnlock = cardEventInfo.getCardEventSaveInfo().getItemCount() >= cardEventInfo.getLotteryPropsNum();
                    } else {
                        int propsCount = CoroutineLauncher.getPrefs().getInt("prefEventsPropsCount", 0);
                        canUnlock = cardEventActivity.isUnlimitedProps || propsCount >= cardEventInfo.getLotteryPropsNum();
                    }
                    // An event whose cards are all unlocked ignores the click entirely, with no
                    // toast, even when enough props are held.
                    if (!cardEventInfo.isAllUnlocked()) {
                        if (canUnlock) {
                            // The pending list is built from the activity's own eventInfo field
                            // rather than the captured payload; if that field is null, nothing
                            // happens and no prop is consumed.
                            CardEventInfo cardEventInfo2 = cardEventActivity.eventInfo;
                            if (cardEventInfo2 != null) {
                                List<String> taskIdList = cardEventInfo2.getCardEventSaveInfo().getTaskIdList();
                                ArrayList arrayList = new ArrayList();
                                // Collects the task ids not yet unlocked, in their stored order;
                                // for task ids [a, b, c] with [a] unlocked, the pending list is
                                // [b, c].
                                for (Object taskId : taskIdList) {
                                    if (!cardEventInfo2.getCardEventSaveInfo().getUnlockedTaskIdList().contains((String) taskId)) {
                                        arrayList.add(taskId);
                                    }
                                }
                                // With nothing left to unlock, no item is consumed and no start
                                // event is reported.
                                if (!arrayList.isEmpty()) {
                                    // consumeItem runs once per click however many tasks are
                                    // pending, and the UI is refreshed before either unlock path
                                    // starts.
                                    cardEventInfo2.consumeItem();
                                    cardEventActivity.refreshUi();
                                    // With two or more pending ids, such as [b, c], a countdown
                                    // over the list starts, is kept in countDownTimer, and
                                    // isUnlocking then blocks new clicks; with exactly one, it is
                                    // recorded and its dialog shown at once, with no countdown.
                                    if (arrayList.size() > 1) {
                                        (cardEventActivity.countDownTimer = new UnlockCountdown(cardEventActivity, arrayList, cardEventInfo2)).start();
                                        cardEventActivity.isUnlocking = true;
                                    } else {
                                        // The list holds exactly one element here, so firstOrNull
                                        // returns it; the check only skips a null id stored in the
                                        // list.
                                        String unlockedTaskId = (String) ListUtils.firstOrNull(arrayList);
                                        if (unlockedTaskId != null) {
                                            cardEventInfo2.recordTaskUnlocked(unlockedTaskId);
                                            cardEventActivity.showUnlockDialog(unlockedTaskId);
                                        }
                                    }
                                    // CardEvent_Start is reported on both the countdown and the
                                    // single-unlock path, keyed by the event id.
                                    Context appContext3 = Analytics.appContext;
                                    Bundle bundle3 = new Bundle();
                                    bundle3.putString("eventKey", cardEventInfo2.getId());
                                    Unit unit3 = Unit.INSTANCE;
                                    Analytics.Tracker.reportEvent(bundle3, "CardEvent_Start");
                                }
                            }
                        } else {
                            // The message follows the same flag as the threshold check: the newer
                            // event mode uses a fixed text, while the older one formats the props
                            // description into the string.
                            String string;
                            if (newEventEnabled) {
                                string = cardEventActivity.getString(R.string.princess_event_unlock_not_enough);
                            } else {
                                string = cardEventActivity.getString(R.string.card_event_unlock_not_enough, cardEventInfo.getPropsDesc());
                            }
                            Intrinsics.checkNotNullExpressionValue(string, "if (BuildConfig.enableNe\u2026psDesc)\n                }");
                            int duration = ToastHelper.DEFAULT_DURATION;
                            ToastHelper.Companion.makeText(cardEventActivity, string, 1).show();
                        }
                    }
                }
                return;
            }
            case 3: {
                // Forwards the download click for this badge to the holder's listener; with no
                // listener set, the click is dropped.
                BadgeAdapter2.BadgeViewHolder badgeViewHolder = (BadgeAdapter2.BadgeViewHolder) this.target;
                BadgeInfo badgeInfo = (BadgeInfo) this.payload;
                int typeItem = BadgeAdapter2.BadgeViewHolder.TYPE_ITEM;
                Intrinsics.checkNotNullParameter(badgeViewHolder, "this$0");
                Intrinsics.checkNotNullParameter(badgeInfo, "$badgeInfo");
                BadgeAdapter2.BadgeClickListener badgeClickListener = badgeViewHolder.listener;
                if (badgeClickListener != null) {
                    badgeClickListener.onBadgeDownloadClicked(badgeInfo);
                }
                return;
            }
            case 4: {
                // Opens the remote-config category list with the parent activity as the intent's
                // context, then notifies the fragment's listener of dismissal, which happens even
                // when the intent is null and nothing starts.
                BadgeQuestCollectedFragment badgeQuestCollectedFragment = (BadgeQuestCollectedFragment) this.target;
                FragmentActivity parentActivity = (FragmentActivity) this.payload;
                Intrinsics.checkNotNullParameter(badgeQuestCollectedFragment, "this$0");
                Intrinsics.checkNotNullParameter(parentActivity, "$parentActivity");
                startActivityFromFragment(badgeQuestCollectedFragment,
                        PaintingTaskListActivity.IntentFactory.createCategoryIntent(parentActivity, FirebaseRemoteConfigManager.getInstance(parentActivity).getCategoryKey()));
                BadgeQuestCollectedFragment.OnBadgeListener onBadgeListener = badgeQuestCollectedFragment.listener;
                if (onBadgeListener != null) {
                    onBadgeListener.onDismissed();
                }
                return;
            }
            case 5: {
                // Close button of the guide dialog: the dialog is dismissed first, then the click
                // is reported with button set to close plus the event id.
                BaseDialogFragment cardEventGuideDialog = (CardEventGuideDialog) this.target;
                CardEventInfo cardEventInfo3 = (CardEventInfo) this.payload;
                int dialogStyle = CardEventGuideDialog.DIALOG_STYLE;
                Intrinsics.checkNotNullParameter(cardEventGuideDialog, "this$0");
                Intrinsics.checkNotNullParameter(cardEventInfo3, "$eventInfo");
                cardEventGuideDialog.dismissAllowingStateLoss();
                Context appContext7 = Analytics.appContext;
                Bundle bundle = CommonHelpers.bundleOf("button", "close");
                bundle.putString("eventKey", cardEventInfo3.getId());
                Unit unit4 = Unit.INSTANCE;
                Analytics.Tracker.reportEvent(bundle, "CardEvent_GuideDialog_onClick");
                return;
            }
            case 6: {
                // Forwards the tapped event item to the adapter's click listener, if one is set.
                EventItemAdapter eventItemAdapter = (EventItemAdapter) this.target;
                EventItem eventItem = (EventItem) this.payload;
                Intrinsics.checkNotNullParameter(eventItemAdapter, "this$0");
                Intrinsics.checkNotNullParameter(eventItem, "$item");
                EventItemAdapter.ItemClickListener itemClickListener = eventItemAdapter.itemClickListener;
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(eventItem);
                }
                return;
            }
            case 8: {
                // Passes the captured key with the input field's text as read at click time; the
                // callback field is not null-checked, so it must be set before any click.
                InputDialog.InputHolder inputHolder = (InputDialog.InputHolder) this.target;
                String key = (String) this.payload;
                int viewType = InputDialog.InputHolder.VIEW_TYPE;
                Intrinsics.checkNotNullParameter(inputHolder, "this$0");
                Intrinsics.checkNotNullParameter(key, "$key");
                inputHolder.callback.onConfirm(key, inputHolder.input.getText().toString());
                return;
            }
            case 9: {
                // Opens the category list for the remote-config category key through the
                // three-argument createCategoryIntent with null as its last argument, then reports
                // an event with no parameters.
                EasterEventFragment easterEventFragment = (EasterEventFragment) this.target;
                FragmentActivity parentActivity = (FragmentActivity) this.payload;
                String tag = EasterEventFragment.TAG;
                Intrinsics.checkNotNullParameter(easterEventFragment, "this$0");
                Intrinsics.checkNotNullParameter(parentActivity, "$parentActivity");
                FirebaseRemoteConfigManager configManager = FirebaseRemoteConfigManager.instance;
                startActivityFromFragment(easterEventFragment,
                        PaintingTaskListActivity.createCategoryIntent(parentActivity,
                                FirebaseRemoteConfigManager.Companion.forContext(parentActivity).getCategoryKey(), null));
                Context appContext8 = Analytics.appContext;
                Analytics.Tracker.reportSimpleEvent("EasterEvent_GO_onClick");
                return;
            }
            case 11: {
                // Closes the return-day banner: hides its view, stores today's date as the close
                // day, then refreshes the fragment's views.
                BannerFragment bannerFragment = (BannerFragment) this.target;
                Context parentActivity = (FragmentActivity) this.payload;
                String tag = BannerFragment.TAG;
                Intrinsics.checkNotNullParameter(bannerFragment, "this$0");
                Intrinsics.checkNotNullParameter(parentActivity, "$parentActivity");
                View returnDayView = bannerFragment.returnDayView;
                if (returnDayView != null) {
                    // 8 is View.GONE, so the hidden view also gives up its layout space.
                    returnDayView.setVisibility(8);
                }
                int defaultDay = AchievementReturnDayView.DEFAULT_DAY;
                String currentDate = AchievementReturnDayView.ReturnDayHelper.currentDate();
                // Below API 26 the date is written through EventTracker.putString; from API 26 it
                // goes straight to the private misc_prefs file via apply(), which writes
                // asynchronously; both paths pass the same file name and key.
                if (Build.VERSION.SDK_INT < 26) {
                    EventTracker.putString("misc_prefs", "pref_achievement_return_day_close_day", currentDate);
                } else {
                    SharedPreferences sharedPreferences = parentActivity.getApplicationContext()
                            .getSharedPreferences("misc_prefs", 0);
                    Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.applicationConte\u2026ME, Context.MODE_PRIVATE)");
                    sharedPreferences.edit().putString("pref_achievement_return_day_close_day", currentDate).apply();
                }
                // Views are refreshed only after the preference write has been issued.
                bannerFragment.refreshViews();
                return;
            }
            case 13: {
                // The click is reported with the event id first, and the unlock dialog is
                // dismissed afterwards.
                BaseDialogFragment puzzleEventDialog = (PuzzleEventDialog) this.target;
                String id = (String) this.payload;
                int dialogStyle = PuzzleEventDialog.DIALOG_STYLE;
                Intrinsics.checkNotNullParameter(puzzleEventDialog, "this$0");
                Intrinsics.checkNotNullParameter(id, "$id");
                Context appContext11 = Analytics.appContext;
                Bundle bundle = CommonHelpers.bundleOf("eventKey", id);
                Unit unit6 = Unit.INSTANCE;
                Analytics.Tracker.reportEvent(bundle, "PuzzleEvent_UnlockDialog_onClick");
                puzzleEventDialog.dismissAllowingStateLoss();
                return;
            }
            case 15: {
                SwimEventFragment swimEventFragment = (SwimEventFragment) this.target;
                FragmentActivity parentActivity = (FragmentActivity) this.payload;
                String tag = SwimEventFragment.TAG;
                Intrinsics.checkNotNullParameter(swimEventFragment, "this$0");
                Intrinsics.checkNotNullParameter(parentActivity, "$parentActivity");
                // Until every task of the event is unlocked, the buy button only shows a toast and
                // reports nothing.
                if (!swimEventFragment.allTasksUnlocked) {
                    int duration = ToastHelper.DEFAULT_DURATION;
                    ToastHelper.Companion.makeTextRes(parentActivity, R.string.toast_message_not_enable_buy, 0).show();
                } else {
                    // The monthly discount product is looked up by id; if no merchandise matches,
                    // no purchase starts, but the buy click is still reported.
                    Merchandise merchandise = MerchandiseLookup.find("4.99usd_month_discount");
                    if (merchandise != null) {
                        // The request pairs the product id with the subs purchase type and the
                        // merchandise that was found.
                        swimEventFragment.onSkuPurchased(new PurchaseRequest("4.99usd_month_discount", "subs", merchandise));
                    }
                    Context appContext13 = Analytics.appContext;
                    Bundle bundle = CommonHelpers.bundleOf("Button", "month");
                    Unit unit8 = Unit.INSTANCE;
                    Analytics.Tracker.reportEvent(bundle, "BikiniEvent_BuyButton_onClick");
                }
                return;
            }
            case 17: {
                // Forwards the tapped event item to the list view's click listener, if one is set.
                EventItemListView eventItemListView = (EventItemListView) this.target;
                EventItem eventItem3 = (EventItem) this.payload;
                Intrinsics.checkNotNullParameter(eventItemListView, "this$0");
                Intrinsics.checkNotNullParameter(eventItem3, "$item");
                EventItemListView.ItemClickListener itemListener = eventItemListView.itemClickListener;
                if (itemListener != null) {
                    itemListener.onItemClick(eventItem3);
                }
                return;
            }
            case 18: {
                // Forwards the tapped achievement to the adapter's listener, if one is set.
                AchievementListAdapter achievementListAdapter = (AchievementListAdapter) this.target;
                Achievement achievement = (Achievement) this.payload;
                Intrinsics.checkNotNullParameter(achievementListAdapter, "this$0");
                Intrinsics.checkNotNullParameter(achievement, "$achievement");
                AchievementListAdapter.AchievementListener achievementListener = achievementListAdapter.listener;
                if (achievementListener != null) {
                    achievementListener.onAchievementClick(achievement);
                }
                return;
            }
            case 19: {
                // Forwards the tapped task brief to the holder's task listener; the alternate
                // three-task holder is used through its TaskViewHolder type.
                DailyListAdapter.TaskViewHolder threeTaskAltViewHolder = (DailyListAdapter.ThreeTaskAltViewHolder) this.target;
                PaintingTaskBrief paintingTaskBrief = (PaintingTaskBrief) this.payload;
                Intrinsics.checkNotNullParameter(threeTaskAltViewHolder, "this$0");
                Intrinsics.checkNotNullParameter(paintingTaskBrief, "$taskBrief");
                DailyListAdapter.TaskViewHolder.TaskClickListener taskClickListener = threeTaskAltViewHolder.taskClickListener;
                if (taskClickListener != null) {
                    taskClickListener.onTaskClick(paintingTaskBrief);
                }
                return;
            }
            case 20: {
                // Forwards the tapped banner task to the module item listener returned by the
                // holder, if any.
                ModuleContentAdapter.BannerViewHolder bannerViewHolder = (ModuleContentAdapter.BannerViewHolder) this.target;
                PaintingTaskBrief paintingTaskBrief2 = (PaintingTaskBrief) this.payload;
                Intrinsics.checkNotNullParameter(bannerViewHolder, "this$0");
                Intrinsics.checkNotNullParameter(paintingTaskBrief2, "$taskBrief");
                ModuleContentAdapter.ModuleItemListener moduleItemListener = bannerViewHolder.getBannerListener();
                if (moduleItemListener != null) {
                    moduleItemListener.onTaskClicked(paintingTaskBrief2);
                }
                return;
            }
            case 21: {
                ModuleListAdapter.ModuleViewHolder moduleViewHolder = (ModuleListAdapter.ModuleViewHolder) this.target;
                ModuleListAdapter.ModuleActionListener moduleActionListener = (ModuleListAdapter.ModuleActionListener) this.payload;
                int defaultSpan = ModuleListAdapter.ModuleViewHolder.defaultSpan;
                Intrinsics.checkNotNullParameter(moduleViewHolder, "this$0");
                com.norsalix.art.model.Module module = moduleViewHolder.module;
                // Only the holder is null-checked above; a null payload listener or a holder with
                // no module bound makes the click a no-op.
                if (module != null && moduleActionListener != null) {
                    moduleActionListener.onMoreModuleClick(module);
                }
                return;
            }
            default: {
                // Every kind without its own case reaches this branch, so its objects must be a
                // ScratchcardScratchAreaView and a ScratchcardReward; the reward is forwarded to
                // the view's listener if one is set.
                ScratchcardScratchAreaView scratchcardScratchAreaView = (ScratchcardScratchAreaView) this.target;
                ScratchcardReward scratchcardReward = (ScratchcardReward) this.payload;
                int defaultSize = ScratchcardScratchAreaView.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(scratchcardScratchAreaView, "this$0");
                Intrinsics.checkNotNullParameter(scratchcardReward, "$reward");
                ScratchcardScratchAreaView.Listener rewardListener = scratchcardScratchAreaView.listener;
                if (rewardListener != null) {
                    rewardListener.onRewardClick(scratchcardReward);
                }
                return;
            }
        }
    }

    // Starts the activity through SafeDK's ad-click detection; null intents are ignored.
    public static void startActivityFromFragment(Fragment fragment, Intent intent) {
        // The log line is written on every call, before the null check, so it appears even when no
        // activity is started.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        // The intent goes through BrandSafetyUtils.detectAdClick with the tag bolts before the
        // fragment starts it; Fragment.startActivity throws if the fragment is not attached.
        BrandSafetyUtils.detectAdClick(intent, "bolts");
        fragment.startActivity(intent);
    }
}
