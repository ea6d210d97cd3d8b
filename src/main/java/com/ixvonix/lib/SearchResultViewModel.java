/*
 * Holds the latest search result in LiveData and republishes it after processing off the main
 * thread. postSearchResult builds a Single around DispatchingCallback, runs it on
 * ComputationScheduler's scheduler, and delivers the outcome on the main thread, where setValue is
 * allowed. retryLast feeds the last published data back through the same path. The static helpers
 * filter tasks by stored execute state and clamp a sublist length.
 */
package com.ixvonix.lib;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import androidx.annotation.UiThread;
import androidx.lifecycle.MutableLiveData;

import com.norsalix.art.database.entity.ExecuteState;
import com.norsalix.art.model.ExecuteStatus;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.model.SearchResult;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class SearchResultViewModel {
    public static final int INITIAL_STATE = 0;
    public final MutableLiveData<Resource<SearchResult>> resultLiveData = new MutableLiveData<>();

    // Copies the stored execute state onto each task and drops tasks already started or done.
    public static void applyExecuteStates(List<ExecuteState> list, Iterator<PaintingTaskBrief> iterator) {
        while (iterator.hasNext()) {
            PaintingTaskBrief brief = iterator.next();
            ExecuteStatus executeStatus = ExecuteStatus.None;
            long lastUpdateTime = 0;
            Iterator<ExecuteState> stateIterator = list.iterator();
            while (true) {
                if (!stateIterator.hasNext()) {
                    break;
                }
                ExecuteState state = stateIterator.next();
                if (Intrinsics.areEqual(state.id, brief.getId())) {
                    executeStatus = ExecuteStatus.valueOf(state.status);
                    lastUpdateTime = state.updateTime;
                    break;
                }
            }
            brief.setExecuteStatus(executeStatus);
            brief.setLastUpdateTime(lastUpdateTime);
            if (executeStatus == ExecuteStatus.Done || executeStatus == ExecuteStatus.Processing) {
                iterator.remove();
            }
        }
    }

    public final void postSearchResult(SearchResult searchResult) {
        Single.create((SingleOnSubscribe<SearchResult>) new DispatchingCallback(1, this, searchResult))
                .subscribeOn(ComputationScheduler.scheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<SearchResult>() {
            @Override
            public void onError(Throwable th) {
                int i = SearchResultViewModel.INITIAL_STATE;
                // The failure is logged, and the unprocessed input result is still published with
                // SUCCESS status.
                AppLogger.logException("b24", "onError", th);
                SearchResultViewModel.this.resultLiveData.setValue(new Resource<>(LoadStatus.SUCCESS, searchResult, null));
            }

            @Override
            public void onSuccess(SearchResult searchResult) {
                Intrinsics.checkNotNullParameter(searchResult, "t");
                SearchResultViewModel.this.resultLiveData.setValue(new Resource<>(LoadStatus.SUCCESS, searchResult, null));
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                Intrinsics.checkNotNullParameter(disposable, "d");
            }
        });
    }

    @UiThread
    public final void retryLast() {
        SearchResult searchResult;
        Resource<SearchResult> value = this.resultLiveData.getValue();
        // Nothing happens before any result has been published, or when the last one holds no
        // data.
        if (value != null && (searchResult = value.data) != null) {
            postSearchResult(searchResult);
        }
    }

    /**
     * Clamps the count to the range 0..size: for five elements, 8 gives all five and -2 gives
     * none. The returned subList is a view backed by the original list.
     */
    public static <T> List<T> takeAtMost(List<T> list, int i) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        if (i < 0) {
            i = 0;
        }
        int size = list.size();
        if (i > size) {
            i = size;
        }
        return list.subList(0, i);
    }
}
