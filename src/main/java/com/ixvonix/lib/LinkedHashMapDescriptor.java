/*
 * Describes the serial shape of a LinkedHashMap from its key and value descriptors, under the
 * serial name kotlin.collections.LinkedHashMap.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.descriptors.SerialDescriptor;

public final class LinkedHashMapDescriptor extends KeyValueDescriptor {
    public LinkedHashMapDescriptor(SerialDescriptor keyDesc, SerialDescriptor valueDesc) {
        super("kotlin.collections.LinkedHashMap", keyDesc, valueDesc);
        // These null checks run only after super has already received both descriptors.
        Intrinsics.checkNotNullParameter(keyDesc, "keyDesc");
        Intrinsics.checkNotNullParameter(valueDesc, "valueDesc");
    }
}
