/*
 * Serializes lists through kotlinx.serialization's builder steps, using a plain ArrayList both as
 * the mutable builder and as the final result, so no conversion happens at the end.
 */
package com.ixvonix.lib;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;

public final class ArrayListSerializer<E> extends ListBuilderSerializer {

    public final ArrayListDescriptor listDescriptor;

    public ArrayListSerializer(KSerializer element) {
        super(element);
        Intrinsics.checkNotNullParameter(element, "element");
        // Built from the element serializer's descriptor, so the list descriptor reports the
        // element type of the list.
        this.listDescriptor = new ArrayListDescriptor(element.getDescriptor());
    }

    @Override
    public final Object builder() {
        return new ArrayList<>();
    }

    @Override
    public final int builderSize(Object builder) {
        ArrayList list = (ArrayList) builder;
        Intrinsics.checkNotNullParameter(list, "<this>");
        return list.size();
    }

    @Override
    public final void insert(int index, Object builder, Object element) {
        ArrayList list = (ArrayList) builder;
        Intrinsics.checkNotNullParameter(list, "<this>");
        // Inserts at the given position and shifts later elements right; an index above the
        // current size makes ArrayList throw IndexOutOfBoundsException.
        list.add(index, element);
    }

    @Override
    public final Object toBuilder(Object source) {
        Intrinsics.checkNotNullParameter(null, "<this>");
        throw null;
    }

    @Override
    public final Object toResult(Object builder) {
        ArrayList list = (ArrayList) builder;
        Intrinsics.checkNotNullParameter(list, "<this>");
        // Returns the builder itself, so the caller gets the same ArrayList instance that was
        // filled during decoding.
        return list;
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return (SerialDescriptor) this.listDescriptor;
    }
}
