/*
 * Sets each grid item's span width. View types 1 and 3 take 4 spans on a tablet and 2 otherwise;
 * every other type takes 1.
 */
package com.ixvonix.lib;

import androidx.recyclerview.widget.GridLayoutManager;
import kotlin.jvm.internal.Intrinsics;

public final class PaintingSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final PaintingTaskState fragment;

    public PaintingSpanSizeLookup(PaintingTaskState z) {
        this.fragment = z;
    }

    @Override
    public final int getSpanSize(int position) {
        PaintingTaskListAdapter paintingTaskAdapter = this.fragment.paintingTaskAdapter;
        // Throws if the fragment's adapter is not yet assigned, so the grid must not lay out items
        // before the adapter is set.
        if (paintingTaskAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("paintingTaskAdapter");
            throw null;
        } else if (kotlin.collections.ArraysKt.contains(new Integer[]{1, 3}, Integer.valueOf(paintingTaskAdapter.getItemViewType(position)))) {
            return AppUtils3.INSTANCE.isTablet(this.fragment.getContext()) ? 4 : 2;
        } else {
            return 1;
        }
    }
}
