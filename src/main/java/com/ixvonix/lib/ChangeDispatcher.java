/*
 * Routes LiveData emissions to one screen's update logic, chosen by the integer type given at
 * construction. Each branch casts target to a specific activity, fragment, dialog or view and
 * casts the emitted value to what that screen expects. Most branches copy the value into screen
 * fields or an adapter and redraw. Several refill a processing-id set, and the theme branch drives
 * loading, empty and list states along with price totals. The fallback branch attaches a second
 * observer to store task pages. A target or value of the wrong class for its type throws
 * ClassCastException.
 */
package com.ixvonix.lib;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.ViewTreeViewModelStoreOwner;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.RecyclerView;

import com.norsalix.art.database.entity.UnlockTaskInfo;
import com.norsalix.art.activity.AchievementActivity;
import com.norsalix.art.activity.BadgeQuestActivity;
import com.norsalix.art.activity.DiamondRewardFinishActivity;
import com.norsalix.art.activity.ModuleDetailActivity;
import com.norsalix.art.activity.ModuleEventDetailActivity;
import com.norsalix.art.activity.PaintingTaskActivity;
import com.norsalix.art.activity.PaintingTaskListActivity;
import com.norsalix.art.activity.SearchActivity;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.model.RecTaskBriefList;
import com.norsalix.art.tasklist.LibraryTaskData;
import com.norsalix.art.view.StoreBannerView;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

public final class ChangeDispatcher implements Observer {
    /**
     * Selects the branch in onChanged. Types 0 to 5 and 7 to 12 have their own branches; every
     * other value, 6 included, treats target as a StoreBannerView.
     */
    public final int type;
    /**
     * The screen that emissions update. It must be an instance of the class its type's branch
     * casts to, and it is checked non-null on every emission.
     */
    public final Object target;
    /**
     * Only the fallback branch uses this pair: the task pages LiveData being observed and its
     * observer. They are set together, so a later emission can detach the old observer before
     * attaching a new one.
     */
    private LiveData storePagesData;
    private ScreenObserver storePagesObserver;

    public ChangeDispatcher(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        Application application;
        int i = this.type;
        LifecycleOwner lifecycleOwner = null;
        boolean hasSubscription = false;
        switch (i) {
            // Stores the emitted diamond count on the achievement adapter and redraws only
            // position 0. A null count throws through checkNotNullExpressionValue, and an adapter
            // not yet set throws the uninitialized-property exception instead of updating.
            case 0:
                AchievementActivity achievementActivity = (AchievementActivity) this.target;
                Integer count = (Integer) obj;
                int achievementCode = AchievementActivity.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(achievementActivity, "this$0");
                AchievementListAdapter achievementListAdapter = achievementActivity.achievementAdapter;
                if (achievementListAdapter != null) {
                    Intrinsics.checkNotNullExpressionValue(count, "count");
                    achievementListAdapter.diamondCount = count;
                    RecyclerView.Adapter adapter = achievementActivity.achievementAdapter;
                    if (adapter != null) {
                        adapter.notifyItemChanged(0);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("achievementAdapter");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("achievementAdapter");
                    throw null;
                }
            // A null hint count is ignored; otherwise its decimal text is shown, so 3 becomes "3".
            // A missing hint view throws.
            case 1:
                BadgeQuestActivity badgeQuestActivity = (BadgeQuestActivity) this.target;
                Integer hintCount = (Integer) obj;
                int badgeQuestCode = BadgeQuestActivity.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(badgeQuestActivity, "this$0");
                if (hintCount != null) {
                    hintCount.intValue();
                    TextView textView = badgeQuestActivity.hintCountText;
                    if (textView != null) {
                        textView.setText(String.valueOf(hintCount));
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("tvHintCount");
                        throw null;
                    }
                } else {
                    return;
                }
            // String.valueOf writes "null" for a null count, and a missing view just skips the
            // update.
            case 2:
                DiamondRewardFinishActivity diamondRewardFinishActivity = (DiamondRewardFinishActivity) this.target;
                Integer diamondCount = (Integer) obj;
                List<AdType> rewardAdTypes = DiamondRewardFinishActivity.adLocations;
                Intrinsics.checkNotNullParameter(diamondRewardFinishActivity, "this$0");
                TextView diamondCountView = diamondRewardFinishActivity.diamondCountView;
                if (diamondCountView != null) {
                    diamondCountView.setText(String.valueOf(diamondCount));
                    return;
                }
                return;
            // The unlock list must be stored on the activity before updateUnlockPrice and
            // setUnlockTasks read it back; a null list throws here.
            case 3:
                ModuleDetailActivity moduleDetailActivity = (ModuleDetailActivity) this.target;
                List<UnlockTaskInfo> unlockTaskIds = (List) obj;
                Intrinsics.checkNotNullParameter(moduleDetailActivity, "this$0");
                Intrinsics.checkNotNullExpressionValue(unlockTaskIds, "it");
                moduleDetailActivity.unlockList = unlockTaskIds;
                moduleDetailActivity.updateUnlockPrice();
                PaintingTaskListAdapter paintingTaskListAdapter = moduleDetailActivity.paintingTaskAdapter;
                if (paintingTaskListAdapter != null) {
                    paintingTaskListAdapter.setUnlockTasks(moduleDetailActivity.unlockList);
                    // A task remembered in lastTask is opened as soon as unlock data arrives and
                    // is then cleared, so it opens only once. With the premium pass flag on,
                    // reaching this point throws instead.
                    PaintingTaskBrief paintingTaskBrief = moduleDetailActivity.lastTask;
                    if (paintingTaskBrief != null) {
                        if (FeatureFlags2.isHasPremiumPass()) {
                            throw new RuntimeException("Should not be here");
                        }
                        moduleDetailActivity.openTask(paintingTaskBrief, true);
                        moduleDetailActivity.lastTask = null;
                        return;
                    }
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("paintingTaskAdapter");
                throw null;
            // Refills the existing id set rather than replacing it, so any code holding that set
            // sees the new ids. Clear runs first, so a null emission still empties the set before
            // the check throws.
            case 4:
                ModuleEventDetailActivity moduleEventDetailActivity = (ModuleEventDetailActivity) this.target;
                Set eventTaskIds = (Set) obj;
                int eventDetailCode = ModuleEventDetailActivity.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(moduleEventDetailActivity, "this$0");
                moduleEventDetailActivity.processingTaskIds.clear();
                Set<String> eventProcessingIds = moduleEventDetailActivity.processingTaskIds;
                Intrinsics.checkNotNullExpressionValue(eventTaskIds, "set");
                eventProcessingIds.addAll(eventTaskIds);
                return;
            // The reward count is always stored, but the text is redrawn only when no hint refresh
            // is pending; otherwise only the stored value changes.
            case 5:
                PaintingTaskActivity paintingTaskActivity = (PaintingTaskActivity) this.target;
                Integer rewardCount = (Integer) obj;
                int paintingTaskCode = PaintingTaskActivity.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(paintingTaskActivity, "this$0");
                if (rewardCount != null) {
                    rewardCount.intValue();
                    paintingTaskActivity.hintRewardCount = rewardCount;
                    if (!paintingTaskActivity.hasPendingHintRefresh) {
                        paintingTaskActivity.updateHintRewardText();
                        return;
                    }
                    return;
                }
                return;
            // Same refill of the processing id set as type 4, for the search screen.
            case 7:
                SearchActivity searchActivity = (SearchActivity) this.target;
                Set searchTaskIds = (Set) obj;
                int searchPosition = SearchActivity.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(searchActivity, "this$0");
                searchActivity.processingTaskIds.clear();
                Set<String> searchProcessingIds = searchActivity.processingTaskIds;
                Intrinsics.checkNotNullExpressionValue(searchTaskIds, "set");
                searchProcessingIds.addAll(searchTaskIds);
                return;
            // Logs every emission, nulls included, then drives the theme detail screen from the
            // resource status. A null resource or a null status stops right after logging.
            case 8:
                ModuleDetailActivity themeDetailActivity = (ModuleDetailActivity) this.target;
                Resource resource = (Resource) obj;
                Intrinsics.checkNotNullParameter(themeDetailActivity, "this$0");
                StringBuilder sb = new StringBuilder();
                sb.append("onChange, status: ");
                sb.append(resource != null ? resource.status : null);
                sb.append(", message: ");
                sb.append(resource != null ? resource.message : null);
                sb.append(", data: ");
                sb.append(resource != null ? (PagedList) resource.data : null);
                AppLog.debug("ModuleDetailActivity", sb.toString());
                if (resource != null) {
                    LoadStatus loadStatus = resource.status;
                    if (loadStatus != null) {
                        // Loading only shows the loading view. The price bookkeeping and the empty
                        // or list decision below apply to success, error and any other status.
                        if (loadStatus == LoadStatus.LOADING) {
                            themeDetailActivity.showLoadingView();
                            return;
                        }
                        if (loadStatus == LoadStatus.SUCCESS) {
                            PagedList pagedList = (PagedList) resource.data;
                            // A success without data skips the bookkeeping and goes straight to
                            // the empty or list decision.
                            if (pagedList != null) {
                                // The theme's pictures are kept under its key, so a finished
                                // picture tells whether it finished the theme.
                                java.util.ArrayList<String> themeTaskIds = new java.util.ArrayList<>();
                                // Its priced pictures give the sum of the buy-all bars.
                                java.util.ArrayList<kotlin.Pair<String, Integer>> prices = new java.util.ArrayList<>();
                                // Briefs A at price 0 and B at price 5 give ids [A, B] and prices
                                // [(B, 5)]: every id is recorded, but only positive prices are.
                                for (Object brief : pagedList) {
                                    PaintingTaskBrief task = (PaintingTaskBrief) brief;
                                    themeTaskIds.add(task.getId());
                                    if (task.getDiamondPrice() > 0) prices.add(new kotlin.Pair<>(task.getId(), task.getDiamondPrice()));
                                }
                                PaintingTaskRepository.upsertModuleTasks(themeDetailActivity.getModel().moduleKey, themeTaskIds);
                                themeDetailActivity.setTaskDiamondPrices(prices);
                                themeDetailActivity.updateUnlockPrice();
                                PaintingTaskHelper.INSTANCE.fetchAllAsync(new ModuleDetailActivity.CollectStatusSubmitCallback(themeDetailActivity, pagedList));
                            }
                        }
                        // The pending-resume flag is true only after an error and is cleared by
                        // any other non-loading status.
                        themeDetailActivity.resumeRefreshPending = loadStatus == LoadStatus.ERROR;
                        PaintingTaskListAdapter themeTaskAdapter = themeDetailActivity.paintingTaskAdapter;
                        if (themeTaskAdapter != null) {
                            // An empty adapter shows the empty view. While isDataReady is false,
                            // it also requests a refresh and reports an analytics event. Setting
                            // the flag stops this branch from refreshing again on later empty
                            // results.
                            if (themeTaskAdapter.getItemCount() == 0) {
                                themeDetailActivity.showEmptyView();
                                if (!themeDetailActivity.isDataReady) {
                                    themeDetailActivity.refreshTasks();
                                    themeDetailActivity.isDataReady = true;
                                    Analytics.Tracker.reportSimpleEvent("NoData_AutoRefresh_onCreate");
                                    return;
                                }
                                return;
                            }
                            themeDetailActivity.showTaskList();
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("paintingTaskAdapter");
                        throw null;
                    }
                    return;
                }
                return;
            // Same refill as type 4, into the fragment's observedItems set.
            case 9:
                FbEventListFragment fbEventListFragment = (FbEventListFragment) this.target;
                Set fbEventIds = (Set) obj;
                String fbEventTag = FbEventListFragment.tag;
                Intrinsics.checkNotNullParameter(fbEventListFragment, "this$0");
                fbEventListFragment.observedItems.clear();
                Set<String> observedItems = fbEventListFragment.observedItems;
                Intrinsics.checkNotNullExpressionValue(fbEventIds, "set");
                observedItems.addAll(fbEventIds);
                return;
            // Same refill as type 4, for the ModuleFragment list.
            case 10:
                ModuleFragment moduleListFragment = (ModuleFragment) this.target;
                Set moduleTaskIds = (Set) obj;
                String moduleListTag = ModuleFragment.TAG;
                Intrinsics.checkNotNullParameter(moduleListFragment, "this$0");
                moduleListFragment.processingTaskIds.clear();
                Set<String> moduleProcessingIds = moduleListFragment.processingTaskIds;
                Intrinsics.checkNotNullExpressionValue(moduleTaskIds, "set");
                moduleProcessingIds.addAll(moduleTaskIds);
                return;
            // Feeds the full recommendation list into the adapter and redraws the whole list. A
            // null resource, null data or missing adapter leaves the dialog unchanged.
            case 11:
                TaskDetailDialog taskDetailDialog = (TaskDetailDialog) this.target;
                Resource recommendResource = (Resource) obj;
                String taskDetailTag = TaskDetailDialog.TAG;
                Intrinsics.checkNotNullParameter(taskDetailDialog, "this$0");
                if (recommendResource != null) {
                    RecTaskBriefList recTaskBriefList = (RecTaskBriefList) recommendResource.data;
                    if (recTaskBriefList != null) {
                        List<PaintingTaskBrief> fullList = recTaskBriefList.getFullList();
                        PaintingTaskListAdapter recommendTaskAdapter = taskDetailDialog.recommendAdapter;
                        if (recommendTaskAdapter != null) {
                            recommendTaskAdapter.updateTaskList(fullList);
                        }
                        RecyclerView.Adapter recyclerAdapter = taskDetailDialog.recommendAdapter;
                        if (recyclerAdapter != null) {
                            recyclerAdapter.notifyDataSetChanged();
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            // Same refill as type 4, for UgcListFragment.
            case 12:
                UgcListFragment ugcListFragment = (UgcListFragment) this.target;
                Set ugcTaskIds = (Set) obj;
                String ugcListTag = UgcListFragment.TAG;
                Intrinsics.checkNotNullParameter(ugcListFragment, "this$0");
                ugcListFragment.processingTaskIds.clear();
                Set<String> ugcProcessingIds = ugcListFragment.processingTaskIds;
                Intrinsics.checkNotNullExpressionValue(ugcTaskIds, "set");
                ugcProcessingIds.addAll(ugcTaskIds);
                return;
            // Needs a first library task with a key, a view-tree ViewModelStoreOwner, an Activity
            // context to supply the Application, and a context that is a LifecycleOwner. If any of
            // these is missing, the emission is dropped and the current observer is left in place.
            default:
                StoreBannerView storeBannerView = (StoreBannerView) this.target;
                int storeBannerCode = StoreBannerView.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(storeBannerView, "this$0");
                List<LibraryTaskData> libraryTasks = (List) ((Resource) obj).data;
                // Null entries are skipped, so [null, X, Y] selects X; a null list, or one holding
                // only nulls, yields nothing.
                LibraryTaskData libraryTaskData = libraryTasks != null ? (LibraryTaskData) kotlin.collections.CollectionsKt.firstOrNull(kotlin.collections.CollectionsKt.filterNotNull(libraryTasks)) : null;
                if (libraryTaskData != null) {
                    String key = libraryTaskData.resolveKey();
                    if (key != null) {
                        ViewModelStoreOwner viewModelStoreOwner = ViewTreeViewModelStoreOwner.get(storeBannerView);
                        if (viewModelStoreOwner != null) {
                            Context context = storeBannerView.getContext();
                            if (context instanceof Activity) {
                                application = ((Activity) context).getApplication();
                            } else {
                                application = null;
                            }
                            if (application != null) {
                                Context ownerContext = storeBannerView.getContext();
                                if (ownerContext instanceof LifecycleOwner) {
                                    lifecycleOwner = (LifecycleOwner) ownerContext;
                                }
                                if (lifecycleOwner != null) {
                                    // ViewModelProvider returns the TaskListViewModel this owner
                                    // already holds when there is one. The factory, with the key
                                    // and "store", is used only when a new one is created.
                                    LiveData taskPages = new ViewModelProvider(viewModelStoreOwner, new TaskListViewModelFactory(application, key, "store", false)).get(TaskListViewModel.class).getTaskPages();
                                    // Detaching the previous observer first keeps a single
                                    // ScreenObserver per dispatcher, so repeated emissions do not
                                    // stack observers on old page data.
                                    if (this.storePagesObserver != null) {
                                        this.storePagesData.removeObserver(this.storePagesObserver);
                                    }
                                    this.storePagesData = taskPages;
                                    // The new observer targets the same banner view with type 10
                                    // and is removed automatically when the context's lifecycle is
                                    // destroyed.
                                    this.storePagesObserver = new ScreenObserver(storeBannerView, 10);
                                    taskPages.observe(lifecycleOwner, this.storePagesObserver);
                                    return;
                                }
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
