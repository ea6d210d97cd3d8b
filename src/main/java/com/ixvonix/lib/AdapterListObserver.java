/*
 * Receives each new value as the task list and pushes it into both the fragment and the fragment's
 * adapter. It fails when the adapter was never assigned.
 */
package com.ixvonix.lib;

import androidx.lifecycle.Observer;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class AdapterListObserver<T> implements Observer<T> {
    public final BadgeQuestDetailFragment viewModel;

    public AdapterListObserver(BadgeQuestDetailFragment fragment) {
        super();
        this.viewModel = fragment;
    }

    @Override  // androidx.lifecycle.Observer
    public final void onChanged(T value) {
        List tasks = (List)value;
        BadgeQuestDetailFragment fragment = this.viewModel;
        fragment.setUnlockTasks(tasks);
        PaintingTaskListAdapter adapter = fragment.adapter;
        // A null adapter throws through Intrinsics; the following throw only ends the branch for
        // Java flow analysis.
        if(adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }

        adapter.setUnlockTasks(tasks);
    }
}
