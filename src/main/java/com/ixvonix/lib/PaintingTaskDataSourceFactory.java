/*
 * Paging factory that returns a new ModuleItemPagingSource for its module key on each create call.
 * Before each one it resets the loaded flag of a state holder that outlives every source.
 */
package com.ixvonix.lib;

import androidx.paging.DataSource;

import com.norsalix.art.model.PaintingTaskBrief;

import kotlin.jvm.internal.Intrinsics;

public final class PaintingTaskDataSourceFactory extends DataSource.Factory<Integer, PaintingTaskBrief> {
    public final String moduleKey;
    /**
     * Created once with the factory and shared across sources. create sets its loaded flag back to
     * false each time.
     */
    public PaintingTaskPaging.PageKeyState stateHolder;

    public PaintingTaskDataSourceFactory(String moduleKey) {
        Intrinsics.checkNotNullParameter(moduleKey, "moduleKey");
        this.moduleKey = moduleKey;
        this.stateHolder = new PaintingTaskPaging.PageKeyState();
    }

    @Override
    public final DataSource<Integer, PaintingTaskBrief> create() {
        this.stateHolder.loaded = false;
        String moduleKey = this.moduleKey;
        Intrinsics.checkNotNullParameter(moduleKey, "moduleKey");
        return new ModuleItemPagingSource(moduleKey);
    }
}
