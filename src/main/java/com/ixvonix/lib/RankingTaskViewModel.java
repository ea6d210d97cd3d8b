/*
 * Loads the task list for a ranking key, keeps one list per key in rankingCache and publishes
 * LOADING, SUCCESS and ERROR states through rankingLiveData for the key in currentRankingKey.
 * loadRankingTasks either serves a cached non-empty list or asks the common API. Both paths run
 * TaskListHolder.attachProgress on the computation scheduler before delivering to the shared
 * observer on the main thread. Responses for a key that is no longer current are only cached,
 * never published, and containsTask reads the same cache.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import io.reactivex.disposables.Disposable;
import android.util.Log;

import androidx.annotation.UiThread;
import androidx.lifecycle.MutableLiveData;

import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.model.RankingTaskList;
import com.norsalix.art.request.RequestManager;
import com.norsalix.art.request.ResultData;

import java.util.Collection;
import java.util.LinkedHashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class RankingTaskViewModel
{
    public static final int DEFAULT_VALUE = 0;
    /**
     * Key whose results reach rankingLiveData; it starts empty and changes only when
     * loadRankingTasks gets a non-blank, different key.
     */
    public String currentRankingKey;
    /**
     * Insertion-ordered and filled only from successful responses; failed requests add nothing.
     */
    public final LinkedHashMap<String, RankingTaskList> rankingCache;
    public final MutableLiveData<Resource<RankingTaskList>> rankingLiveData;

    public RankingTaskViewModel() {
        super();
        this.rankingCache = new LinkedHashMap<>();
        this.rankingLiveData = new MutableLiveData<>();
        this.currentRankingKey = "";
    }

    /**
     * Searches only the cached list of the current key; an empty id, no cached list or null
     * resources all give false. Ids are compared with areEqual, so a null task id never matches a
     * non-empty id.
     */
    public final boolean containsTask(final String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        if(id.length() == 0) {
            return false;
        }else {
            Label_0096: {
                final RankingTaskList rankingTaskList = this.rankingCache.get(this.currentRankingKey);
                if(null!=rankingTaskList) {
                    final Iterable<PaintingTaskBrief> resources = rankingTaskList.getResources();
                    if (null != resources) {
                        for (final PaintingTaskBrief paintingTaskBrief : resources) {
                            if (Intrinsics.areEqual(paintingTaskBrief.getId(), id)) {
                                return true;
                            }
                        }
                        return false;
                    }
                    break Label_0096;
                }
                return false;
            }
            return false;
        }
    }

    /**
     * Must be called on the main thread because it calls LiveData.setValue, which throws on other
     * threads.
     */
    @UiThread
    public final void loadRankingTasks(String rankingItemKey, final boolean forceRefresh) {
        Intrinsics.checkNotNullParameter(rankingItemKey, "rankingItemKey");
        final Resource<RankingTaskList> value = this.rankingLiveData.getValue();
        // keyChanged is 1 only when the new key is not blank and differs from
        // currentRankingKey.
        final int keyChanged = (StringsKt.isBlank((CharSequence)rankingItemKey) ^ true && Intrinsics.areEqual(rankingItemKey, this.currentRankingKey) ^ true) ? 1 : 0;
        // While a load is running, a call for the same key, or a blank one, is dropped even when
        // forceRefresh is true, and a new key always goes ahead. Example: with LOADING shown for
        // key A, loading A again returns here, but loading B starts a second request and makes B
        // current.
        if(null!=value && value.isLoading() && keyChanged==0) {
            return;
        }else {
            // One observer serves both the cache path and the network path; onError publishes the
            // error's message, and onSubscribe only checks the disposable, which is not kept.
            final SingleObserver2 observer = new SingleObserver2() {

                @Override
                public void onError(final Throwable t) {
                    int defaultValue = RankingTaskViewModel.DEFAULT_VALUE;
                    AppLogger.logException("vo3", "filterTaskList onError", t);
                    rankingLiveData.setValue(new Resource<>(LoadStatus.ERROR, null, t.getMessage()));
                }

                @Override
                public void onSuccess(final Object o) {
                    final RankingTaskList list = (RankingTaskList) o;
                    Intrinsics.checkNotNullParameter(list, "list");
                    rankingLiveData.setValue(new Resource<>(LoadStatus.SUCCESS, list, null));
                }

                @Override
                public void onSubscribe(final Disposable disposable) {
                    Intrinsics.checkNotNullParameter(disposable, "d");
                }

            };
            if (keyChanged != 0) {
                this.currentRankingKey = rankingItemKey;
            }
            // For an unchanged key, the stored current key is used. If the passed key is blank, the
            // current key is loaded in its place.
            if (keyChanged == 0) {
                rankingItemKey = this.currentRankingKey;
            }
            final RankingTaskList rankingTaskList = this.rankingCache.get(rankingItemKey);
            final boolean cached = null != rankingTaskList;
            boolean hasResources = false;
            if (cached) {
                final Collection<PaintingTaskBrief> resources = rankingTaskList.getResources();
                if (null != resources && !resources.isEmpty()) {
                    hasResources = true;
                }
            }
            // The cache path skips the LOADING state and the network, unless forceRefresh is set
            // or the cached list is missing or empty.
            if (!forceRefresh && cached && hasResources) {
                new SingleObserveOn2<>(new CallableSingle<>(() -> { TaskListHolder.attachProgress(rankingTaskList.getResources()); return rankingTaskList; }).subscribeOn(ComputationScheduler.INSTANCE), SchedulerMain.mainThread()).subscribe(observer);
                return;
            }

            this.rankingLiveData.setValue(new Resource<>(LoadStatus.LOADING, null, null));
            final String rankingKey = rankingItemKey;
            // rankingKey is fixed at request time, so the callbacks compare it with
            // currentRankingKey as it is when the response arrives.
            RequestManager.INSTANCE.getCommonApi().getRankingResourceList(rankingKey).enqueue(new Callback<ResultData<RankingTaskList>>() {

                @Override
                public void onResponse(final Call<ResultData<RankingTaskList>> call, final Response<ResultData<RankingTaskList>> response)
                {

                    ResultData<RankingTaskList> rankingTaskListResultData;

                    if (response != null) {
                        rankingTaskListResultData = response.body();
                    } else {
                        rankingTaskListResultData = null;
                    }

                    // A null response, body or data is reported as an ERROR with the message
                    // "list is empty", for the current key only.
                    if (rankingTaskListResultData == null || rankingTaskListResultData.data == null) {
                        int defaultValue = RankingTaskViewModel.DEFAULT_VALUE;
                        AppLogger.logError("vo3", "Null request response");
                        if (Intrinsics.areEqual(rankingKey, currentRankingKey)) {
                            rankingLiveData.setValue(new Resource<>(LoadStatus.ERROR, null, "list is empty"));
                        }
                        return;
                    }

                    final RankingTaskList rankingTaskList = rankingTaskListResultData.data;
                    int defaultValue = RankingTaskViewModel.DEFAULT_VALUE;
                    Log.d("vo3", rankingTaskList.toString());
                    // Example: a request for A is sent, then the user switches to B; A's list is
                    // stored without being published, so a later non-forced load of A serves it
                    // from the cache.
                    if (!Intrinsics.areEqual(rankingKey, currentRankingKey)) {
                        rankingCache.put(rankingKey, rankingTaskList);
                        return;
                    }

                    // For the current key, attachProgress runs on the list before it is published,
                    // and the cache entry is put right after the subscribe call.
                    new SingleObserveOn2<>(new CallableSingle<>(() -> { TaskListHolder.attachProgress(rankingTaskList.getResources()); return rankingTaskList; }).subscribeOn(ComputationScheduler.INSTANCE), SchedulerMain.mainThread()).subscribe(observer);
                    rankingCache.put(rankingKey, rankingTaskList);

                }

                @Override
                public void onFailure(final Call<ResultData<RankingTaskList>> call, final Throwable t)
                {
                    // A transport failure is logged and reported as an ERROR for the current key.
                    int defaultValue = RankingTaskViewModel.DEFAULT_VALUE;
                    AppLogger.logException("vo3", "refreshRankingResourceList.onFailure", t);
                    if (Intrinsics.areEqual(rankingKey, currentRankingKey)) {
                        rankingLiveData.setValue(new Resource<>(LoadStatus.ERROR, null, t.getMessage()));
                    }
                }

            });
        }
    }
}
