/*
 * Read-only iterator over a serial descriptor's elements in ascending position order. index starts
 * at descriptor.e() and drops by one on each next.
 */
package com.ixvonix.lib;

import java.util.Iterator;

import kotlinx.serialization.descriptors.SerialDescriptor;

public final class SerialDescriptorIterator implements Iterator, KMappedMarker {
    public final SerialDescriptor descriptor;
    public int index;

    public SerialDescriptorIterator(SerialDescriptor descriptor) {
        this.descriptor = descriptor;
        this.index = descriptor.e();
    }

    @Override
    public final boolean hasNext() {
        return this.index > 0;
    }

    @Override
    public final Object next() {
        SerialDescriptor serialDescriptor = this.descriptor;
        // The position is e() minus the remaining count. With e() equal to 3, successive calls
        // read positions 0, 1 and 2 while index falls from 3 to 0.
        int elementIndex = serialDescriptor.e() - this.index;
        this.index--;
        return serialDescriptor.f(elementIndex);
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
