/*
 * Fills painting-task and event lists for RxJava Singles and handles one swipe-to-refresh action,
 * using a single class whose kind field picks the work. Most subscribe branches follow the same
 * path. They read every stored ExecuteState and keep the first one per id. Each task brief then
 * gets a status, a last update time and a progress percentage from its matching state. The briefs
 * are filtered into a display list, and the result goes to the emitter. Network calls use blocking
 * Retrofit execute() and database reads run inline, so the work happens on whatever thread
 * subscribes. onRefresh does not use the emitter at all; it only asks the shared daily task list
 * to reload and logs an event.
 */
package com.ixvonix.lib;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import android.database.Cursor;

import androidx.paging.PagedList;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norsalix.art.database.entity.ExecuteState;
import com.norsalix.art.database.entity.ResourceState;
import com.norsalix.art.model.BadgeEventInfo;
import com.norsalix.art.model.BadgeEventResponse;
import com.norsalix.art.model.Event;
import com.norsalix.art.model.EventAllItemList;
import com.norsalix.art.model.EventItem;
import com.norsalix.art.model.EventState;
import com.norsalix.art.model.EventType;
import com.norsalix.art.model.ExecuteStatus;
import com.norsalix.art.model.Owner;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.model.PaintingTaskBriefList;
import com.norsalix.art.model.RecTaskBriefList;
import com.norsalix.art.model.TransferInfo;
import com.norsalix.art.request.CommonApi;
import com.norsalix.art.request.RequestManager;
import com.norsalix.art.request.ResultData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;



import retrofit2.Response;

/**
 * Loads lists for Rx (subscribe: kind 0 a badge event's progress, kind 1 the event list, kind 2 a
 * ModuleRepo's local pictures, kind 3 a recommendation list, others a paged list's progress) and
 * refreshes the daily page (onRefresh). The object in target is cast to what each kind
 * expects; a kind with the wrong target type fails with ClassCastException at the cast.
 */
public final class CallbackDispatcher3 implements SingleOnSubscribe, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Selects the branch in subscribe.
     */
    public final int kind;
    /**
     * Holds the object a branch works on. Its runtime type must match the kind: a
     * BadgeEventResponse, EventAllItemList, ModuleRepo, RecommendTaskListResource, PagedList or
     * PaintingTaskState. Nothing checks this until the branch runs and casts it.
     */
    public final Object target;

    /**
     * Stores both values without validation. One instance serves one kind, since neither field can
     * change after construction.
     */
    public CallbackDispatcher3(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Fetches the recommendation list for resource.taskId and marks each brief with local
     * progress. Briefs whose status is Done are dropped from what is shown, ad and transfer
     * entries are inserted, and the same response object is emitted with its full list replaced.
     */
    private void loadRecommendTasks(SingleEmitter callback) throws IOException {
        RecommendTaskListResource resource = (RecommendTaskListResource) this.target;
        Intrinsics.checkNotNullParameter(resource, "this$0");
        CommonApi api = RequestManager.INSTANCE.getCommonApi();
        // Blocks the calling thread until the HTTP call finishes. The second argument is 0 when
        // ads are enabled and 1 otherwise. A network failure throws IOException out of this
        // method, so no emitter call is made here.
        Response<ResultData<RecTaskBriefList>> response =
                api.getRecommendTaskList(resource.taskId, AppFlags.isAdEnabled() ? 0 : 1).execute();
        // A non-2xx response ends the load with the HTTP status message as the error text.
        if (!response.isSuccessful()) {
            callback.onError(new Throwable(response.message()));
            return;
        }
        ResultData<RecTaskBriefList> data = response.body();
        ArrayList<PaintingTaskBrief> list = null;
        // A missing body, a missing data field or a null full list all leave list null, and the
        // method then fails at the null check below.
        RecTaskBriefList taskList = data != null ? data.data : null;
        if (taskList != null) {
            List<PaintingTaskBrief> fullList = taskList.getFullList();
            if (fullList != null) {
                list = new ArrayList<>();
                for (PaintingTaskBrief brief : fullList) {
                    // The three flags are tested in order, and the first true one alone decides.
                    // Only hidesType2Tasks drops type 2 only. Only isRestricted keeps types 0 and
                    // 2 only. Only hidesType1And2Tasks drops types 1 and 2. With all three flags
                    // false, nothing is hidden.
                    boolean hidden = FeatureFlags2.hidesType2Tasks() ? brief.getTaskType() == 2
                            : FeatureFlags2.isRestricted() ? brief.getTaskType() != 0 && brief.getTaskType() != 2
                            : FeatureFlags2.hidesType1And2Tasks()
                                    && (brief.getTaskType() == 2 || brief.getTaskType() == 1);
                    if (!hidden) {
                        list.add(brief);
                    }
                }
            }
        }
        // This error reuses response.message() even though the HTTP call succeeded, because the
        // failure here is a missing list.
        if (list == null) {
            callback.onError(new Throwable(response.message()));
            return;
        }
        // seenIds.add returns false for an id already seen, so only the first state per id
        // survives, in the order getAllExecuteStates returned them.
        List<ExecuteState> allStates = PaintingTaskHelper.getAllExecuteStates();
        HashSet<String> seenIds = new HashSet<>();
        ArrayList<ExecuteState> states = new ArrayList<>();
        for (ExecuteState state : allStates) {
            if (seenIds.add(state.id)) {
                states.add(state);
            }
        }
        List<ExecuteState> jigsawSource = Collections.emptyList();
        Intrinsics.checkNotNullExpressionValue(jigsawSource, "emptyList()");
        HashSet<String> seenJigsawIds = new HashSet<>();
        ArrayList<ExecuteState> jigsawStates = new ArrayList<>();
        for (ExecuteState state : jigsawSource) {
            if (seenJigsawIds.add(state.id)) {
                jigsawStates.add(state);
            }
        }
        // Each brief gets status None, time 0 and percentage 0 unless a state with the same id is
        // found; the inner loop stops at the first match.
        for (PaintingTaskBrief brief : list) {
            ExecuteStatus status = ExecuteStatus.None;
            long updateTime = 0L;
            int percentage = 0;
            if (!brief.isJigsaw()) {
                for (ExecuteState state : states) {
                    if (Intrinsics.areEqual(state.id, brief.getId())) {
                        // ExecuteStatus.valueOf throws IllegalArgumentException when the stored
                        // string names no constant, and that aborts the whole load.
                        status = ExecuteStatus.valueOf(state.status);
                        updateTime = state.updateTime;
                        // Progress counts comma-separated entries in executedSectionsInfo and is
                        // computed only for Processing states with a non-empty string.
                        if (status == ExecuteStatus.Processing && state.executedSectionsInfo.length() > 0) {
                            List<String> parts = StringsKt.split(state.executedSectionsInfo, new String[]{","}, false, 0);
                            if (state.totalCount > 0 && parts.size() <= state.totalCount) {
                                // Uses integer division. For example, 3 entries out of a
                                // totalCount of 8 gives 300 / 8 = 37. A part count above
                                // totalCount, or a totalCount of zero, leaves the percentage at 0
                                // and also avoids division by zero.
                                percentage = parts.size() * 100 / state.totalCount;
                                // A started picture never shows 0%. For example, 1 entry out of
                                // 300 gives 100 / 300 = 0, which is raised to 1.
                                if (percentage == 0) {
                                    percentage = 1;
                                }
                            }
                        }
                        break;
                    }
                }
            } else {
                for (ExecuteState state : jigsawStates) {
                    if (Intrinsics.areEqual(state.id, brief.getId())) {
                        throw new RuntimeException("Should not be here");
                    }
                }
            }
            // The jigsaw fields are reset on every brief, jigsaw or not, before the computed
            // values are written.
            brief.setJigsawPiecesResId(0);
            brief.setJigsawIsRotate(false);
            brief.setJigsawIsLandscape(false);
            brief.setExecuteStatus(status);
            brief.setLastUpdateTime(updateTime);
            brief.setPercentage(percentage);
        }
        // This also covers the case where every brief was hidden by the flag filter, since list
        // exists but holds nothing.
        if (list.isEmpty()) {
            callback.onError(new Throwable("list is empty"));
            return;
        }
        // Only finished pictures are removed from the shown list. list itself still holds them, so
        // the ad condition below measures the unfiltered count.
        ArrayList<PaintingTaskBrief> pending = new ArrayList<>();
        for (PaintingTaskBrief brief : list) {
            if (brief.getExecuteStatus() != ExecuteStatus.Done) {
                pending.add(brief);
            }
        }
        ArrayList<PaintingTaskBrief> displayList = new ArrayList<>(pending);
        boolean hasAds = false;
        // Placeholders are inserted only when ads are enabled and the resource's NativeAdCache
        // exists and already holds at least one ad.
        if (AppFlags.isAdEnabled()) {
            NativeAdCache adCache = resource.adCache;
            if (adCache != null) {
                hasAds = !adCache.ads.isEmpty();
            }
        }
        if (hasAds) {
            // Placeholder entries of task type 3 are inserted at fixed intervals
            if (resource.adInterval > 0 && list.size() > resource.firstAdPosition + resource.adInterval) {
                // The last slot is derived from how many items lie past firstAdPosition, using the
                // interval as both step and alignment, then offset by firstPosition.
                int size = displayList.size();
                int firstPosition = resource.firstAdPosition;
                int interval = resource.adInterval;
                int position = StringBuilders.alignIndex(size - firstPosition, interval, interval, firstPosition);
                // A slot past the end of the list cannot be inserted at, so it moves back one
                // interval.
                if (position > displayList.size()) {
                    position -= resource.adInterval;
                }
                // Inserting from the highest slot downward keeps the lower slots valid, because an
                // insertion only shifts items after it. For example, with firstAdPosition 2,
                // interval 5 and a start of 12, entries go in at 12 and then 7, and the loop stops
                // at 2.
                for (; position > resource.firstAdPosition; position -= resource.adInterval) {
                    displayList.add(position, placeholder(3));
                }
            }
            int firstPosition = resource.firstAdPosition;
            if (firstPosition > 0) {
                // The first placeholder goes exactly at firstAdPosition, or at the end when the
                // list is shorter. For example, with firstAdPosition 4 and 3 items, it becomes the
                // fourth entry.
                displayList.add(firstPosition > displayList.size() ? displayList.size() : resource.firstAdPosition,
                        placeholder(3));
            }
        }
        // taskList cannot be null here, since list is only created when taskList is non-null and
        // the null case returned earlier.
        TransferInfo info = new TransferInfo();
        info.setTransferImg(taskList.getTransferImg());
        info.setTransferUrl(taskList.getTransferUrl());
        info.setTransferIndex(taskList.getTransferIndex());
        // transferIndex counts positions in displayList after ad placeholders were added. An index
        // past the end of displayList places the entry at the end.
        if (!list.isEmpty() && info.isEnable()) {
            // The index is clamped to the list size. For example, a transferIndex of 20 in a
            // 12-item list inserts at position 12, the end.
            int transferIndex = Math.min(info.getTransferIndex(), displayList.size());
            PaintingTaskBrief brief = placeholder(6);
            brief.setTransferImg(info.getTransferImg());
            brief.setTransferUrl(info.getTransferUrl());
            displayList.add(transferIndex, brief);
        }
        // The server object is reused: its full list now holds the shown items, with placeholders
        // included and Done items left out.
        taskList.setFullList(displayList);
        callback.onSuccess(taskList);
    }

    /**
     * Stamps progress onto every item the PagedList currently iterates over, marks each one as UGC
     * and emits the same PagedList. No network or filtering is involved.
     */
    private void loadPagedTasks(SingleEmitter callback) {
        PagedList<PaintingTaskBrief> pagedList = (PagedList<PaintingTaskBrief>) this.target;
        List<ExecuteState> allStates = PaintingTaskHelper.getAllExecuteStates();
        HashSet<String> seenIds = new HashSet<>();
        ArrayList<ExecuteState> states = new ArrayList<>();
        for (ExecuteState state : allStates) {
            if (seenIds.add(state.id)) {
                states.add(state);
            }
        }
        List<ExecuteState> jigsawSource = Collections.emptyList();
        Intrinsics.checkNotNullExpressionValue(jigsawSource, "emptyList()");
        HashSet<String> seenJigsawIds = new HashSet<>();
        ArrayList<ExecuteState> jigsawStates = new ArrayList<>();
        for (ExecuteState state : jigsawSource) {
            if (seenJigsawIds.add(state.id)) {
                jigsawStates.add(state);
            }
        }
        // A null PagedList skips the stamping and is reported as an empty-list error below.
        if (pagedList != null) {
            for (PaintingTaskBrief brief : pagedList) {
                ExecuteStatus status = ExecuteStatus.None;
                long updateTime = 0L;
                int percentage = 0;
                if (!brief.isJigsaw()) {
                    for (ExecuteState state : states) {
                        if (Intrinsics.areEqual(state.id, brief.getId())) {
                            // An unknown status string throws here, as in the other branches.
                            status = ExecuteStatus.valueOf(state.status);
                            updateTime = state.updateTime;
                            if (status == ExecuteStatus.Processing && state.executedSectionsInfo.length() > 0) {
                                List<String> parts = StringsKt.split(state.executedSectionsInfo, new String[]{","}, false, 0);
                                if (state.totalCount > 0 && parts.size() <= state.totalCount) {
                                    percentage = parts.size() * 100 / state.totalCount;
                                    if (percentage == 0) {
                                        percentage = 1;
                                    }
                                }
                            }
                            break;
                        }
                    }
                } else {
                    for (ExecuteState state : jigsawStates) {
                        if (Intrinsics.areEqual(state.id, brief.getId())) {
                            throw new RuntimeException("Should not be here");
                        }
                    }
                }
                brief.setJigsawPiecesResId(0);
                brief.setJigsawIsRotate(false);
                brief.setJigsawIsLandscape(false);
                // Unlike the recommendation and badge paths, paged items are always flagged as
                // UGC.
                brief.setUgc(true);
                brief.setExecuteStatus(status);
                brief.setLastUpdateTime(updateTime);
                brief.setPercentage(percentage);
            }
        }
        if (pagedList == null) {
            callback.onError(new Throwable("list is empty"));
        } else {
            callback.onSuccess(pagedList);
        }
    }

    @Override
    public void onRefresh() {
        PaintingTaskState paintingTaskState = (PaintingTaskState) this.target;
        Intrinsics.checkNotNullParameter(paintingTaskState, "this$0");
        // The daily list (the holder the page's TaskDateViewModel observes) is loaded again.
        paintingTaskState.getDailyViewModel();
        // The lookup uses TaskDateViewModel.taskKey. When no list is registered under that key,
        // nothing reloads, but the analytics event below is still sent.
        DailyTaskListResource daily = PaintingTaskRepository.PaintingTasks.getTaskListMap().get(TaskDateViewModel.taskKey);
        if (daily != null) {
            daily.refreshTaskList(true);
        }
        Analytics.Tracker.reportSimpleEvent("NoData_Refresh_onCreate");
    }

    /**
     * The sink must be a SingleEmitter. Every branch ends by calling onSuccess or
     * onFailure exactly once, unless the blocking request throws IOException.
     */
    @Override
    public void subscribe(SingleEmitter sink) throws IOException {
        // The cast fails with ClassCastException for any emitter that is not a SingleEmitter.
        SingleEmitter callback = (SingleEmitter) sink;
        switch (this.kind) {
            case 0: {
                // Stamps progress on the badge event's pictures, then keeps the shared
                // BadgeEventInfo map in step. It always emits the response, even when it has no
                // badge info.
                BadgeEventResponse eventInfo = (BadgeEventResponse) this.target;
                Intrinsics.checkNotNullParameter(eventInfo, "$eventInfo");
                List<ExecuteState> allStates = PaintingTaskHelper.getAllExecuteStates();
                HashSet<String> seenIds = new HashSet<>();
                ArrayList<ExecuteState> states = new ArrayList<>();
                for (ExecuteState state : allStates) {
                    if (seenIds.add(state.id)) {
                        states.add(state);
                    }
                }
                List<ExecuteState> jigsawSource = Collections.emptyList();
                Intrinsics.checkNotNullExpressionValue(jigsawSource, "emptyList()");
                HashSet<String> seenJigsawIds = new HashSet<>();
                ArrayList<ExecuteState> jigsawStates = new ArrayList<>();
                for (ExecuteState state : jigsawSource) {
                    if (seenJigsawIds.add(state.id)) {
                        jigsawStates.add(state);
                    }
                }
                // A missing BadgeEventInfo or resource list skips stamping without raising an
                // error.
                BadgeEventInfo badgeEventInfo = eventInfo.getBadgeEventInfo();
                if (badgeEventInfo != null) {
                    List<PaintingTaskBrief> resList = badgeEventInfo.getResList();
                    if (resList != null) {
                        for (PaintingTaskBrief brief : resList) {
                            ExecuteStatus status = ExecuteStatus.None;
                            long updateTime = 0L;
                            int percentage = 0;
                            if (!brief.isJigsaw()) {
                                for (ExecuteState state : states) {
                                    if (Intrinsics.areEqual(state.id, brief.getId())) {
                                        status = ExecuteStatus.valueOf(state.status);
                                        updateTime = state.updateTime;
                                        if (status == ExecuteStatus.Processing && state.executedSectionsInfo.length() > 0) {
                                            List<String> parts = StringsKt.split(state.executedSectionsInfo, new String[]{","}, false, 0);
                                            if (state.totalCount > 0 && parts.size() <= state.totalCount) {
                                                percentage = parts.size() * 100 / state.totalCount;
                                                if (percentage == 0) {
                                                    percentage = 1;
                                                }
                                            }
                                        }
                                        break;
                                    }
                                }
                            } else {
                                for (ExecuteState state : jigsawStates) {
                                    if (Intrinsics.areEqual(state.id, brief.getId())) {
                                        throw new RuntimeException("Should not be here");
                                    }
                                }
                            }
                            brief.setJigsawPiecesResId(0);
                            brief.setJigsawIsRotate(false);
                            brief.setJigsawIsLandscape(false);
                            brief.setExecuteStatus(status);
                            brief.setLastUpdateTime(updateTime);
                            brief.setPercentage(percentage);
                        }
                    }
                }
                // Caching needs both the info and its id. Without either, the map is left alone.
                BadgeEventInfo currentInfo = eventInfo.getBadgeEventInfo();
                String id = currentInfo != null ? currentInfo.getId() : null;
                if (currentInfo != null && id != null) {
                    BadgeEventInfo.Companion companion = BadgeEventInfo.Companion;
                    // When an entry for this id is already cached, the cached object stays in the
                    // map and only its briefs' progress fields are updated. The fresh info is not
                    // stored.
                    if (companion.getBadgeInfoMap().containsKey(id)) {
                        BadgeEventInfo cachedInfo = companion.getBadgeInfoMap().get(id);
                        if (cachedInfo != null) {
                            // Carry the freshly computed progress over to the cached entries
                            for (PaintingTaskBrief brief : cachedInfo.getResList()) {
                                PaintingTaskBrief match = null;
                                // Searches by id with a linear scan of the fresh list for each
                                // cached brief, taking the first brief with that id.
                                for (PaintingTaskBrief candidate : currentInfo.getResList()) {
                                    if (Intrinsics.areEqual(brief.getId(), candidate.getId())) {
                                        match = candidate;
                                        break;
                                    }
                                }
                                // A cached brief with no fresh counterpart keeps its old progress
                                // values.
                                if (match != null) {
                                    brief.setJigsawPiecesResId(match.getJigsawPiecesResId());
                                    brief.setJigsawIsRotate(match.getJigsawIsRotate());
                                    brief.setJigsawIsLandscape(match.getJigsawIsLandscape());
                                    brief.setExecuteStatus(match.getExecuteStatus());
                                    brief.setLastUpdateTime(match.getLastUpdateTime());
                                    brief.setPercentage(match.getPercentage());
                                }
                            }
                        }
                    } else {
                        Map<String, BadgeEventInfo> badgeInfoMap = companion.getBadgeInfoMap();
                        // The first time an id is seen, init() runs on the fresh info before it is
                        // stored, so later calls find an initialized entry.
                        currentInfo.init();
                        badgeInfoMap.put(id, currentInfo);
                    }
                }
                callback.onSuccess(eventInfo);
                return;
            }
            case 1: {
                EventAllItemList eventAllItemList = (EventAllItemList) this.target;
                Intrinsics.checkNotNullParameter(eventAllItemList, "$list");
                // Only an empty input list is an error. If every item is filtered out below, the
                // branch still succeeds with an empty list.
                if (eventAllItemList.getEventItemList().isEmpty()) {
                    callback.onError(new Throwable("list is empty"));
                } else {
                    ArrayList<EventItem> supportedItems = new ArrayList<>();
                    for (EventItem item : eventAllItemList.getEventItemList()) {
                        int type = item.getType();
                        // Only card, badge and puzzle events are kept; any other type is dropped.
                        if (type == EventType.CARD.getType() || type == EventType.BADGE.getType()
                                || type == EventType.PUZZLE.getType()) {
                            supportedItems.add(item);
                        }
                    }
                    ArrayList<EventItem> startedItems = new ArrayList<>();
                    for (EventItem item : supportedItems) {
                        // Events that have not started yet are dropped. Every other state,
                        // including ended ones, stays.
                        if (item.getEventState() != EventState.NOT_START) {
                            startedItems.add(item);
                        }
                    }
                    ArrayList<EventItem> activeItems = new ArrayList<>();
                    for (EventItem item : startedItems) {
                        // Items whose id equals the key of any deprecated event are dropped, and
                        // the match ends at the first hit.
                        List<Event> deprecatedEventList = Event.Companion.getDeprecatedEventList();
                        boolean deprecated = false;
                        for (Event event : deprecatedEventList) {
                            if (Intrinsics.areEqual(event.getKey(), item.getId())) {
                                deprecated = true;
                                break;
                            }
                        }
                        if (!deprecated) {
                            activeItems.add(item);
                        }
                    }
                    // The filtered list is sorted with EventStartComparator and written back into
                    // the same object, which is then emitted.
                    eventAllItemList.setEventItemList(CollectionsKt.sortedWith(activeItems, new EventStartComparator<>()));
                    callback.onSuccess(eventAllItemList);
                }
                return;
            }
            case 2: {
                ModuleRepo moduleRepo = (ModuleRepo) this.target;
                Intrinsics.checkNotNullParameter(moduleRepo, "this$0");
                List<ExecuteState> allStates = PaintingTaskHelper.getAllExecuteStates();
                HashSet<String> seenIds = new HashSet<>();
                ArrayList<ExecuteState> states = new ArrayList<>();
                for (ExecuteState state : allStates) {
                    if (seenIds.add(state.id)) {
                        states.add(state);
                    }
                }
                List<ExecuteState> jigsawStates = Collections.emptyList();
                Intrinsics.checkNotNullExpressionValue(jigsawStates, "emptyList()");
                ArrayList<PaintingTaskBrief> displayList = new ArrayList<>();
                // The repository's value picks the source. Mode 3 reads the resource table and the
                // user's remote list, mode 2 reads collected pictures, and every other value reads
                // collected pictures sorted by execution.
                int mode = moduleRepo.value;
                PaintingTaskBriefList paintingTaskBriefList;
                if (mode == 3) {
                    ResourceStateDao dao =
                            AppDatabaseHolder.Companion.getInstance().resourceStateDao();
                    // Reads every stored resource_status row, newest created_at first. The query
                    // takes no bound arguments.
                    RoomSQLiteQuery query =
                            RoomSQLiteQuery.acquire("SELECT * FROM resource_status ORDER BY created_at DESC", 0);
                    // All reads happen inside one transaction. The transaction is marked
                    // successful only after every row has been read, so an exception while reading
                    // ends it without that mark.
                    dao.database.assertNotSuspendingTransaction();
                    dao.database.beginTransaction();
                    ArrayList<ResourceState> resourceStates;
                    try {
                        Cursor cursor = DBUtil.query(dao.database, query, false, null);
                        try {
                            // getColumnIndexOrThrow throws IllegalArgumentException when a column
                            // is missing, which stops the load before any row is read.
                            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                            int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                            int previewIndex = CursorUtil.getColumnIndexOrThrow(cursor, "preview");
                            int previewCleanIndex = CursorUtil.getColumnIndexOrThrow(cursor, "previewClean");
                            int previewSquareIndex = CursorUtil.getColumnIndexOrThrow(cursor, "previewSquare");
                            int previewFinishIndex = CursorUtil.getColumnIndexOrThrow(cursor, "previewFinish");
                            int finishIndex = CursorUtil.getColumnIndexOrThrow(cursor, "finish");
                            int urlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "url");
                            int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
                            int parentThemeIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "parent_theme_id");
                            int isCollectIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_collect");
                            int collectTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "collect_time");
                            int subScriptIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sub_script");
                            int subNewIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sub_new");
                            int taskTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "task_type");
                            int previewAnimationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "preview_animation");
                            int showGrayIndex = CursorUtil.getColumnIndexOrThrow(cursor, "show_gray");
                            int unitPriceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "unit_price");
                            int musicIndex = CursorUtil.getColumnIndexOrThrow(cursor, "music");
                            int removeWatermarkIndex = CursorUtil.getColumnIndexOrThrow(cursor, "remove_watermark");
                            int createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "created_at");
                            int likesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "likes");
                            int ownerIndex = CursorUtil.getColumnIndexOrThrow(cursor, "owner");
                            int ugcReportedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ugc_reported");
                            int ugcLikedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ugc_liked");
                            int ugcOwnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ugc_own");
                            int blindIndex = CursorUtil.getColumnIndexOrThrow(cursor, "blind");
                            int animUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "anim_url");
                            int designerNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "designer_name");
                            int blockIndex = CursorUtil.getColumnIndexOrThrow(cursor, "block");
                            int dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date");
                            resourceStates = new ArrayList<>(cursor.getCount());
                            while (cursor.moveToNext()) {
                                // Nullable columns are tested with isNull first, so a SQL NULL
                                // becomes a Java null instead of a converted value.
                                String id = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
                                String title = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
                                String preview = cursor.isNull(previewIndex) ? null : cursor.getString(previewIndex);
                                String previewClean = cursor.isNull(previewCleanIndex) ? null
                                        : cursor.getString(previewCleanIndex);
                                String previewSquare = cursor.isNull(previewSquareIndex) ? null
                                        : cursor.getString(previewSquareIndex);
                                String previewFinish = cursor.isNull(previewFinishIndex) ? null
                                        : cursor.getString(previewFinishIndex);
                                String finish = cursor.isNull(finishIndex) ? null : cursor.getString(finishIndex);
                                String url = cursor.isNull(urlIndex) ? null : cursor.getString(urlIndex);
                                String status = cursor.isNull(statusIndex) ? null : cursor.getString(statusIndex);
                                String parentThemeId = cursor.isNull(parentThemeIdIndex) ? null
                                        : cursor.getString(parentThemeIdIndex);
                                Long isCollect = cursor.isNull(isCollectIndex) ? null
                                        : Long.valueOf(cursor.getLong(isCollectIndex));
                                Long collectTime = cursor.isNull(collectTimeIndex) ? null
                                        : Long.valueOf(cursor.getLong(collectTimeIndex));
                                // Integer-typed columns are read directly, with no null test.
                                int subScript = cursor.getInt(subScriptIndex);
                                int subNew = cursor.getInt(subNewIndex);
                                int taskType = cursor.getInt(taskTypeIndex);
                                String previewAnimation = cursor.isNull(previewAnimationIndex) ? null
                                        : cursor.getString(previewAnimationIndex);
                                int showGray = cursor.getInt(showGrayIndex);
                                int unitPrice = cursor.getInt(unitPriceIndex);
                                String music = cursor.isNull(musicIndex) ? null : cursor.getString(musicIndex);
                                // Flag columns are stored as integers, and any non-zero value
                                // counts as true.
                                boolean removeWatermark = cursor.getInt(removeWatermarkIndex) != 0;
                                long createdAt = cursor.getLong(createdAtIndex);
                                int likes = cursor.getInt(likesIndex);
                                String ownerJson = cursor.isNull(ownerIndex) ? null : cursor.getString(ownerIndex);
                                // The owner column is stored as text and turned into an Owner by
                                // BufferUtils.parseOwner.
                                Owner owner = BufferUtils.parseOwner(ownerJson);
                                boolean ugcReported = cursor.getInt(ugcReportedIndex) != 0;
                                boolean ugcLiked = cursor.getInt(ugcLikedIndex) != 0;
                                boolean ugcOwn = cursor.getInt(ugcOwnIndex) != 0;
                                int blind = cursor.getInt(blindIndex);
                                String animUrl = cursor.isNull(animUrlIndex) ? null : cursor.getString(animUrlIndex);
                                String designerName = cursor.isNull(designerNameIndex) ? null
                                        : cursor.getString(designerNameIndex);
                                int block = cursor.getInt(blockIndex);
                                String date = cursor.isNull(dateIndex) ? null : cursor.getString(dateIndex);
                                resourceStates.add(new ResourceState(id, title, preview, previewClean, previewSquare,
                                        previewFinish, finish, url, status, parentThemeId, isCollect, collectTime,
                                        subScript, subNew, taskType, previewAnimation, showGray, unitPrice, music,
                                        removeWatermark, createdAt, likes, owner, ugcReported, ugcLiked, ugcOwn, blind,
                                        animUrl, designerName, block, date));
                            }
                            // The cursor and the query are released in the inner finally before
                            // endTransaction runs in the outer one, whether or not reading
                            // succeeded.
                            dao.database.setTransactionSuccessful();
                        } finally {
                            cursor.close();
                            query.release();
                        }
                    } finally {
                        dao.database.endTransaction();
                    }
                    // Copies the stored fields into new briefs. Status, parent theme id,
                    // removeWatermark, block and date are not carried over.
                    ArrayList<PaintingTaskBrief> briefs = new ArrayList<>();
                    for (ResourceState state : resourceStates) {
                        PaintingTaskBrief brief = new PaintingTaskBrief();
                        brief.setId(state.id);
                        brief.setTitle(state.title);
                        brief.setPreview(state.preview);
                        brief.setPreviewClean(state.previewClean);
                        brief.setUrl(state.url);
                        brief.setPreviewSquare(state.previewSquare);
                        brief.setPreviewFinish(state.previewFinish);
                        brief.setFinish(state.finish);
                        Long isCollect = state.isCollect;
                        // A null collect flag or collect time becomes 0. The stored Long flag is
                        // narrowed to int.
                        brief.setCollect(isCollect != null ? (int) isCollect.longValue() : 0);
                        Long collectTime = state.collectTime;
                        brief.setCollectTime(collectTime != null ? collectTime.longValue() : 0L);
                        brief.setSub_script(state.subScript);
                        brief.setPreviewAnimation(state.previewAnimation);
                        brief.setShowGray(state.showGray);
                        brief.setTaskType(state.taskType);
                        brief.setDiamondPrice(state.unitPrice);
                        brief.setMusic(state.music);
                        brief.setCreatedAt(state.createdAt);
                        brief.setLikes(state.likes);
                        brief.setOwner(state.owner);
                        brief.setUgcReported(state.ugcReported);
                        brief.setUgcLiked(state.ugcLiked);
                        brief.setUgcOwn(state.ugcOwn);
                        brief.setBlind(state.blind);
                        brief.setAnimUrl(state.animUrl);
                        brief.setSubNew(state.subNew);
                        brief.setDesignerName(state.designerName);
                        briefs.add(brief);
                    }
                    // The full list holds every stored row, while the display list is replaced
                    // below with only the user's own, unreported items.
                    paintingTaskBriefList = listOf(briefs);
                    // Blocks on a single request for page 1 with the largest possible page size,
                    // asking for the whole remote list at once. Any failure or empty body just
                    // leaves remoteBriefs empty.
                    Response<ResultData<PaintingTaskBriefList>> response = RequestManager.INSTANCE.getCommonApi()
                            .getMyUgcList(1, Integer.MAX_VALUE).execute();
                    ArrayList<PaintingTaskBrief> remoteBriefs = new ArrayList<>();
                    if (response.isSuccessful()) {
                        ResultData<PaintingTaskBriefList> data = response.body();
                        if (data != null) {
                            PaintingTaskBriefList remoteList = data.data;
                            if (remoteList != null) {
                                List<PaintingTaskBrief> fullList = remoteList.getFullList();
                                if (fullList != null) {
                                    remoteBriefs.addAll(fullList);
                                }
                            }
                        }
                    }
                    // In this mode the percentage is computed for any matched status, not only
                    // Processing.
                    for (PaintingTaskBrief brief : paintingTaskBriefList.getFullList()) {
                        ExecuteStatus status = ExecuteStatus.None;
                        long updateTime = 0L;
                        int percentage = 0;
                        if (!brief.isJigsaw()) {
                            for (ExecuteState state : states) {
                                if (Intrinsics.areEqual(state.id, brief.getId())) {
                                    status = ExecuteStatus.valueOf(state.status);
                                    updateTime = state.updateTime;
                                    List<String> parts = StringsKt.split(state.executedSectionsInfo, new String[]{","}, false, 0);
                                    if (state.totalCount > 0 && parts.size() <= state.totalCount) {
                                        percentage = parts.size() * 100 / state.totalCount;
                                        if (percentage == 0) {
                                            percentage = 1;
                                        }
                                    }
                                    break;
                                }
                            }
                        } else {
                            for (ExecuteState state : jigsawStates) {
                                if (Intrinsics.areEqual(state.id, brief.getId())) {
                                    throw new RuntimeException("Should not be here");
                                }
                            }
                        }
                        brief.setJigsawPiecesResId(0);
                        brief.setJigsawIsRotate(false);
                        brief.setJigsawIsLandscape(false);
                        brief.setUgc(true);
                        brief.setExecuteStatus(status);
                        brief.setLastUpdateTime(updateTime);
                        brief.setPercentage(percentage);
                        PaintingTaskBrief remoteBrief = null;
                        for (PaintingTaskBrief candidate : remoteBriefs) {
                            if (Intrinsics.areEqual(candidate.getId(), brief.getId())) {
                                remoteBrief = candidate;
                                break;
                            }
                        }
                        // The locally stored likes are always overwritten: with the remote count
                        // when a remote brief has the same id, otherwise with 0. For example, all
                        // likes read 0 when the request failed.
                        brief.setLikes(remoteBrief != null ? remoteBrief.getLikes() : 0);
                        // Only pictures the user owns and has not reported are shown.
                        if (brief.getUgcOwn() && !brief.getUgcReported()) {
                            displayList.add(brief);
                        }
                    }
                    paintingTaskBriefList.setDisplayList(displayList);
                } else if (mode == 2) {
                    // Collected pictures come from PaintingTaskHelper. Their full list is kept,
                    // and only unfinished collected ones are shown.
                    ArrayList<PaintingTaskBrief> localTasks = PaintingTaskHelper.getCollectedBriefs();
                    paintingTaskBriefList = listOf(localTasks);
                    for (PaintingTaskBrief brief : paintingTaskBriefList.getFullList()) {
                        ExecuteStatus status = ExecuteStatus.None;
                        long updateTime = 0L;
                        int percentage = 0;
                        if (!brief.isJigsaw()) {
                            for (ExecuteState state : states) {
                                if (Intrinsics.areEqual(state.id, brief.getId())) {
                                    status = ExecuteStatus.valueOf(state.status);
                                    updateTime = state.updateTime;
                                    List<String> parts = StringsKt.split(state.executedSectionsInfo, new String[]{","}, false, 0);
                                    if (state.totalCount > 0 && parts.size() <= state.totalCount) {
                                        percentage = parts.size() * 100 / state.totalCount;
                                        if (percentage == 0) {
                                            percentage = 1;
                                        }
                                    }
                                    break;
                                }
                            }
                        } else {
                            for (ExecuteState state : jigsawStates) {
                                if (Intrinsics.areEqual(state.id, brief.getId())) {
                                    throw new RuntimeException("Should not be here");
                                }
                            }
                        }
                        brief.setJigsawPiecesResId(0);
                        brief.setJigsawIsRotate(false);
                        brief.setJigsawIsLandscape(false);
                        brief.setExecuteStatus(status);
                        brief.setLastUpdateTime(updateTime);
                        brief.setPercentage(percentage);
                        // A brief is shown only if it is not Done and its collect flag is exactly
                        // 1.
                        if (status != ExecuteStatus.Done && brief.isCollect() == 1) {
                            displayList.add(brief);
                        }
                    }
                    paintingTaskBriefList.setDisplayList(displayList);
                } else {
                    // When isRestricted is set, the list starts empty instead of being loaded, and
                    // nothing is shown.
                    if (FeatureFlags2.isRestricted()) {
                        paintingTaskBriefList = new PaintingTaskBriefList();
                    } else {
                        ArrayList<PaintingTaskBrief> localTasks = PaintingTaskHelper.getCollectedBriefs();
                        ArrayList<String> executedIds = new ArrayList<>();
                        ExecuteStateDao executeStateDao =
                                AppDatabaseHolder.Companion.getInstance().executeStateDao();
                        // Gathers the ids of all execution rows for the sort below. The comparator
                        // puts a brief whose id is present ahead of one whose id is absent. For
                        // example, if A is present and B is absent, compare(false, true) returns
                        // -1 and A comes first. Kotlin's sortWith is stable, so the original order
                        // holds within each group.
                        for (ExecuteState state : executeStateDao.findAll()) {
                            executedIds.add(state.id);
                        }
                        // Pictures with an execute state sort before the rest.
                        CollectionsKt.sortWith(localTasks, (first, second) -> Boolean.compare(
                                executedIds.contains(second.getId()), executedIds.contains(first.getId())));
                        paintingTaskBriefList = listOf(localTasks);
                    }
                    for (PaintingTaskBrief brief : paintingTaskBriefList.getFullList()) {
                        ExecuteStatus status = ExecuteStatus.None;
                        long updateTime = 0L;
                        int percentage = 0;
                        if (!brief.isJigsaw()) {
                            for (ExecuteState state : states) {
                                if (Intrinsics.areEqual(state.id, brief.getId())) {
                                    status = ExecuteStatus.valueOf(state.status);
                                    updateTime = state.updateTime;
                                    // Progress is computed only in mode 0 and only for Processing
                                    // states. Mode 1 briefs keep 0%.
                                    if (moduleRepo.value == 0 && status == ExecuteStatus.Processing
                                            && state.executedSectionsInfo.length() > 0) {
                                        List<String> parts = StringsKt.split(state.executedSectionsInfo, new String[]{","}, false, 0);
                                        if (state.totalCount > 0 && parts.size() <= state.totalCount) {
                                            percentage = parts.size() * 100 / state.totalCount;
                                            if (percentage == 0) {
                                                percentage = 1;
                                            }
                                        }
                                    }
                                    break;
                                }
                            }
                        } else if (!FeatureFlags2.checksJigsawDuplicates() || moduleRepo.value != 1) {
                            // Unless checksJigsawDuplicates is set and the mode is 1, a jigsaw
                            // brief only looks for a first matching jigsaw state.
                            ExecuteState found = null;
                            for (ExecuteState state : jigsawStates) {
                                if (Intrinsics.areEqual(state.id, brief.getId())) {
                                    found = state;
                                    break;
                                }
                            }
                            if (found != null) {
                                throw new RuntimeException("Should not be here");
                            }
                        } else {
                            // In mode 1 with duplicate checking on, every matching jigsaw state is
                            // collected, and either one match or several throws.
                            ArrayList<ExecuteState> matches = new ArrayList<>();
                            for (ExecuteState state : jigsawStates) {
                                if (Intrinsics.areEqual(state.id, brief.getId())) {
                                    matches.add(state);
                                }
                            }
                            Iterator<ExecuteState> iterator = matches.iterator();
                            ExecuteState single;
                            if (!iterator.hasNext()) {
                                single = null;
                            } else {
                                single = iterator.next();
                                if (iterator.hasNext()) {
                                    Intrinsics.checkNotNullParameter(single, "item");
                                    throw new RuntimeException("Should not be here");
                                }
                            }
                            if (single != null) {
                                throw new RuntimeException("Should not be here");
                            }
                        }
                        brief.setJigsawPiecesResId(0);
                        brief.setJigsawIsRotate(false);
                        brief.setJigsawIsLandscape(false);
                        brief.setExecuteStatus(status);
                        brief.setLastUpdateTime(updateTime);
                        brief.setPercentage(percentage);
                        // Mode 1 shows only Done pictures and mode 0 only Processing ones. Any
                        // other mode value leaves the display list empty while the full list stays
                        // filled.
                        int currentMode = moduleRepo.value;
                        if (currentMode == 1 && status == ExecuteStatus.Done
                                || currentMode == 0 && status == ExecuteStatus.Processing) {
                            displayList.add(brief);
                        }
                    }
                    paintingTaskBriefList.setDisplayList(displayList);
                }
                // Every mode ends here with one onSuccess call, carrying the full list and its
                // filtered display list.
                callback.onSuccess(paintingTaskBriefList);
                return;
            }
            case 3:
                // This path may throw IOException from its blocking request.
                loadRecommendTasks(callback);
                return;
            default:
                // Every kind not matched above, including negative values, treats target as a
                // PagedList.
                loadPagedTasks(callback);
                return;
        }
    }


    /** An empty brief of the given type (3 an ad slot, 6 the transfer card) for a list position. */
    private static PaintingTaskBrief placeholder(int taskType) {
        PaintingTaskBrief brief = new PaintingTaskBrief();
        brief.setTaskType(taskType);
        return brief;
    }

    /**
     * Sets the same list object as both the full and the display list. Callers then swap in a new
     * display list, so the full list keeps every item.
     */
    private static PaintingTaskBriefList listOf(List<PaintingTaskBrief> tasks) {
        PaintingTaskBriefList list = new PaintingTaskBriefList();
        list.setFullList(tasks);
        list.setDisplayList(tasks);
        return list;
    }
}
