/*
 * Long-click handler bound to one adapter item. On each long click it forwards the item's data to
 * whatever listener the adapter holds at that moment.
 */
package com.ixvonix.lib;

import android.view.View;
import kotlin.jvm.internal.Intrinsics;

public final class ItemLongClickListener implements View.OnLongClickListener {
    public final AdapterItem item;
    public final ItemAdapter owner;

    public ItemLongClickListener(ItemAdapter owner, AdapterItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final boolean onLongClick(View view) {
        ItemAdapter adapter = this.owner;
        AdapterItem paint = this.item;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(paint, "$item");
        // The listener is read at click time, so one set or cleared after binding still takes
        // effect. With no listener set, nothing is forwarded.
        ItemAdapter.OnItemLongClickListener listener = adapter.itemLongClickListener;
        if (listener != null) {
            listener.onItemLongClick(paint.data);
        }

        // Returning true marks the long click as consumed, even when no listener exists.
        return true;
    }
}
