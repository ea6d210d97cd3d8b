/*
 * An element-list descriptor built from one serial descriptor. Its h() returns that descriptor's
 * h() with "Array" appended, computed once in the constructor.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.descriptors.SerialDescriptor;

public final class ElementDescriptor extends ElementListDescriptor {

    public final String arrayName;

    public ElementDescriptor(final SerialDescriptor serialDescriptor) {
        super(serialDescriptor);
        Intrinsics.checkNotNullParameter(serialDescriptor, "primitive");
        // For a descriptor whose h() returns "Int", this stores "IntArray".
        this.arrayName = serialDescriptor.h() + "Array";
    }

    @Override
    public final String h() {
        return this.arrayName;
    }
}
