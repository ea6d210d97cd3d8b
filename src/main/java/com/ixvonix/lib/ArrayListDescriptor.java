/*
 * Collection descriptor for ArrayList: the base class keeps the element descriptor, and this
 * subclass only adds its fixed serial name.
 */
package com.ixvonix.lib;

import kotlinx.serialization.descriptors.SerialDescriptor;

public final class ArrayListDescriptor extends CollectionDescriptorBase {
    @Override
    public String getSerialName() {
        return "kotlin.collections.ArrayList";
    }

    public ArrayListDescriptor(final SerialDescriptor elementDesc) {
        super(elementDesc);
    }
}
