/*
 * Lets kotlinx.serialization read and write Boolean values as a primitive kind named
 * "kotlin.Boolean", passing each value straight to the encoder or decoder; INSTANCE is the shared
 * serializer.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class BooleanSerializer implements KSerializer<Boolean> {
    public static final BooleanSerializer INSTANCE = new BooleanSerializer();
    /**
     * The serial name "kotlin.Boolean" is what the format sees for this type, and the descriptor
     * is shared by every use of INSTANCE.
     */
    public static final PrimitiveDescriptor descriptor = new PrimitiveDescriptor("kotlin.Boolean", ValueKind.BooleanKind.INSTANCE);

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Boolean bool) {
        boolean booleanValue = bool;
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        encoder.encodeBoolean(booleanValue);
    }

    @Override
    public final Boolean deserialize(Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        // Boolean.valueOf returns the cached TRUE or FALSE object rather than a new box.
        return Boolean.valueOf(decoder.decodeBoolean());
    }
}
