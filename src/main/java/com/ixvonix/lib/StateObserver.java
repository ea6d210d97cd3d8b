/*
 * Delivers observed value changes to one of several screens or dialogs, picking the handler from
 * the integer id given at construction and casting the stored target to that screen's type. Each
 * branch casts the emitted value to the type its screen expects, then updates fields, adapters,
 * visibility and analytics on the target, or starts follow-up work such as refreshes and async
 * task fetches. The Resource-based branches share a pattern: log the status, return on a null
 * status, show loading, apply data on success, then choose between an empty view with a one-time
 * auto-refresh and the list. The id and target are fixed together at construction, so a mismatched
 * pair fails with a ClassCastException on the first emission. The static helper starts an activity
 * after passing its intent to an ad-click detector.
 */
package com.ixvonix.lib;

import kotlin.Triple;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.paging.PagedList;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.coloring.book.paint.by.number.sing2.R;
import com.norsalix.art.activity.AchievementActivity;
import com.norsalix.art.activity.DailyDetailActivity;
import com.norsalix.art.activity.ModuleDetailActivity;
import com.norsalix.art.activity.ModuleEventDetailActivity;
import com.norsalix.art.activity.ModuleEventFinishActivity;
import com.norsalix.art.activity.PaintingTaskListActivity;
import com.norsalix.art.activity.SearchActivity;
import com.norsalix.art.model.Achievement;
import com.norsalix.art.model.ConstellationInfo;
import com.norsalix.art.model.EventItem;
import com.norsalix.art.model.EventItemList;
import com.norsalix.art.model.Group;
import com.norsalix.art.model.ModuleEvent;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.model.SearchResult;
import com.norsalix.art.model.Xmas2023CheckInDay;
import com.norsalix.art.view.ConstellationsTaskView;
import com.norsalix.art.view.EasterTaskView;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * One observer shared by several screens; the class id selects which screen's update is handled.
 */
public final class StateObserver implements Observer {
    /**
     * Selects the switch branch in onChanged; 0 to 10 and 12 have their own branch, and every
     * other value, including 11, falls to the default dialog branch.
     */
    public final int classId;

    /**
     * Stores the branch id and the object that branch will cast and update; neither is checked
     * here, so a wrong pairing shows up only when a value is emitted.
     */
    public StateObserver(Object obj, int i) {
        this.classId = i;
        this.target = obj;
    }

    /**
     * Runs the single branch chosen by classId against the emitted value; every branch ends in a
     * return, so no two branches run for one emission.
     */
    @Override
    public final void onChanged(Object obj) {
        // Both constants are read once so every branch compares statuses by identity against the
        // same enum values.
        LoadStatus statusLoading = LoadStatus.LOADING;
        LoadStatus statusSuccess = LoadStatus.SUCCESS;
        // Shared scratch counter: the group loop in case 3 and the constellation and Easter
        // branches use it as a zero-based position, and case 12 uses it as a running sum, so it
        // must start at zero.
        int i = 0;
        switch (this.classId) {
            case 0: {
                AchievementActivity achievementActivity = (AchievementActivity) this.target;
                Integer num = (Integer) obj;
                int classInit = AchievementActivity.CLASS_INIT;
                // Throws if the target is null, before any of its fields are touched.
                Intrinsics.checkNotNullParameter(achievementActivity, "this$0");
                // A null count leaves the screen unchanged; otherwise the value is stored before
                // updateViews so the redraw uses it.
                if (num != null) {
                    num.intValue();
                    achievementActivity.currentValue = num;
                    achievementActivity.updateViews();
                    return;
                }
                return;
            }
            case 1: {
                DailyDetailActivity dailyDetailActivity = (DailyDetailActivity) this.target;
                Set set = (Set) obj;
                int classInit = DailyDetailActivity.CLASS_INIT;
                Intrinsics.checkNotNullParameter(dailyDetailActivity, "this$0");
                // The set is replaced, not merged: entries missing from the new emission are
                // dropped. Example: current {1, 2} and emitted {2, 3} give {2, 3}.
                dailyDetailActivity.currentSet.clear();
                Set currentSet = dailyDetailActivity.currentSet;
                // Throws if the emitted set is null, after the old contents have already been
                // cleared.
                Intrinsics.checkNotNullExpressionValue(set, "set");
                currentSet.addAll(set);
                return;
            }
            case 2: {
                ModuleDetailActivity moduleDetailActivity = (ModuleDetailActivity) this.target;
                Resource resource = (Resource) obj;
                Intrinsics.checkNotNullParameter(moduleDetailActivity, "this$0");
                // Logs status, message and data, each printed as null when the resource itself is
                // null.
                AppLogger.log("ModuleDetailActivity", "onChange, status: " + (resource != null ? resource.status : null) + ", message: " + (resource != null ? resource.message : null) + ", data: " + (resource != null ? (PagedList) resource.data : null));
                if (resource != null) {
                    LoadStatus status = resource.status;
                    // A resource without a status is ignored entirely, including the error flag
                    // and empty-view check below.
                    if (status == null) {
                        return;
                    }
                    // Loading returns early, so the error flag and the empty-or-list choice below
                    // run only for success and the remaining statuses.
                    if (status == statusLoading) {
                        moduleDetailActivity.showLoadingView();
                        return;
                    }
                    if (status == statusSuccess) {
                        PagedList<PaintingTaskBrief> pagedList = (PagedList) resource.data;
                        // The list goes to fetchAllAsync with a callback bound to this activity
                        // and list; hasLoaded and the date label are set only when the list is
                        // non-null, while a null list still reaches the checks below.
                        if (pagedList != null) {
                            PaintingTaskHelper paintingTaskHelper = PaintingTaskHelper.INSTANCE;
                            PaintingTaskHelper.fetchAllAsync(new ModuleDetailActivity.CollectStatusAppendCallback(moduleDetailActivity, pagedList));
                            moduleDetailActivity.hasLoaded = true;
                            TextView textView = moduleDetailActivity.tvModuleDate;
                            if (textView != null) {
                                textView.setText(ModuleListAdapter.DailyViewHolder.DateTitleFormatter.INSTANCE.formatToday());
                            }
                        }
                    }
                    // True only for ERROR; SUCCESS and any other non-loading status clear it.
                    moduleDetailActivity.resumeRefreshPending = status == LoadStatus.ERROR;
                    PaintingTaskListAdapter paintingTaskAdapter = moduleDetailActivity.paintingTaskAdapter;
                    // Throws an UninitializedPropertyAccessException when the adapter was never
                    // assigned; the throw after it is never reached.
                    if (paintingTaskAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("paintingTaskAdapter");
                        throw null;
                    } else if (paintingTaskAdapter.getItemCount() == 0) {
                        moduleDetailActivity.showEmptyView();
                        // isDataReady limits the automatic refresh to one attempt: it is set right
                        // after refreshTasks and nothing in this method resets it, so a later
                        // empty result only shows the empty view.
                        if (!moduleDetailActivity.isDataReady) {
                            moduleDetailActivity.refreshTasks();
                            moduleDetailActivity.isDataReady = true;
                            Context context = Analytics.appContext;
                            Analytics.Tracker.reportSimpleEvent("NoData_AutoRefresh_onCreate");
                        }
                    } else {
                        moduleDetailActivity.showTaskList();
                    }
                }
                return;
            }
            case 3: {
                ModuleEventDetailActivity moduleEventDetailActivity = (ModuleEventDetailActivity) this.target;
                Resource resource = (Resource) obj;
                int classInit = ModuleEventDetailActivity.CLASS_INIT;
                Intrinsics.checkNotNullParameter(moduleEventDetailActivity, "this$0");
                // Logs the group count instead of the whole event, printing null when the
                // resource, event or group list is missing.
                StringBuilder builder = new StringBuilder("onChange, status: ");
                builder.append(resource != null ? resource.status : null);
                builder.append(", message: ");
                builder.append(resource != null ? resource.message : null);
                builder.append(", data: ");
                ModuleEvent moduleEvent = resource != null ? (ModuleEvent) resource.data : null;
                List<Group> loggedGroups = moduleEvent != null ? moduleEvent.getGroupList() : null;
                builder.append(loggedGroups != null ? Integer.valueOf(loggedGroups.size()) : null);
                AppLogger.log("ModuleEventDetailActivity", builder.toString());
                if (resource != null) {
                    LoadStatus status = resource.status;
                    if (status == null) {
                        return;
                    }
                    // While loading, any groups already carried in the resource are shown at once
                    // and the loading state is switched on; a null event or group list empties the
                    // adapter rather than keeping old rows.
                    if (status == statusLoading) {
                        AnimatedOverlay eventDetailAdapter = moduleEventDetailActivity.eventGroupListAdapter;
                        if (eventDetailAdapter != null) {
                            ModuleEvent loadingEvent = (ModuleEvent) resource.data;
                            List<Group> groupList = loadingEvent != null ? loadingEvent.getGroupList() : null;
                            if (groupList == null) {
                                groupList = java.util.Collections.emptyList();
                            }
                            eventDetailAdapter.groups.clear();
                            eventDetailAdapter.groups.addAll(groupList);
                            eventDetailAdapter.notifyDataSetChanged();
                            moduleEventDetailActivity.showLoading(true);
                            return;
                        }
                        // Reached only when the adapter field is null; the call throws, so the
                        // following throw never runs.
                        Intrinsics.throwUninitializedPropertyAccessException("eventGroupListAdapter");
                        throw null;
                    }
                    // Success updates the adapter in order: claimed rewards, then groups, then the
                    // search for finished groups whose reward is still unclaimed.
                    if (status == statusSuccess) {
                        AnimatedOverlay rewardAdapter = moduleEventDetailActivity.eventGroupListAdapter;
                        if (rewardAdapter != null) {
                            ModuleEvent rewardEvent = (ModuleEvent) resource.data;
                            // Claimed reward indices replace the adapter's animated positions; a
                            // null set empties them.
                            Set<Integer> claimedRewardSet = rewardEvent != null ? rewardEvent.getClaimedRewardSet() : null;
                            if (claimedRewardSet == null) {
                                claimedRewardSet = java.util.Collections.emptySet();
                            }
                            rewardAdapter.animatedPositions.clear();
                            rewardAdapter.animatedPositions.addAll(claimedRewardSet);
                            AnimatedOverlay groupAdapter = moduleEventDetailActivity.eventGroupListAdapter;
                            if (groupAdapter != null) {
                                ModuleEvent groupEvent = (ModuleEvent) resource.data;
                                List<Group> groupList = groupEvent != null ? groupEvent.getGroupList() : null;
                                if (groupList == null) {
                                    groupList = java.util.Collections.emptyList();
                                }
                                // Groups are replaced in full, with a null list giving an empty
                                // adapter, and the adapter is redrawn before the finish check
                                // runs.
                                groupAdapter.groups.clear();
                                groupAdapter.groups.addAll(groupList);
                                groupAdapter.notifyDataSetChanged();
                                ModuleEvent finishedEvent = (ModuleEvent) resource.data;
                                if (finishedEvent != null) {
                                    List<Group> finishedGroups = finishedEvent.getGroupList();
                                    ArrayList arrayList = new ArrayList();
                                    // Names of finished groups whose reward is not claimed yet
                                    for (Object item : finishedGroups) {
                                        // i is the group's position in the list, compared with the
                                        // claimed reward indices; the negative check stops the
                                        // counter from wrapping past Integer.MAX_VALUE. Example: A
                                        // finished, B finished, C open, claimed {0} gives ["B"].
                                        int next = i + 1;
                                        if (i >= 0) {
                                            Group group = (Group) item;
                                            if (group.isFinished() && !finishedEvent.getClaimedRewardSet().contains(i)) {
                                                arrayList.add(group.getName());
                                            }
                                            i = next;
                                        } else {
                                            CoroutineBuilders.throwIndexOverflow();
                                            throw null;
                                        }
                                    }
                                    // Nothing further happens when every finished group already
                                    // has its reward claimed.
                                    if (!arrayList.isEmpty()) {
                                        String stringExtra = moduleEventDetailActivity.getIntent().getStringExtra("extra_module_theme_id");
                                        // A missing theme id is passed on as an empty string
                                        // rather than null.
                                        if (stringExtra == null) {
                                            stringExtra = "";
                                        }
                                        moduleEventDetailActivity.getIntent().getStringExtra("extra_module_title");
                                        // The subtitle joins the group names with a quote,
                                        // ampersand, quote separator, so ["B", "D"] becomes B" &
                                        // "D, inserted into the module_event_finish_subtitle
                                        // resource.
                                        String string = moduleEventDetailActivity.getString(R.string.module_event_finish_subtitle, new Object[]{ListUtils.joinToString(arrayList, "\" & \"", null, null, null, 62)});
                                        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.modul\u2026.joinToString(\"\\\" & \\\"\"))");
                                        // The diamond count is 30 per unclaimed finished group, so
                                        // two groups give 60.
                                        int size = arrayList.size() * 30;
                                        // In the foreground the finish screen starts now with the
                                        // first group's name, or an empty string; otherwise the
                                        // theme id, subtitle, count and that name are stored on
                                        // the activity and nothing starts.
                                        if (moduleEventDetailActivity.isForeground) {
                                            String firstName = (String) ListUtils.getOrNull(0, arrayList);
                                            String groupName = firstName != null ? firstName : "";
                                            // 65536 is Intent.FLAG_ACTIVITY_NO_ANIMATION, so the
                                            // finish screen opens without a transition animation.
                                            Intent addFlags = new Intent(moduleEventDetailActivity, ModuleEventFinishActivity.class).putExtra("extra_module_theme_id", stringExtra).putExtra("extra_subtitle", string).putExtra("extra_diamond_count", size).putExtra("extra_group_name", groupName).addFlags(65536);
                                            Intrinsics.checkNotNullExpressionValue(addFlags, "Intent(context, ModuleEv\u2026AG_ACTIVITY_NO_ANIMATION)");
                                            startActivityTracked(moduleEventDetailActivity, addFlags);
                                        } else {
                                            moduleEventDetailActivity.pendingFinishInfo = new Triple<>(stringExtra, string, size);
                                            String firstName = (String) ListUtils.getOrNull(0, arrayList);
                                            moduleEventDetailActivity.pendingGroupName = firstName != null ? firstName : "";
                                        }
                                    }
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("eventGroupListAdapter");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("eventGroupListAdapter");
                            throw null;
                        }
                    }
                    // True only for ERROR; loading has already returned, so SUCCESS and other
                    // statuses set it false.
                    moduleEventDetailActivity.loadState = status == LoadStatus.ERROR;
                    AnimatedOverlay listAdapter = moduleEventDetailActivity.eventGroupListAdapter;
                    if (listAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("eventGroupListAdapter");
                        throw null;
                    } else if (listAdapter.getItemCount() == 0) {
                        View taskListView = moduleEventDetailActivity.rvTaskList;
                        if (taskListView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("rvTaskList");
                            throw null;
                        }
                        // 8 is View.GONE, so the list takes no layout space.
                        taskListView.setVisibility(8);
                        View loadingView = moduleEventDetailActivity.loadingView;
                        if (loadingView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("loadingView");
                            throw null;
                        }
                        loadingView.setVisibility(8);
                        View emptyView = moduleEventDetailActivity.emptyView;
                        if (emptyView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("emptyView");
                            throw null;
                        }
                        // 0 is View.VISIBLE.
                        emptyView.setVisibility(0);
                        SwipeRefreshLayout swipeRefreshLayout = moduleEventDetailActivity.swipeLayout;
                        if (swipeRefreshLayout == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("swipeLayout");
                            throw null;
                        }
                        swipeRefreshLayout.setRefreshing(false);
                        SwipeRefreshLayout swipeRefreshLayout2 = moduleEventDetailActivity.swipeLayout;
                        if (swipeRefreshLayout2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("swipeLayout");
                            throw null;
                        }
                        swipeRefreshLayout2.setEnabled(true);
                        // The model refresh runs once per activity: emptyDataRequested is set
                        // right after it and is not cleared here, so a later empty result only
                        // shows the empty view.
                        if (!moduleEventDetailActivity.emptyDataRequested) {
                            ModuleViewModel moduleViewModel = moduleEventDetailActivity.model;
                            if (moduleViewModel != null) {
                                moduleViewModel.refreshModuleEvents();
                                moduleEventDetailActivity.emptyDataRequested = true;
                                Context context = Analytics.appContext;
                                Analytics.Tracker.reportSimpleEvent("NoData_AutoRefresh_onCreate");
                                return;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("model");
                            throw null;
                        }
                    } else {
                        // With rows present, the loading state stays on for any status other than
                        // SUCCESS; ERROR, for example, keeps it shown.
                        moduleEventDetailActivity.showLoading(status != statusSuccess);
                    }
                }
                return;
            }
            case 4: {
                PaintingTaskListActivity paintingTaskListActivity = (PaintingTaskListActivity) this.target;
                Boolean bool = (Boolean) obj;
                Intrinsics.checkNotNullParameter(paintingTaskListActivity, "this$0");
                // Throws if the emitted value is null; the value is treated as whether the user is
                // subscribed.
                Intrinsics.checkNotNullExpressionValue(bool, "isSubscribed");
                paintingTaskListActivity.periodicFillEnabled = bool.booleanValue();
                // premium is true when subscribed, or otherwise when the billing model reports a
                // purchase; ads are turned off exactly when it is true.
                boolean premium;
                if (!bool.booleanValue()) {
                    BillingViewModel billingViewModel = paintingTaskListActivity.mBillingViewModel;
                    if (billingViewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mBillingViewModel");
                        throw null;
                    }
                    premium = billingViewModel.hasPurchase();
                } else {
                    premium = true;
                }
                if (premium) {
                    BillingManager.INSTANCE.setAdsEnabled(false);
                } else {
                    BillingManager.INSTANCE.setAdsEnabled(true);
                }
                TicketViewModel adTicketViewModel = paintingTaskListActivity.adTicketViewModel;
                if (adTicketViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adTicketViewModel");
                    throw null;
                }
                // Computed by the same rule as premium, so unlimited tickets and disabled ads
                // always go together. Example: not subscribed but with a purchase gives true for
                // both.
                boolean z = false;
                if (!bool.booleanValue()) {
                    BillingViewModel billingViewModel2 = paintingTaskListActivity.mBillingViewModel;
                    if (billingViewModel2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mBillingViewModel");
                        throw null;
                    }
                    if (billingViewModel2.hasPurchase()) {
                        z = true;
                    }
                } else {
                    z = true;
                }
                adTicketViewModel.setUnlimitedTicket(z);
                // Views refresh after both the ad and ticket settings above are applied.
                paintingTaskListActivity.refreshViews();
                Xmas2023CheckInDay.Companion companion = Xmas2023CheckInDay.Companion;
                // The VIP flag is only raised here: a subscribed emission sets it once, and an
                // unsubscribed one never clears it.
                if (!companion.getVip() && bool.booleanValue()) {
                    companion.setVip(true);
                    return;
                }
                return;
            }
            case 5: {
                SearchActivity searchActivity = (SearchActivity) this.target;
                Resource resource = (Resource) obj;
                int classInit = SearchActivity.CLASS_INIT;
                Intrinsics.checkNotNullParameter(searchActivity, "this$0");
                // Logs status, message and data, with null when the resource is missing.
                AppLogger.log("SearchActivity", "onChange, status: " + (resource != null ? resource.status : null) + ", message: " + (resource != null ? resource.message : null) + ", data: " + (resource != null ? (SearchResult) resource.data : null));
                if (resource != null) {
                    LoadStatus status = resource.status;
                    if (status == null) {
                        return;
                    }
                    // Read once before branching so the success and error paths share it.
                    SearchResult searchResult = (SearchResult) resource.data;
                    if (status == statusLoading) {
                        searchActivity.showLoading();
                        return;
                    } else if (status == statusSuccess) {
                        List<PaintingTaskBrief> searchList = searchResult != null ? searchResult.getSearchList() : null;
                        List<PaintingTaskBrief> recList = searchResult != null ? searchResult.getRecList() : null;
                        // Both lists null or empty count as no result; showEmpty gets true when
                        // keywords were given, so "cat" gives true and null or "" gives false.
                        if ((searchList == null || searchList.isEmpty()) && (recList == null || recList.isEmpty())) {
                            String keywords = searchResult != null ? searchResult.getKeywords() : null;
                            searchActivity.showEmpty(!(keywords == null || keywords.length() == 0));
                            return;
                        }
                        PaintingTaskHelper paintingTaskHelper = PaintingTaskHelper.INSTANCE;
                        // Non-empty results go to fetchTasksAsync with a callback holding both
                        // lists, the activity and the whole result.
                        PaintingTaskHelper.fetchTasksAsync(true, new SearchCallback(searchList, recList, searchActivity, searchResult));
                        return;
                    } else {
                        // Any status other than loading and success shows the empty view and hands
                        // the adapter only the keywords, with null for both lists; a null adapter
                        // skips that step.
                        String keywords = searchResult != null ? searchResult.getKeywords() : null;
                        searchActivity.showEmpty(!(keywords == null || keywords.length() == 0));
                        SearchAdapter searchAdapter = searchActivity.searchAdapter;
                        if (searchAdapter != null) {
                            searchAdapter.setData(searchResult != null ? searchResult.getKeywords() : null, null, null);
                            return;
                        }
                        return;
                    }
                } else {
                    return;
                }
            }
            case 6: {
                ModuleDetailActivity themeDetailActivity = (ModuleDetailActivity) this.target;
                String value = (String) obj;
                Intrinsics.checkNotNullParameter(themeDetailActivity, "this$0");
                // Every emitted string triggers refreshTasks on the module screen.
                themeDetailActivity.refreshTasks();
                return;
            }
            case 7: {
                CardEventHistoryFragment cardEventHistoryFragment = (CardEventHistoryFragment) this.target;
                Resource resource = (Resource) obj;
                String tag = CardEventHistoryFragment.TAG;
                Intrinsics.checkNotNullParameter(cardEventHistoryFragment, "this$0");
                // Only the theme event list is taken from the data; a null EventItemList yields
                // null here.
                EventItemList eventItemList = (EventItemList) resource.data;
                List<EventItem> themeEventList = eventItemList != null ? eventItemList.getThemeEventList() : null;
                AppLogger.log(CardEventHistoryFragment.TAG, StringBuilders.builderOf("onChange, status: ").append(resource.status).append(", message: ").append(resource.message).append(", data: ").append(themeEventList != null ? Integer.valueOf(themeEventList.size()) : null).toString());
                LoadStatus status = resource.status;
                if (status != null) {
                    // Dispatches on declaration position in LoadStatus: ordinal 0 applies data, 1
                    // shows the empty state, 2 shows the loading view, and any later constant is
                    // ignored.
                    int ordinal = status.ordinal();
                    if (ordinal == 0) {
                        // Ordinal 0 with a null or empty list falls back to the empty state.
                        if (themeEventList == null || themeEventList.isEmpty()) {
                            cardEventHistoryFragment.showEmptyState();
                            return;
                        }
                        EventListAdapter eventListAdapter = cardEventHistoryFragment.cardEventListAdapter;
                        if (eventListAdapter != null) {
                            Intrinsics.checkNotNullParameter(themeEventList, "eventItemList");
                            // The adapter's list is replaced by reference and then redrawn.
                            eventListAdapter.eventItems = themeEventList;
                            eventListAdapter.notifyDataSetChanged();
                            View loadingView = cardEventHistoryFragment.loadingView;
                            if (loadingView == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("loadingView");
                                throw null;
                            } else {
                                loadingView.setVisibility(8);
                                // One "EventPage_Event_onCreate" event is reported per item, keyed
                                // by item id with fixed from and type values, so three items give
                                // three events.
                                for (EventItem eventItem : themeEventList) {
                                    Context context = Analytics.appContext;
                                    Bundle bundle = new Bundle();
                                    bundle.putString("eventKey", eventItem.getId());
                                    bundle.putString("from", "more");
                                    bundle.putString("type", "puzzle");
                                    Unit unit = Unit.INSTANCE;
                                    Analytics.Tracker.reportEvent(bundle, "EventPage_Event_onCreate");
                                }
                                return;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("cardEventListAdapter");
                            throw null;
                        }
                    } else if (ordinal == 1) {
                        cardEventHistoryFragment.showEmptyState();
                        return;
                    } else if (ordinal == 2) {
                        // Shows the loading view without hiding the list or the empty state.
                        View loadingView = cardEventHistoryFragment.loadingView;
                        if (loadingView != null) {
                            loadingView.setVisibility(0);
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("loadingView");
                            throw null;
                        }
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            }
            case 8: {
                // Any purchase emission closes the dialog; dismissAllowingStateLoss allows this
                // after the host's state has been saved, where dismiss would throw.
                BaseDialogFragment dialog = (PremiumHintStoreDialog) this.target;
                Purchase3 purchase = (Purchase3) obj;
                String tag = PremiumHintStoreDialog.TAG;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                dialog.dismissAllowingStateLoss();
                return;
            }
            case 9: {
                ConstellationsFragment constellationsFragment = (ConstellationsFragment) this.target;
                Resource resource = (Resource) obj;
                String tag = ConstellationsFragment.TAG;
                Intrinsics.checkNotNullParameter(constellationsFragment, "this$0");
                if (resource != null) {
                    LoadStatus status = resource.status;
                    // Only SUCCESS continues; null, loading and every other status leave the views
                    // untouched.
                    if (status == null || status == statusLoading || status != statusSuccess) {
                        return;
                    }
                    PagedList pagedList = (PagedList) resource.data;
                    if (pagedList != null) {
                        // Each brief binds to the view at its position, and positions without a
                        // view are skipped. For a bound view, the lock shows unless the
                        // constellation at that position in Constellation.values() is redeemed, so
                        // every bound position must be below that array's length.
                        Iterator iterator = pagedList.iterator();
                        while (iterator.hasNext()) {
                            PaintingTaskBrief paintingTaskBrief = (PaintingTaskBrief) iterator.next();
                            int next = i + 1;
                            // Stops the position counter from wrapping negative after
                            // Integer.MAX_VALUE items.
                            if (i < 0) {
                                CoroutineBuilders.throwIndexOverflow();
                                throw null;
                            }
                            ConstellationsTaskView constellationTaskView = constellationsFragment.getConstellationTaskView(i);
                            if (constellationTaskView != null) {
                                Intrinsics.checkNotNullExpressionValue(paintingTaskBrief, "taskBrief");
                                constellationTaskView.setTask(paintingTaskBrief);
                                constellationTaskView.setOnClickListener(constellationsFragment.taskClickListener);
                                constellationTaskView.setLock(!ConstellationInfo.Companion.getConstellationInfo().isRedeemed(Constellation.values()[i]));
                            }
                            i = next;
                        }
                        return;
                    }
                    return;
                }
                return;
            }
            case 10: {
                EasterEventFragment easterEventFragment = (EasterEventFragment) this.target;
                Resource resource = (Resource) obj;
                String tag = EasterEventFragment.TAG;
                Intrinsics.checkNotNullParameter(easterEventFragment, "this$0");
                if (resource != null) {
                    LoadStatus status = resource.status;
                    if (status == null || status == statusLoading || status != statusSuccess) {
                        return;
                    }
                    PagedList pagedList = (PagedList) resource.data;
                    if (pagedList != null) {
                        // Same positional binding as the constellation branch, but with no lock
                        // state: brief i goes to task view i when that view exists.
                        Iterator iterator = pagedList.iterator();
                        while (iterator.hasNext()) {
                            PaintingTaskBrief paintingTaskBrief = (PaintingTaskBrief) iterator.next();
                            int next = i + 1;
                            if (i < 0) {
                                CoroutineBuilders.throwIndexOverflow();
                                throw null;
                            }
                            EasterTaskView easterTaskView = easterEventFragment.getTaskView(i);
                            if (easterTaskView != null) {
                                Intrinsics.checkNotNullExpressionValue(paintingTaskBrief, "taskBrief");
                                easterTaskView.setTask(paintingTaskBrief);
                                easterTaskView.setOnClickListener(easterEventFragment.taskClickListener);
                            }
                            i = next;
                        }
                        return;
                    }
                    return;
                }
                return;
            }
            case 12: {
                MyWorksFragment myWorksFragment = (MyWorksFragment) this.target;
                Resource resource = (Resource) obj;
                String tag = MyWorksFragment.TAG;
                Intrinsics.checkNotNullParameter(myWorksFragment, "this$0");
                String logTag = MyWorksFragment.TAG;
                // Logs the list size rather than the items, or null when absent.
                StringBuilder builder = StringBuilders.builderOf("onChange, status: ");
                builder.append(resource != null ? resource.status : null);
                builder.append(", message: ");
                builder.append(resource != null ? resource.message : null);
                builder.append(", data: ");
                List loggedList = resource != null ? (List) resource.data : null;
                builder.append(loggedList != null ? Integer.valueOf(loggedList.size()) : null);
                AppLogger.log(logTag, builder.toString());
                if (resource != null) {
                    LoadStatus status = resource.status;
                    // Anything but SUCCESS, including a null status, leaves the badges and count
                    // unchanged.
                    if (status == null || status != statusSuccess) {
                        return;
                    }
                    Iterable<Achievement> iterable = (List) resource.data;
                    if (iterable != null) {
                        // i sums achieveLevel over all achievements, so levels 2, 0 and 3 give 5;
                        // a null list leaves it at 0.
                        for (Achievement next : iterable) {
                            Achievement achievement = next;
                            achievement.getCollectedLevel();
                            i += achievement.getAchieveLevel();
                        }
                    }
                    List achievements = (List) resource.data;
                    if (achievements != null) {
                        // A null adapter skips both the assignment and the redraw; the list is
                        // shared by reference.
                        AchievementBadgeAdapter achievementBadgeAdapter = myWorksFragment.achievementAdapter;
                        if (achievementBadgeAdapter != null) {
                            achievementBadgeAdapter.achievements = achievements;
                        }
                        if (achievementBadgeAdapter != null) {
                            achievementBadgeAdapter.notifyDataSetChanged();
                        }
                    }
                    // The total is shown even when the data list was null, then as "0".
                    TextView countView = myWorksFragment.getSyncedBadgeCountValue();
                    if (countView != null) {
                        countView.setText(String.valueOf(i));
                        return;
                    }
                    return;
                }
                return;
            }
            default: {
                // Reached for classId 11 and any id without its own case, so the target must then
                // be an UnlimitedHintDialog.
                UnlimitedHintDialog unlimitedHintDialog = (UnlimitedHintDialog) this.target;
                HashMap hashMap = (HashMap) obj;
                String tag = UnlimitedHintDialog.TAG;
                Intrinsics.checkNotNullParameter(unlimitedHintDialog, "this$0");
                // Every emission clears activityReady on the dialog, whatever the map holds.
                unlimitedHintDialog.activityReady = false;
                return;
            }
        }
    }

    /**
     * Starts an activity from the given context after handing the intent to
     * BrandSafetyUtils.detectAdClick with the tag "bolts"; a null intent logs and returns without
     * starting anything. The event branch uses it to open the finish screen.
     */
    public static void startActivityTracked(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "bolts");
        context.startActivity(intent);
    }

    /**
     * Screen or dialog the chosen branch casts and updates; it stays referenced for as long as
     * this observer does.
     */
    public final Object target;
}
