/*
 * View model for searches. It exposes the search repository's result LiveData, read through a
 * SynchronizedLazy the first time getSearchResult is called. The static search method marks that
 * result as LOADING and sends a SearchQuery built from myWork and the keywords through the common
 * API. The reply goes to SearchResultCallback.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.norsalix.art.model.SearchQuery;
import com.norsalix.art.model.SearchResult;
import com.norsalix.art.request.RequestManager;

import java.util.List;

public final class SearchViewModel extends AndroidViewModel {
    public final Application application;
    public final SynchronizedLazy searchResults;

    public SearchViewModel(Application appContext) {
        super(appContext);
        Intrinsics.checkNotNullParameter(appContext, "appContext");
        this.application = appContext;
        this.searchResults = new SynchronizedLazy(SearchResultsProvider.instance);
        new SynchronizedLazy(TaskLiveDataProvider.instance);
    }

    /** The results of the searches, as the activity observes them. */
    @SuppressWarnings("unchecked")
    public final MutableLiveData<Resource<SearchResult>> getSearchResult() {
        return (MutableLiveData<Resource<SearchResult>>) searchResults.getValue();
    }

    public static void search(String keywords, List myWork) {
        Intrinsics.checkNotNullParameter(keywords, "keywords");
        Intrinsics.checkNotNullParameter(myWork, "myWork");
        SearchResultViewModel viewModel = PaintingTaskRepository.searchResultRepo();
        AppLog.debug("b24", "search : " + keywords);
        Resource<SearchResult> value = viewModel.resultLiveData.getValue();
        // A new request starts only when no search is loading. Otherwise the call does nothing.
        if (value == null || !value.isLoading()) {
            // LOADING is set before the request is queued, so a second call made while this one
            // runs is turned away by the check above, until something stores a value that is not
            // loading.
            viewModel.resultLiveData.setValue(new Resource<>(LoadStatus.LOADING, null, null));
            RequestManager.INSTANCE.getCommonApi().search(new SearchQuery(myWork, keywords)).enqueue(new SearchResultCallback(viewModel, keywords));
        }
    }

    /**
     * Yields the recommend repository's result LiveData when the lazy value is first read.
     */
    public static final class TaskLiveDataProvider extends Lambda implements NoArgFunction {
        public static final TaskLiveDataProvider instance = new TaskLiveDataProvider();

        public TaskLiveDataProvider() {
            super(0);
        }

        @Override
        public final Object invoke() {
            return PaintingTaskRepository.recommendResultRepo().resultLiveData;
        }
    }

    /**
     * Initializer of searchResults: yields the search repository's result LiveData.
     */
    public static final class SearchResultsProvider extends Lambda implements NoArgFunction {
        public static final SearchResultsProvider instance = new SearchResultsProvider();

        public SearchResultsProvider() {
            super(0);
        }

        @Override
        public final Object invoke() {
            return PaintingTaskRepository.searchResultRepo().resultLiveData;
        }
    }
}
