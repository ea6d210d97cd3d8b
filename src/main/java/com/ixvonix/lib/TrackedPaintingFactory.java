/*
 * Paging factory that builds a new PaintingTaskDataSource2 on each create() call. Every source it
 * builds gets the same page size and the PageKeyState instance held at that moment.
 */
package com.ixvonix.lib;

import androidx.paging.DataSource;

import com.norsalix.art.model.PaintingTaskBrief;

import kotlin.jvm.internal.Intrinsics;

public final class TrackedPaintingFactory extends DataSource.Factory<Integer, PaintingTaskBrief> {

    public final int pageSize;

    /**
     * Public and non-final, so replacing it affects only sources created afterwards.
     */
    public PagingTracker.PageKeyState tracker;

    public TrackedPaintingFactory(int i) {
        this.pageSize = i;
        this.tracker = new PagingTracker.PageKeyState();
    }

    @Override // androidx.paging.DataSource.Factory
    public final DataSource<Integer, PaintingTaskBrief> create() {
        int i = this.pageSize;
        PagingTracker.PageKeyState pageKeyState = this.tracker;
        Intrinsics.checkNotNullParameter(pageKeyState, "tracker");
        return new PaintingTaskDataSource2(i, pageKeyState);
    }
}
