/*
 * Loads painting task briefs page by page from TaskListDataSourceFactory and reports each load as
 * a LOADING, SUCCESS or ERROR Resource in resultLiveData. The constructor's first refresh builds
 * the paged LiveData and observes it forever. Each list it emits goes through
 * PaintingBriefSubscriber on the computation scheduler, and the result arrives back on the main
 * thread. Later refreshes mark LOADING and invalidate the current data source, which makes the
 * builder emit a new list through the same path.
 */
package com.ixvonix.lib;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import androidx.annotation.UiThread;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.DataSource;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

import com.norsalix.art.model.PaintingTaskBrief;

import java.util.List;

public final class PaintingTaskPager {
    /**
     * Passed to the data source factory and written to the log on each refresh.
     */
    public final String taskListKey;

    /**
     * 图片信息列表
     */
    public LiveData<PagedList<PaintingTaskBrief>> pagedList;

    /**
     * Created once; a forced refresh resets its pageState.key to 1, so the next data source starts
     * from the first page.
     */
    public final TaskListDataSourceFactory dataSourceFactory;

    /**
     * refreshTaskList skips its work while this holds LOADING, so a SUCCESS or ERROR must arrive
     * before another refresh can run.
     */
    public final MutableLiveData<Resource<PagedList<PaintingTaskBrief>>> resultLiveData;

    /**
     * 分页配置
     */
    public static final PagedList.Config PAGE_CONFIG = new PagedList.Config.Builder()
            .setPageSize(100)
            .setInitialLoadSizeHint(100)
            .setEnablePlaceholders(false)
            .build();

    /**
     * The three flags and from go unchanged to the factory; the closing refresh finds pagedList
     * null and takes the first-build branch, so this must run on the main thread.
     */
    public PaintingTaskPager(String taskListKey, boolean skipUnhide, boolean notifyHasMore, boolean copySilently, String from) {
        this.taskListKey = taskListKey;
        resultLiveData = new MutableLiveData<>();
        dataSourceFactory = new TaskListDataSourceFactory(this.taskListKey, skipUnhide, notifyHasMore, copySilently, from);

        refreshTaskList(true);
    }

    /**
     * An empty id returns false without a scan; otherwise only the items in the current snapshot
     * are compared, using null-safe equality, and with no list yet the answer is false.
     */
    public boolean containsTask(String taskId) {
        if (taskId.length() == 0) {
            return false;
        }
        LiveData<PagedList<PaintingTaskBrief>> currentPagedList = this.pagedList;
        if (currentPagedList != null) {
            List<PaintingTaskBrief> currentData = currentPagedList.getValue();
            if (currentData != null) {
                for (PaintingTaskBrief task : currentData) {
                    if (Intrinsics.areEqual(task.getId(), taskId)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 刷新列表(重新请求)
     */
    @UiThread
    public void refreshTaskList(final boolean forceUpdate) {
        AppLogger.debug("PaintingTaskListRes", "refreshTaskList, taskListKey: " + taskListKey + ", forceUpdate: " + forceUpdate);
        Resource<PagedList<PaintingTaskBrief>> res = this.resultLiveData.getValue();
        if (res != null) {
            // A refresh during a load is dropped, not queued: two quick calls run only the first,
            // and the second's forceUpdate is lost.
            if (res.isLoading()) {
                return;
            }
        }
        // Only the first-build branch hands this observer to PageLoader; later refreshes report
        // through the observer attached then.
        final SingleObserver2<PagedList<PaintingTaskBrief>> resultObserver = new SingleObserver2<PagedList<PaintingTaskBrief>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(PagedList<PaintingTaskBrief> list) {
                // Replacing LOADING with SUCCESS also clears the guard at the top of
                // refreshTaskList.
                PaintingTaskPager.this.resultLiveData.setValue(new Resource<>(LoadStatus.SUCCESS, list, null));
            }

            @Override
            public void onError(Throwable e) {
                AppLogger.error("PaintingTaskListRes", "filterTaskList onError", e);
                // The error keeps only the message, with no list, and also clears the in-progress
                // guard.
                PaintingTaskPager.this.resultLiveData.setValue(new Resource<>(LoadStatus.ERROR, null, e.getMessage()));
            }
        };
        LiveData<PagedList<PaintingTaskBrief>> currentPagedList = this.pagedList;
        if (currentPagedList != null) {
            PagedList<PaintingTaskBrief> currentData = currentPagedList.getValue();
            // LOADING carries the current list so it can still be shown while the reload runs.
            this.resultLiveData.setValue(new Resource<>(LoadStatus.LOADING, currentData, null));
            if (forceUpdate) {
                // Without a forced update, the new data source starts from whatever key pageState
                // already holds.
                dataSourceFactory.pageState.key = 1;
            }
            LiveData<PagedList<PaintingTaskBrief>> tmp = this.pagedList;
            if (tmp != null) {
                PagedList<PaintingTaskBrief> m = tmp.getValue();
                if (m != null) {
                    DataSource<?, ?> pagingSource = m.getDataSource();
                    if (pagingSource != null) {
                        // Invalidating makes LivePagedListBuilder's LiveData ask the factory for a
                        // new data source and emit a new PagedList, which the forever observer
                        // then processes.
                        pagingSource.invalidate();
                    }
                }
            }
        } else {
            this.resultLiveData.setValue(new Resource<>(LoadStatus.LOADING, null, null));
            // Initial key 1 is the same first page that a forced refresh resets to.
            LiveData<PagedList<PaintingTaskBrief>> tmp = new LivePagedListBuilder<>(dataSourceFactory, PAGE_CONFIG)
                    .setInitialLoadKey(1)
                    .build();
            this.pagedList = tmp;
            if (tmp != null) {
                PageLoader loader = new PageLoader(resultObserver);
                // observeForever has no lifecycle owner, so this observer stays attached until it
                // is removed; each emitted list triggers one PageLoader call.
                tmp.observeForever(list -> loader.invoke(list));
            }
        }
    }

    /**
     * Handles one emitted PagedList: it wraps the list and this pager in a Single, then delivers
     * that Single's result to the shared observer.
     */
    private final class PageLoader extends Lambda implements UnaryFunction {
        private final SingleObserver2<PagedList<PaintingTaskBrief>> observer;

        public PageLoader(SingleObserver2<PagedList<PaintingTaskBrief>> observer) {
            super(1);
            this.observer = observer;
        }

        @Override
        public Object invoke(Object p1) {
            PagedList<PaintingTaskBrief> list = (PagedList<PaintingTaskBrief>) p1;

            PaintingBriefSubscriber subscriber = new PaintingBriefSubscriber(list, PaintingTaskPager.this);
            // PaintingBriefSubscriber's work runs on the computation scheduler.
            Single<PagedList<PaintingTaskBrief>> upstream = Single.create(subscriber).subscribeOn(ComputationScheduler.DEFAULT);
            // Results are switched to the main thread, where LiveData.setValue in the observer
            // must run.
            new SingleObserveOn2<>(upstream, SchedulerMain.mainThread()).subscribe(observer);
            return Unit.INSTANCE;
        }
    }
}
