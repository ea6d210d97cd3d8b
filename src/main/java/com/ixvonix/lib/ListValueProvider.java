/*
 * Wraps a ListModel.Data as a no-argument function whose invoke returns the current value of its
 * itemsLazy as a List.
 */
package com.ixvonix.lib;

import java.util.List;

public final class ListValueProvider extends v72 implements ad1 {
    public final ListModel.Data source;

    public ListValueProvider(ListModel.Data source) {
        super(0);
        this.source = source;
    }

    @Override
    public final Object invoke() {
        return (List) this.source.itemsLazy.getValue();
    }
}
