/*
 * Feeds a single-value task-list filter result into the view model's state LiveData. Success posts
 * a SUCCESS Resource holding the list, and failure logs the error and posts an ERROR Resource
 * carrying only its message.
 */
package com.ixvonix.lib;

import io.reactivex.disposables.Disposable;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class TaskListObserver2 implements SingleObserver2 {
    public final TaskListViewModel viewModel;

    public TaskListObserver2(TaskListViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onError(Throwable throwable) {
        int i = TaskListViewModel.stable;
        AppLog.error("o43", "filterTaskList onError", throwable);
        // LiveData.setValue must run on the main thread, so this observer has to be notified
        // there.
        this.viewModel.stateLiveData.setValue(new Resource(LoadStatus.ERROR, null, throwable.getMessage()));
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        Intrinsics.checkNotNullParameter(disposable, "d");
    }

    @Override
    public final void onSuccess(Object obj) {
        List list = (List) obj;
        Intrinsics.checkNotNullParameter(list, "list");
        this.viewModel.stateLiveData.setValue(new Resource(LoadStatus.SUCCESS, list, null));
    }
}
