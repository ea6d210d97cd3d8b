/*
 * One LiveData Observer shared by several screens. The int type picks the branch of onChanged that
 * runs, and that branch decides what the stored target and the emitted value are cast to. Each
 * branch reads its owner's fields and writes back view state, adapter data or a held-back click.
 * No branch uses another's state. Many branches throw an uninitialized-property exception while a
 * needed view or adapter field is still null, so values should only arrive after the owner has set
 * these up.
 */
package com.ixvonix.lib;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.paging.PagedList;

import com.coloring.book.paint.by.number.sing2.R;
import com.norsalix.art.activity.BadgeQuestActivity;
import com.norsalix.art.activity.ModuleDetailActivity;
import com.norsalix.art.activity.PaintingTaskActivity;
import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity;
import com.norsalix.art.model.EventItem;
import com.norsalix.art.model.EventItemList;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.view.StoreBannerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

public final class ScreenObserver implements Observer {
    // Selects which owner's observer logic runs in onChanged.
    public final int type;
    /**
     * Owner object. onChanged casts it to the class that type selects, so a mismatch throws
     * ClassCastException on the first emission.
     */
    public final Object target;

    /**
     * Types 0, 1 and 3 to 8 choose a specific owner. Any other value falls through to the
     * default branch, which casts `target` to StoreBannerView.
     */
    public ScreenObserver(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    /**
     * The emitted value is cast per branch: Boolean for types 0 and 1, List for 3 and 4, Resource
     * for 5 and the default, Integer for 6 and 7, and HashMap for 8. A value of another type
     * throws ClassCastException.
     */
    @Override
    public final void onChanged(Object obj) {
        // Owner by type: 0 BadgeQuestActivity, 1 PaintingTaskActivity, 3
        // TaskFinishedWithRecommendListActivity, 4 ModuleDetailActivity, 5 TabPagerFragment, 6
        // MyWorksFragment, 7 ModuleFragment, 8 SwimEventFragment, any other StoreBannerView.
        switch (this.type) {
            case 0: {
                BadgeQuestActivity badgeQuestActivity = (BadgeQuestActivity) this.target;
                Intrinsics.checkNotNullParameter(badgeQuestActivity, "this$0");
                // A null value leaves the hint counter alone. For any non-null value, hintCountText
                // must already be set, or an uninitialized-property exception is thrown.
                if (((Boolean) obj) != null) {
                    // True gives text color 0 (fully transparent ARGB) on the infinite-count
                    // background. False gives color -1 (opaque white) on the normal count
                    // background.
                    if (((Boolean) obj).booleanValue()) {
                        TextView textView = badgeQuestActivity.hintCountText;
                        if (textView != null) {
                            textView.setTextColor(0);
                            AppCompatTextView appCompatTextView = badgeQuestActivity.hintCountText;
                            if (appCompatTextView != null) {
                                appCompatTextView.setBackgroundResource(R.drawable.ic_badge_quest_count_infinite);
                                return;
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("tvHintCount");
                                throw null;
                            }
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("tvHintCount");
                        throw null;
                    }
                    TextView textView2 = badgeQuestActivity.hintCountText;
                    if (textView2 != null) {
                        textView2.setTextColor(-1);
                        AppCompatTextView appCompatTextView2 = badgeQuestActivity.hintCountText;
                        if (appCompatTextView2 != null) {
                            appCompatTextView2.setBackgroundResource(R.drawable.ic_badge_quest_count);
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("tvHintCount");
                            throw null;
                        }
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("tvHintCount");
                    throw null;
                }
                return;
            }
            case 1: {
                PaintingTaskActivity paintingTaskActivity = (PaintingTaskActivity) this.target;
                Intrinsics.checkNotNullParameter(paintingTaskActivity, "this$0");
                Boolean bool = (Boolean) obj;
                if (bool != null) {
                    // hasUnlimitedHints is stored even when hasPendingHintRefresh skips the refresh, so any later
                    // refresh reads the current value.
                    paintingTaskActivity.setHasUnlimitedHints(bool.booleanValue());
                    if (paintingTaskActivity.hasPendingHintRefresh) {
                        return;
                    }
                    // Reached only when no hint refresh is pending.
                    paintingTaskActivity.updateHintRewardText();
                    return;
                }
                return;
            }
            case 3: {
                TaskFinishedWithRecommendListActivity taskFinishedWithRecommendListActivity = (TaskFinishedWithRecommendListActivity) this.target;
                List list = (List) obj;
                Intrinsics.checkNotNullParameter(taskFinishedWithRecommendListActivity, "this$0");
                // A null list throws here, before unlockedTasks changes.
                Intrinsics.checkNotNullExpressionValue(list, "it");
                // unlockedTasks is replaced with a mutable copy. The adapter is optional here: if it
                // is null, the update is skipped rather than thrown.
                ArrayList arrayList = new ArrayList(list);
                taskFinishedWithRecommendListActivity.setUnlockedTasks(arrayList);
                PaintingTaskListAdapter paintingTaskListAdapter = taskFinishedWithRecommendListActivity.adapter;
                if (paintingTaskListAdapter != null) {
                    // The activity and the adapter hold the same list instance, so a later change
                    // to one shows in the other.
                    paintingTaskListAdapter.setUnlockTasks(arrayList);
                }
                // pendingTaskBrief is a click held back until the unlocked list arrives. It is
                // cleared once opened, so a later emission does not open it again.
                PaintingTaskBrief paintingTaskBrief = taskFinishedWithRecommendListActivity.pendingTaskBrief;
                if (paintingTaskBrief != null) {
                    if (paintingTaskBrief.isJigsaw()) {
                        FragmentManager supportFragmentManager = taskFinishedWithRecommendListActivity.getSupportFragmentManager();
                        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
                        throw new RuntimeException("Should not be here");
                    }
                    // Replays the held-back click at position 0, with null as the last argument.
                    taskFinishedWithRecommendListActivity.onTaskItemClick(0, paintingTaskBrief, null);
                    taskFinishedWithRecommendListActivity.pendingTaskBrief = null;
                    return;
                }
                return;
            }
            case 4: {
                ModuleDetailActivity themeDetailActivity = (ModuleDetailActivity) this.target;
                List list3 = (List) obj;
                Intrinsics.checkNotNullParameter(themeDetailActivity, "this$0");
                // A null list throws here, before unlockList is touched.
                Intrinsics.checkNotNullExpressionValue(list3, "it");
                // unlockList is stored before the adapter check, so it is updated even when the
                // adapter is unset and this branch throws.
                themeDetailActivity.unlockList = list3;
                PaintingTaskListAdapter paintingTaskListAdapter2 = themeDetailActivity.paintingTaskAdapter;
                if (paintingTaskListAdapter2 != null) {
                    paintingTaskListAdapter2.setUnlockTasks(list3);
                    // A waiting lastTask is opened once, with true as the second argument, and
                    // then cleared so a later emission does not open it again.
                    PaintingTaskBrief paintingTaskBrief2 = themeDetailActivity.lastTask;
                    if (paintingTaskBrief2 != null) {
                        if (FeatureFlags2.isHasPremiumPass()) {
                            throw new RuntimeException("Should not be here");
                        }
                        themeDetailActivity.openTask(paintingTaskBrief2, true);
                        themeDetailActivity.lastTask = null;
                        return;
                    }
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("paintingTaskAdapter");
                throw null;
            }
            case 5: {
                TabPagerFragment eventFragment = (TabPagerFragment) this.target;
                Resource resource = (Resource) obj;
                Intrinsics.checkNotNullParameter(eventFragment, "this$0");
                // allEventList is null when the resource carries no data.
                EventItemList eventItemList = (EventItemList) resource.data;
                List<EventItem> allEventList = eventItemList != null ? eventItemList.getAllEventList() : null;
                // Logs the status, the message and the event count, or null when there is no data.
                AppLog.log(TabPagerFragment.TAG, "onChange, status: " + resource.status + ", message: " + resource.message + ", data: " + (allEventList != null ? Integer.valueOf(allEventList.size()) : null));
                LoadStatus resourceStatus = resource.status;
                // A null status ends the call with no change to the UI.
                if (resourceStatus != null) {
                    int ordinal = resourceStatus.ordinal();
                    // Ordinal 0 with a non-empty event list rebuilds both sections. With no data
                    // or an empty list it falls through to showLoading.
                    if (ordinal == 0) {
                        EventItemList eventItemList2 = (EventItemList) resource.data;
                        if (eventItemList2 != null && allEventList != null && !allEventList.isEmpty()) {
                            // Invalid events show the empty state and leave puzzleEventStates and
                            // both sections as they were.
                            if (!eventFragment.isValidEvents(allEventList)) {
                                eventFragment.showEmptyState();
                                return;
                            } else {
                                // The list is replaced, not added to, so from here on it holds
                                // exactly the latest list. The ordinal 2 branch below checks it.
                                eventFragment.puzzleEventStates.clear();
                                eventFragment.puzzleEventStates.addAll(allEventList);
                                List<EventItem> list5 = eventItemList2.getCardEventList();
                                // Card section: the first card event is bound as the latest item,
                                // and the remaining ones go to the card list adapter.
                                if (!list5.isEmpty()) {
                                    View constraintLayout = eventFragment.clCardEventContainer;
                                    if (constraintLayout != null) {
                                        constraintLayout.setVisibility(0);
                                        EventItem event = (EventItem) list5.get(0);
                                        eventFragment.bindEvent(event, true);
                                        // Each shown event is reported once as
                                        // EventPage_Event_onCreate: the first with from=latest,
                                        // the others with from=history. Example: three card events
                                        // give one latest report and two history reports.
                                        Bundle bundle = new Bundle();
                                        bundle.putString("eventKey", event.getId());
                                        bundle.putString("from", "latest");
                                        bundle.putString("type", "card");
                                        Analytics.Tracker.reportEvent(bundle, "EventPage_Event_onCreate");
                                        // With a single card event the card list gets visibility 8
                                        // (GONE). With more, it is shown and lists items 1 onward.
                                        if (list5.size() > 1) {
                                            List<EventItem> subList = list5.subList(1, list5.size());
                                            EventItemAdapter eventItemAdapter = eventFragment.cardEventListAdapter;
                                            if (eventItemAdapter != null) {
                                                Intrinsics.checkNotNullParameter(subList, "eventItemList");
                                                eventItemAdapter.items = subList;
                                                eventItemAdapter.notifyDataSetChanged();
                                                View recyclerView = eventFragment.rvCardEventList;
                                                if (recyclerView != null) {
                                                    recyclerView.setVisibility(0);
                                                    for (EventItem eventItem : subList) {
                                                        Bundle historyBundle = new Bundle();
                                                        historyBundle.putString("eventKey", eventItem.getId());
                                                        historyBundle.putString("from", "history");
                                                        historyBundle.putString("type", "card");
                                                        Analytics.Tracker.reportEvent(historyBundle, "EventPage_Event_onCreate");
                                                    }
                                                } else {
                                                    Intrinsics.throwUninitializedPropertyAccessException("rvCardEventList");
                                                    throw null;
                                                }
                                            } else {
                                                Intrinsics.throwUninitializedPropertyAccessException("cardEventListAdapter");
                                                throw null;
                                            }
                                        } else {
                                            View recyclerView2 = eventFragment.rvCardEventList;
                                            if (recyclerView2 != null) {
                                                recyclerView2.setVisibility(8);
                                            } else {
                                                Intrinsics.throwUninitializedPropertyAccessException("rvCardEventList");
                                                throw null;
                                            }
                                        }
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("clCardEventContainer");
                                        throw null;
                                    }
                                } else {
                                    // With no card events the whole card container is hidden.
                                    View constraintLayout2 = eventFragment.clCardEventContainer;
                                    if (constraintLayout2 != null) {
                                        constraintLayout2.setVisibility(8);
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("clCardEventContainer");
                                        throw null;
                                    }
                                }
                                List<EventItem> list6 = eventItemList2.getThemeEventList();
                                // Theme section: the first theme event is bound with false, where
                                // the card event used true, and the remaining ones fill the theme
                                // list adapter.
                                if (!list6.isEmpty()) {
                                    View constraintLayout3 = eventFragment.clThemeEventContainer;
                                    if (constraintLayout3 != null) {
                                        constraintLayout3.setVisibility(0);
                                        EventItem first = (EventItem) list6.get(0);
                                        eventFragment.bindEvent(first, false);
                                        Bundle bundle = new Bundle();
                                        bundle.putString("eventKey", first.getId());
                                        bundle.putString("from", "latest");
                                        bundle.putString("type", "puzzle");
                                        Analytics.Tracker.reportEvent(bundle, "EventPage_Event_onCreate");
                                        // With one theme event this sublist is empty, which clears
                                        // the adapter's items. Unlike the card list, no view is
                                        // hidden.
                                        List<EventItem> subList2 = list6.subList(1, list6.size());
                                        EventItemListView eventItemListView = eventFragment.themeEventListAdapter;
                                        if (eventItemListView != null) {
                                            Intrinsics.checkNotNullParameter(subList2, "eventItemList");
                                            eventItemListView.items = subList2;
                                            eventItemListView.notifyDataSetChanged();
                                            for (EventItem eventItem2 : subList2) {
                                                Bundle historyBundle = new Bundle();
                                                historyBundle.putString("eventKey", eventItem2.getId());
                                                historyBundle.putString("from", "history");
                                                historyBundle.putString("type", "puzzle");
                                                Analytics.Tracker.reportEvent(historyBundle, "EventPage_Event_onCreate");
                                            }
                                        } else {
                                            Intrinsics.throwUninitializedPropertyAccessException("themeEventListAdapter");
                                            throw null;
                                        }
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("clThemeEventContainer");
                                        throw null;
                                    }
                                } else {
                                    View constraintLayout4 = eventFragment.clThemeEventContainer;
                                    if (constraintLayout4 != null) {
                                        constraintLayout4.setVisibility(8);
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("clThemeEventContainer");
                                        throw null;
                                    }
                                }
                                // Called after both sections are set, on this path as well as on
                                // the invalid-events path.
                                eventFragment.showEmptyState();
                                eventFragment.refreshLayout();
                                return;
                            }
                        }
                        // Reached for ordinal 0 when data is null or holds no events.
                        eventFragment.showLoading();
                        return;
                    } else if (ordinal != 1) {
                        // Ordinal 2 shows the loading view only while no events are stored. Once a
                        // list has loaded, its content stays on screen. Ordinals above 2 do
                        // nothing.
                        if (ordinal == 2 && eventFragment.puzzleEventStates.isEmpty()) {
                            View view = eventFragment.loadingView;
                            if (view != null) {
                                view.setVisibility(0);
                                return;
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("loadingView");
                                throw null;
                            }
                        }
                        return;
                    } else {
                        // Ordinal 1 always shows loading, whatever puzzleEventStates holds.
                        eventFragment.showLoading();
                        return;
                    }
                }
                return;
            }
            case 6: {
                MyWorksFragment myWorksFragment = (MyWorksFragment) this.target;
                Integer num = (Integer) obj;
                Intrinsics.checkNotNullParameter(myWorksFragment, "this$0");
                // Nothing happens when the syncing description view is absent.
                TextView textView3 = myWorksFragment.getSyncingDescription();
                if (textView3 != null) {
                    // The emitted count is the format argument of log_in_syncing.
                    textView3.setText(myWorksFragment.getString(R.string.log_in_syncing, num));
                    return;
                }
                return;
            }
            case 7: {
                ModuleFragment moduleListFragment = (ModuleFragment) this.target;
                Integer num2 = (Integer) obj;
                Intrinsics.checkNotNullParameter(moduleListFragment, "this$0");
                ModuleListAdapter moduleListAdapter = moduleListFragment.moduleListAdapter;
                if (moduleListAdapter != null) {
                    // A null count throws here, after the adapter check has passed.
                    Intrinsics.checkNotNullExpressionValue(num2, "count");
                    moduleListAdapter.setDiamondCount(num2);
                    ModuleListAdapter moduleListAdapter2 = moduleListFragment.moduleListAdapter;
                    if (moduleListAdapter2 != null) {
                        // Only position 0 is rebound, so no other row picks up the new count.
                        moduleListAdapter2.notifyItemChanged(0);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("moduleListAdapter");
                        throw null;
                    }
                }
                Intrinsics.throwUninitializedPropertyAccessException("moduleListAdapter");
                throw null;
            }
            case 8: {
                SwimEventFragment swimEventFragment = (SwimEventFragment) this.target;
                Map map = (HashMap) obj;
                Intrinsics.checkNotNullParameter(swimEventFragment, "this$0");
                // Skipped when the fragment is not attached to an activity or the price map is
                // null.
                if (swimEventFragment.getActivity() == null || map == null) {
                    return;
                }
                for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                    String str5 = (String) entry.getKey();
                    ProductDetails priceInfo = (ProductDetails) entry.getValue();
                    // The 9.99usd_unlimitedhints key is skipped. Only 4.99usd_unlimitedhints sets
                    // unlimitedPrice, and every other key is ignored.
                    if (Intrinsics.areEqual(str5, "9.99usd_unlimitedhints")) {
                        continue;
                    } else if (Intrinsics.areEqual(str5, "4.99usd_unlimitedhints")) {
                        TextView textView4 = swimEventFragment.unlimitedPrice;
                        if (textView4 != null) {
                            textView4.setText(String.valueOf(priceInfo.getFormattedPrice()));
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("tvUnlimitedPrice");
                            throw null;
                        }
                    }
                }
                return;
            }
            default: {
                StoreBannerView storeBannerView = (StoreBannerView) this.target;
                Resource resource = (Resource) obj;
                Intrinsics.checkNotNullParameter(storeBannerView, "this$0");
                // Null data leaves the banner's current tasks as they are.
                PagedList pagedList = (PagedList) resource.data;
                if (pagedList != null) {
                    // Copies the PagedList into an ArrayList snapshot before filtering.
                    ArrayList tasks = new ArrayList(pagedList);
                    ArrayList finishedTasks = new ArrayList<>();
                    for (Object item : tasks) {
                        PaintingTaskBrief brief = (PaintingTaskBrief) item;
                        // Keeps tasks of type 0 that have a finished preview. Example: a type-0
                        // brief with a preview, a type-0 brief without one and a type-1 brief with
                        // one give a list of one item.
                        if (brief.getTaskType() == 0 && brief.getPreviewFinish() != null) {
                            finishedTasks.add(item);
                        }
                    }
                    storeBannerView.setTasks(finishedTasks);
                }
                return;
            }
        }
    }
}
