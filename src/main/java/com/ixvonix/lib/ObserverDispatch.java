/*
 * Routes LiveData updates to screen-specific handlers. The constructor fixes a host and a kind,
 * and onChanged casts host and value before updating that host's views, adapter or selection set.
 * Some handlers return quietly on a null view, while others throw through Intrinsics when a view
 * or adapter field was never set. Several handlers also send analytics events through
 * Analytics.Tracker after the UI update.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.norsalix.art.activity.CoinBonusActivity;
import com.norsalix.art.activity.ModuleDetailActivity;
import com.norsalix.art.activity.fragment.LocalTaskListFragment;
import com.norsalix.art.activity.fragment.RankingFragment;
import com.norsalix.art.model.EventAllItemList;
import com.norsalix.art.model.EventItem;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.model.PaintingTaskBriefList;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

/**
 * One Observer shared by several screens, with kind choosing the handler. Host and value must have
 * the types that handler casts to, or a ClassCastException follows. Kinds 0, 1, 3, 5, 6 and 7 have their own
 * case, and every other value, negative included, goes to the last handler.
 */
public final class ObserverDispatch implements Observer {
    /**
     * Fixed at construction. It selects the case in onChanged and so decides which types host and
     * arg must have.
     */
    public final int kind;
    /**
     * The screen object the chosen handler updates.
     */
    public final Object host;

    /**
     * Nothing is checked here. A mismatched host fails only when onChanged casts it.
     */
    public ObserverDispatch(Object host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void onChanged(Object arg) {
        int kind = this.kind;
        // Only the default case sets this, and it stays false unless the count reaches 300.
        boolean canStart = false;
        switch (kind) {
            case 0: {
                CoinBonusActivity activity = (CoinBonusActivity) this.host;
                Integer count = (Integer) arg;
                String tag = CoinBonusActivity.TAG;
                // checkNotNullParameter throws for a null host, so every handler needs a host
                // before doing anything.
                Intrinsics.checkNotNullParameter(activity, "this$0");
                TextView textView = activity.coinCountText;
                // A null coinCountText makes the update a no-op instead of throwing.
                if (textView == null) {
                    return;
                }
                // String.valueOf turns a null count into the text "null" instead of throwing.
                textView.setText(String.valueOf(count));
                return;
            }
            case 1: {
                ModuleDetailActivity activity = (ModuleDetailActivity) this.host;
                String value = (String) arg;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The emitted string is ignored. Any emission, whatever its content, triggers a
                // task refresh.
                activity.refreshTasks();
                return;
            }
            case 3: {
                CardEventHistoryFragment fragment = (CardEventHistoryFragment) this.host;
                Resource resource = (Resource) arg;
                String tag = CardEventHistoryFragment.TAG;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Logs every emission before acting on it. Each part falls back to null, so a null
                // resource logs "onChange, status: null, message: null, data: null".
                StringBuilder sb = new StringBuilder("onChange, status: ");
                sb.append(resource == null ? null : resource.status).append(", message: ");
                sb.append(resource == null ? null : resource.message).append(", data: ");
                EventAllItemList data = resource != null ? (EventAllItemList) resource.data : null;
                // itemCount stays null when there is no data or no list, so the log shows "data:
                // null" rather than 0.
                Integer itemCount = null;
                if (data != null) {
                    List<EventItem> eventItemList = data.getEventItemList();
                    if (eventItemList != null) {
                        itemCount = Integer.valueOf(eventItemList.size());
                    }
                }
                sb.append(itemCount);
                AppLog.log(tag, sb.toString());
                // Dispatch is by enum ordinal: 0 fills the list, 1 hides loading and 2 shows it.
                // Any other ordinal, or a null resource or status, does nothing.
                Integer ordinal = resource == null || resource.status == null ? null : Integer.valueOf(resource.status.ordinal());
                if (ordinal != null) {
                    int statusOrdinal = ordinal.intValue();
                    if (statusOrdinal != 0) {
                        if (statusOrdinal != 1) {
                            if (statusOrdinal != 2) {
                                return;
                            }
                            View view = fragment.loadingView;
                            if (view != null) {
                                // 0 is View.VISIBLE. A null loadingView means the field was never
                                // initialised, and Intrinsics throws rather than skipping the
                                // update.
                                view.setVisibility(0);
                                return;
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("loadingView");
                                throw null;
                            }
                        }
                        // Ordinal 1 only hides the loading indicator, and the adapter keeps its
                        // previous events.
                        fragment.hideLoading();
                        return;
                    }
                    EventAllItemList eventAllItemList = (EventAllItemList) resource.data;
                    // Ordinal 0 with null data or an empty event list falls through to
                    // hideLoading, leaving the adapter unchanged.
                    if (eventAllItemList != null && !eventAllItemList.getEventItemList().isEmpty()) {
                        EventListAdapter eventListAdapter = fragment.cardEventListAdapter;
                        if (eventListAdapter == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("cardEventListAdapter");
                            throw null;
                        }
                        List<EventItem> eventItems = eventAllItemList.getEventItemList();
                        Intrinsics.checkNotNullParameter(eventItems, "eventItemList");
                        // The adapter's list is replaced as a whole, then notifyDataSetChanged
                        // redraws every row.
                        eventListAdapter.eventItems = eventItems;
                        eventListAdapter.notifyDataSetChanged();
                        View loadingView = fragment.loadingView;
                        if (loadingView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("loadingView");
                            throw null;
                        }
                        // 8 is View.GONE. The loading view is hidden only after the adapter holds
                        // the new list.
                        loadingView.setVisibility(8);
                        // Sends one analytics event per item, each with its id plus fixed "from"
                        // and "type" values. Three items produce three reports.
                        for (EventItem eventItem : eventAllItemList.getEventItemList()) {
                            Bundle bundle = new Bundle();
                            bundle.putString("eventKey", eventItem.getId());
                            bundle.putString("from", "more");
                            bundle.putString("type", "card");
                            kotlin.Unit unit = kotlin.Unit.INSTANCE;
                            Analytics.Tracker.reportEvent(bundle, "EventPage_Event_onCreate");
                        }
                        return;
                    }
                    fragment.hideLoading();
                    return;
                }
                return;
            }
            case 5: {
                LocalTaskListFragment fragment = (LocalTaskListFragment) this.host;
                Resource resource = (Resource) arg;
                String tag = LocalTaskListFragment.TAG;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // A null resource or null status leaves every view untouched.
                if (resource != null) {
                    LoadStatus status = resource.status;
                    if (status != null) {
                        // While loading, only the loading view shows, and both the list and the
                        // empty view are hidden.
                        if (status == LoadStatus.LOADING) {
                            View taskListView = fragment.rvPaintingTaskList;
                            if (taskListView == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mRvPaintingTaskList");
                                throw null;
                            }
                            taskListView.setVisibility(8);
                            View loadingView = fragment.loadingView;
                            if (loadingView == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mLoadingView");
                                throw null;
                            }
                            loadingView.setVisibility(0);
                            View emptyView = fragment.emptyView;
                            if (emptyView == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mEmptyView");
                                throw null;
                            }
                            emptyView.setVisibility(8);
                        } else {
                            // Any non-LOADING status reaches the item-count check below. Only
                            // SUCCESS with non-null data and a non-null display list replaces the
                            // adapter's tasks, so other statuses reuse whatever the adapter
                            // already held.
                            if (status == LoadStatus.SUCCESS) {
                                PaintingTaskBriefList paintingTaskBriefList = (PaintingTaskBriefList) resource.data;
                                if (paintingTaskBriefList != null) {
                                    Iterable displayList = paintingTaskBriefList.getDisplayList();
                                    if (displayList != null) {
                                        PaintingTaskListAdapter paintingTaskAdapter = fragment.paintingTaskAdapter;
                                        if (paintingTaskAdapter == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("mPaintingTaskAdapter");
                                            throw null;
                                        }
                                        ArrayList arrayList = new ArrayList();
                                        for (Object task : displayList) {
                                            // Tasks with taskType 2 are dropped. A display list
                                            // with types 1, 2, 1 becomes two tasks.
                                            if (!(((PaintingTaskBrief) task).getTaskType() == 2)) {
                                                arrayList.add(task);
                                            }
                                        }
                                        // A filtered copy goes to the adapter, and the display
                                        // list itself is not modified.
                                        paintingTaskAdapter.updateTaskList(arrayList);
                                    }
                                }
                            }
                            PaintingTaskListAdapter taskAdapter = fragment.paintingTaskAdapter;
                            if (taskAdapter == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mPaintingTaskAdapter");
                                throw null;
                            }
                            // Visibility follows the adapter's current item count, not the
                            // resource. An earlier non-empty list therefore keeps the list view
                            // shown when an error arrives.
                            if (taskAdapter.getItemCount() == 0) {
                                View taskListView = fragment.rvPaintingTaskList;
                                if (taskListView == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("mRvPaintingTaskList");
                                    throw null;
                                }
                                taskListView.setVisibility(8);
                                View loadingView = fragment.loadingView;
                                if (loadingView == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("mLoadingView");
                                    throw null;
                                }
                                loadingView.setVisibility(8);
                                View emptyView = fragment.emptyView;
                                if (emptyView == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("mEmptyView");
                                    throw null;
                                }
                                emptyView.setVisibility(0);
                                // The analytics report fires only on the empty branch, tagged with
                                // the fragment's source. Each emission that ends empty reports
                                // once.
                                Bundle bundle = new Bundle();
                                bundle.putString("from", fragment.getSource());
                                kotlin.Unit unit = kotlin.Unit.INSTANCE;
                                Analytics.Tracker.reportEvent(bundle, "MyWorks_StartNow_onCreate");
                            } else {
                                // A non-empty adapter shows the list and hides both the loading
                                // view and the empty view.
                                View taskListView = fragment.rvPaintingTaskList;
                                if (taskListView == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("mRvPaintingTaskList");
                                    throw null;
                                }
                                taskListView.setVisibility(0);
                                View loadingView = fragment.loadingView;
                                if (loadingView == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("mLoadingView");
                                    throw null;
                                }
                                loadingView.setVisibility(8);
                                View emptyView = fragment.emptyView;
                                if (emptyView == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("mEmptyView");
                                    throw null;
                                }
                                emptyView.setVisibility(8);
                            }
                        }
                    }
                }
                return;
            }
            case 6: {
                PromotionStoreDialog store = (PromotionStoreDialog) this.host;
                Boolean bool = (Boolean) arg;
                String tag = PromotionStoreDialog.TAG;
                Intrinsics.checkNotNullParameter(store, "this$0");
                // Intrinsics.areEqual treats null like FALSE here, so a null or FALSE value takes
                // the first branch.
                if (!Intrinsics.areEqual(bool, Boolean.TRUE)) {
                    View diamondsContainer = store.container600Diamonds20Hints;
                    // The unlimited-hints container is shown only when the value is not TRUE and
                    // the diamonds container is missing or not visible. Every other combination
                    // reaches the hiding code below.
                    if (!(diamondsContainer != null && diamondsContainer.getVisibility() == 0)) {
                        View hintsContainer = store.unlimitedHintsContainer;
                        if (hintsContainer == null) {
                            // A missing hints container makes either branch a no-op.
                            return;
                        }
                        hintsContainer.setVisibility(0);
                        return;
                    }
                }
                View hintsContainer = store.unlimitedHintsContainer;
                if (hintsContainer != null) {
                    hintsContainer.setVisibility(8);
                    return;
                } else {
                    return;
                }
            }
            case 7: {
                RankingFragment fragment = (RankingFragment) this.host;
                Set set = (Set) arg;
                String tag = RankingFragment.TAG;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Clearing before adding makes selectedSet a copy of the emitted set, not a union
                // with earlier selections.
                fragment.selectedSet.clear();
                Set selectedSet = fragment.selectedSet;
                // A null set throws here after the clear, so selectedSet is left empty.
                Intrinsics.checkNotNullExpressionValue(set, "set");
                selectedSet.addAll(set);
                return;
            }
            default: {
                SwimEventFragment fragment = (SwimEventFragment) this.host;
                // The value is cast to Integer, so any non-Integer value throws
                // ClassCastException.
                Number number = (Integer) arg;
                String tag = SwimEventFragment.TAG;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // A null count skips everything and leaves the fields as they were.
                if (number != null) {
                    int count = number.intValue();
                    // The raw count is stored in scrollY before any view is touched.
                    fragment.scrollY = count;
                    TextView shellCountText = fragment.shellCountText;
                    if (shellCountText == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("tvShellCount");
                        throw null;
                    }
                    // The label is "Yours:" plus the count and a trailing space, e.g. "Yours:250
                    // ".
                    shellCountText.setText("Yours:" + count + " ");
                    // The threshold is inclusive: 299 leaves canStart false and 300 sets it true.
                    if (count >= 300) {
                        canStart = true;
                    }
                    fragment.hasPendingUnlock = canStart;
                    TextView startText = fragment.tvStart;
                    if (startText == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("tvStart");
                        throw null;
                    }
                    // The count >= 300 test is recomputed rather than read from canStart, so the
                    // button style and hasPendingUnlock always agree.
                    SwimEventFragment.setButtonStyle(startText, count >= 300, true);
                    return;
                }
                return;
            }
        }
    }
}
