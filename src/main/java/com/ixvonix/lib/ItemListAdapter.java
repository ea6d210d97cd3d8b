/*
 * Passes the list and a ConstantFunction wrapping source to ComputedListType, and keeps source in
 * a field.
 */
package com.ixvonix.lib;

import java.util.ArrayList;

public final class ItemListAdapter extends ComputedListType {
    public final ContentSource source;

    public ItemListAdapter(ArrayList arrayList, ContentSource source) {
        super(arrayList, new ConstantFunction(source));
        this.source = source;
    }
}
