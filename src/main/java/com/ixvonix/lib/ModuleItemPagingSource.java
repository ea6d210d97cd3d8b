/*
 * Loads one module's painting items page by page from CommonApi.getModuleItems, blocking on each
 * request. The first page gets next key 2 and each later page gets key + 1, while loadBefore
 * delivers nothing. Each page is cut to items whose date is present and not after now. "Now" is
 * the cached server timestamp when that is enabled and positive, and the device clock otherwise.
 * Month header placeholders built by monthPlaceholder are mixed in. A failed response, a null body
 * or null data, or an exception still delivers an empty page with the next key. With diagnostics
 * on, the initial load moves its first item into PaintingTaskState.lastTask with its stored
 * progress applied.
 */
package com.ixvonix.lib;

import androidx.lifecycle.LiveData;
import androidx.paging.PageKeyedDataSource;

import com.norsalix.art.database.entity.ExecuteState;
import com.norsalix.art.model.ExecuteStatus;
import com.norsalix.art.model.ModuleContentItems;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.model.PaintingTaskBriefKt;
import com.norsalix.art.model.ServerData;
import com.norsalix.art.request.CommonApi;
import com.norsalix.art.request.RequestManager;
import com.norsalix.art.request.ResultData;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Response;

/**
 * Keys are page numbers. The initial load asks for page 1 and names 2 as the next key, and each
 * loadAfter names key + 1, so pages go 1, 2, 3 whatever each result is.
 */
public final class ModuleItemPagingSource extends PageKeyedDataSource<Integer, PaintingTaskBrief> {
    /**
     * Sent as the first argument of every getModuleItems request.
     */
    public final String moduleId;

    public ModuleItemPagingSource(String moduleId) {
        this.moduleId = moduleId;
    }

    @Override
    public final void loadInitial(PageKeyedDataSource.LoadInitialParams<Integer> params, PageKeyedDataSource.LoadInitialCallback<Integer, PaintingTaskBrief> callback) {
        Intrinsics.checkNotNullParameter(params, "params");
        Intrinsics.checkNotNullParameter(callback, "callback");
        // The page size sent with page 1 is this value. Later pages use their own
        // params.requestedLoadSize.
        int size = params.requestedLoadSize;
        AppUtils.logDebug("k43", "loadInitial -> size: " + size);
        try {
            // execute runs the Retrofit call on the calling thread and waits for the response.
            // Network and conversion errors arrive as exceptions and are handled by the catch
            // below.
            Response response = RequestManager.INSTANCE.getCommonApi().getModuleItems(this.moduleId, 1, size).execute();
            if (!response.isSuccessful()) {
                AppUtils.logWarning("k43", "PaintDailyPageKeyedDataSource.onFailure " + response.message());
                // Every non-success path delivers kotlin.collections.CollectionsKt.emptyList() with position 0 and next key 2, so paging
                // can still continue from page 2.
                callback.onResult(kotlin.collections.CollectionsKt.emptyList(), Integer.valueOf(0), Integer.valueOf(2));
                return;
            }
            ResultData result = (ResultData) response.body();
            if (result == null) {
                AppUtils.logDebug("k43", "Null request response");
                callback.onResult(kotlin.collections.CollectionsKt.emptyList(), Integer.valueOf(0), Integer.valueOf(2));
            } else {
                ModuleContentItems content = (ModuleContentItems) result.data;
                AppUtils.logDebug("k43", "PaintDailyPageKeyedDataSource.data: " + content);
                if (content == null) {
                    callback.onResult(kotlin.collections.CollectionsKt.emptyList(), Integer.valueOf(0), Integer.valueOf(2));
                } else {
                    // The server time is used only when this flag is on (default true) and a
                    // positive server timestamp is cached.
                    boolean checkServerData = CoroutineBuilders.getBooleanPref("prefCheckServerData", true);
                    // Creates the shared ServerDataRepository on first use, stores it in
                    // AppUtils.serverDataRepository and calls load. Later calls reuse it.
                    ServerDataRepository repository = AppUtils.serverDataRepository;
                    LiveData liveData;
                    if (repository != null) {
                        liveData = repository.liveData;
                    } else {
                        ServerDataRepository newRepository = new ServerDataRepository();
                        AppUtils.serverDataRepository = newRepository;
                        newRepository.load();
                        liveData = newRepository.liveData;
                    }
                    // If the LiveData has no value yet, or its data is null, the timestamp stays 0
                    // and the device clock decides what counts as now.
                    Resource value = (Resource) liveData.getValue();
                    ServerData serverData;
                    long timestamp;
                    if (value != null && (serverData = (ServerData) value.data) != null) {
                        timestamp = serverData.getTimestamp();
                    } else {
                        timestamp = 0L;
                    }
                    // The server timestamp is multiplied by 1000 to get milliseconds, so 5 becomes
                    // 5000. A zero or negative timestamp, or the flag being off, falls back to
                    // System.currentTimeMillis.
                    long currentTimeMillis = checkServerData && timestamp > 0L ? timestamp * 1000 : System.currentTimeMillis();
                    Date calendarDate = new Date(currentTimeMillis);
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                    // removeAll changes content.getItems() in place, dropping blank-dated items
                    // and items dated after now. Items dated today parse to midnight and stay. The
                    // later get(0) and get(1) calls therefore see the filtered list.
                    kotlin.collections.CollectionsKt.removeAll(content.getItems(), new InitialItemDateFilter(simpleDateFormat, calendarDate));
                    ArrayList<PaintingTaskBrief> tasks = new ArrayList<>();
                    // lastDateMonth starts at the month of the first item. The loop therefore
                    // adds no placeholder in front of an item of that month.
                    PaintingTaskBrief firstBrief = (PaintingTaskBrief) kotlin.collections.CollectionsKt.firstOrNull(content.getItems());
                    String lastDateMonth = firstBrief != null ? firstBrief.getDateMonth() : null;
                    int index = 0;
                    for (Object obj : content.getItems()) {
                        // Reachable only if index wraps past Integer.MAX_VALUE. throw null raises
                        // a NullPointerException if throwIndexOverflow returns.
                        if (index < 0) {
                            kotlin.collections.CollectionsKt.throwIndexOverflow();
                            throw null;
                        }
                        PaintingTaskBrief task = (PaintingTaskBrief) obj;
                        if (!Intrinsics.areEqual(task.getDateMonth(), lastDateMonth)) {
                            // Insert a month header placeholder unless an entry of that month is already listed
                            PaintingTaskBrief existing = null;
                            // The scan covers everything already in tasks. A month that comes back
                            // later, as in A, B, A, therefore gets no second header, and
                            // lastDateMonth stays B.
                            for (PaintingTaskBrief entry : tasks) {
                                if (Intrinsics.areEqual(entry.getDateMonth(), task.getDateMonth())) {
                                    existing = entry;
                                    break;
                                }
                            }
                            if (existing == null) {
                                tasks.add(monthPlaceholder(task.getDate()));
                                lastDateMonth = task.getDateMonth();
                            }
                        }
                        tasks.add(task);
                        // The first item never gets a header in front of it. If the second item
                        // shares its month, that month's header goes right after the first item.
                        // Months A, A, B give A1, header A, A2, header B, B1. Months A, B give A1,
                        // header B, B1.
                        if (index == 0 && content.getItems().size() >= 2 && Intrinsics.areEqual(((PaintingTaskBrief) content.getItems().get(1)).getDateMonth(), task.getDateMonth())) {
                            tasks.add(monthPlaceholder(task.getDate()));
                        }
                        index++;
                    }
                    // With diagnostics on, the first server item goes to
                    // PaintingTaskState.lastTask instead of the list. That item is a deep copy
                    // updated with its stored execute state.
                    if (FeatureFlags2.isDiagnosticsOn() && !tasks.isEmpty()) {
                        Object firstItem = content.getItems().get(0);
                        Intrinsics.checkNotNullExpressionValue(firstItem, "data.items[0]");
                        PaintingTaskBrief deepCopy = PaintingTaskBriefKt.deepCopy((PaintingTaskBrief) firstItem);
                        PaintingTaskHelper helper = PaintingTaskHelper.INSTANCE;
                        ExecuteState executeState = PaintingTaskHelper.getExecuteState(((PaintingTaskBrief) content.getItems().get(0)).getId());
                        if (executeState != null) {
                            // valueOf throws for a status name the enum lacks. That exception is
                            // caught below, and the whole initial page becomes empty.
                            deepCopy.setExecuteStatus(ExecuteStatus.valueOf(executeState.status));
                            deepCopy.setLastUpdateTime(executeState.updateTime);
                            if (deepCopy.getExecuteStatus() == ExecuteStatus.Processing && executeState.executedSectionsInfo.length() > 0) {
                                // Progress is the number of comma-separated parts divided by
                                // totalCount: "3,7,9" with totalCount 10 gives 30. A count whose
                                // integer percentage is 0, such as 1 of 200, is set to 1. A count
                                // above totalCount leaves the percentage untouched.
                                List progressList = kotlin.text.StringsKt.split(executeState.executedSectionsInfo, new String[]{","}, false, 0);
                                if (executeState.totalCount > 0 && progressList.size() <= executeState.totalCount) {
                                    deepCopy.setPercentage(progressList.size() * 100 / executeState.totalCount);
                                    if (deepCopy.getPercentage() == 0) {
                                        deepCopy.setPercentage(1);
                                    }
                                }
                            }
                        }
                        PaintingTaskState.lastTask = deepCopy;
                        tasks.remove(0);
                    }
                    // This three-argument onResult takes 0 as the previous page key and 2 as the
                    // next page key.
                    callback.onResult(tasks, Integer.valueOf(0), Integer.valueOf(2));
                }
            }
        } catch (Exception e) {
            // Any exception from the request or the processing, including the valueOf above, gives
            // an empty first page that still points to page 2.
            callback.onResult(kotlin.collections.CollectionsKt.emptyList(), Integer.valueOf(0), Integer.valueOf(2));
        }
    }

    /**
     * Only checks its arguments and never calls the callback, so no page is loaded before the
     * first.
     */
    @Override
    public final void loadBefore(PageKeyedDataSource.LoadParams<Integer> params, PageKeyedDataSource.LoadCallback<Integer, PaintingTaskBrief> callback) {
        Intrinsics.checkNotNullParameter(params, "params");
        Intrinsics.checkNotNullParameter(callback, "callback");
    }

    @Override
    public final void loadAfter(PageKeyedDataSource.LoadParams<Integer> params, PageKeyedDataSource.LoadCallback<Integer, PaintingTaskBrief> callback) {
        Intrinsics.checkNotNullParameter(params, "params");
        Intrinsics.checkNotNullParameter(callback, "callback");
        Integer key = params.key;
        int requestedLoadSize = params.requestedLoadSize;
        AppUtils.logVerbose("k43", "loadAfter -> key: " + key + ", size: " + requestedLoadSize);
        try {
            CommonApi api = RequestManager.INSTANCE.getCommonApi();
            Intrinsics.checkNotNullExpressionValue(key, "key");
            Response response = api.getModuleItems(this.moduleId, key, requestedLoadSize).execute();
            if (!response.isSuccessful()) {
                AppUtils.logWarning("k43", "PaintDailyPageKeyedDataSource.onFailure " + response.message());
                // A failed page is skipped, not retried: with key 3, the empty result names 4 as
                // the next key.
                callback.onResult(kotlin.collections.CollectionsKt.emptyList(), Integer.valueOf(key.intValue() + 1));
                return;
            }
            ResultData result = (ResultData) response.body();
            if (result == null) {
                AppUtils.logDebug("k43", "Null request response");
                callback.onResult(kotlin.collections.CollectionsKt.emptyList(), Integer.valueOf(key.intValue() + 1));
            } else {
                ModuleContentItems content = (ModuleContentItems) result.data;
                AppUtils.logDebug("k43", "PaintDailyPageKeyedDataSource.data: " + content);
                if (content == null) {
                    callback.onResult(kotlin.collections.CollectionsKt.emptyList(), Integer.valueOf(key.intValue() + 1));
                } else {
                    boolean checkServerData = CoroutineBuilders.getBooleanPref("prefCheckServerData", true);
                    ServerDataRepository repository = AppUtils.serverDataRepository;
                    LiveData liveData;
                    if (repository != null) {
                        liveData = repository.liveData;
                    } else {
                        ServerDataRepository newRepository = new ServerDataRepository();
                        AppUtils.serverDataRepository = newRepository;
                        newRepository.load();
                        liveData = newRepository.liveData;
                    }
                    Resource value = (Resource) liveData.getValue();
                    ServerData serverData;
                    long timestamp;
                    if (value != null && (serverData = (ServerData) value.data) != null) {
                        timestamp = serverData.getTimestamp();
                    } else {
                        timestamp = 0L;
                    }
                    long currentTimeMillis = checkServerData && timestamp > 0L ? timestamp * 1000 : System.currentTimeMillis();
                    Date calendarDate = new Date(currentTimeMillis);
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                    // Uses the same filtering and month-header pass as loadInitial, but on this
                    // page alone. lastDateMonth restarts at this page's first item, so a page that
                    // opens with a new month gets no header before that item.
                    kotlin.collections.CollectionsKt.removeAll(content.getItems(), new ItemDateFilter(simpleDateFormat, calendarDate));
                    ArrayList<PaintingTaskBrief> tasks = new ArrayList<>();
                    PaintingTaskBrief firstBrief = (PaintingTaskBrief) kotlin.collections.CollectionsKt.firstOrNull(content.getItems());
                    String lastDateMonth = firstBrief != null ? firstBrief.getDateMonth() : null;
                    int index = 0;
                    for (Object obj : content.getItems()) {
                        if (index < 0) {
                            kotlin.collections.CollectionsKt.throwIndexOverflow();
                            throw null;
                        }
                        PaintingTaskBrief task = (PaintingTaskBrief) obj;
                        if (!Intrinsics.areEqual(task.getDateMonth(), lastDateMonth)) {
                            // Insert a month header placeholder unless an entry of that month is already listed
                            PaintingTaskBrief existing = null;
                            for (PaintingTaskBrief entry : tasks) {
                                if (Intrinsics.areEqual(entry.getDateMonth(), task.getDateMonth())) {
                                    existing = entry;
                                    break;
                                }
                            }
                            if (existing == null) {
                                tasks.add(monthPlaceholder(task.getDate()));
                                lastDateMonth = task.getDateMonth();
                            }
                        }
                        tasks.add(task);
                        if (index == 0 && content.getItems().size() >= 2 && Intrinsics.areEqual(((PaintingTaskBrief) content.getItems().get(1)).getDateMonth(), task.getDateMonth())) {
                            PaintingTaskBrief existing = null;
                            for (PaintingTaskBrief entry : tasks) {
                                if (Intrinsics.areEqual(entry.getDateMonth(), task.getDateMonth())) {
                                    existing = entry;
                                    break;
                                }
                            }
                            if (existing == null) {
                                tasks.add(monthPlaceholder(task.getDate()));
                            }
                        }
                        index++;
                    }
                    // Unlike loadInitial, no item is moved to PaintingTaskState.lastTask here.
                    callback.onResult(tasks, Integer.valueOf(key.intValue() + 1));
                }
            }
        } catch (Exception e) {
            // An exception gives an empty page and key + 1, just like a failed response.
            callback.onResult(kotlin.collections.CollectionsKt.emptyList(), Integer.valueOf(key.intValue() + 1));
        }
    }

    /** A month header row: an empty id carrying only the date of the month it heads. */
    private static PaintingTaskBrief monthPlaceholder(String date) {
        PaintingTaskBrief placeholder = new PaintingTaskBrief();
        placeholder.setDate(date);
        return placeholder;
    }
}
