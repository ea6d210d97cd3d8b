/*
 * Serializes plain strings for kotlinx.serialization and is shared through the INSTANCE singleton.
 * serialize null-checks its inputs, then hands the value to the encoder's encodeString.
 * deserialize returns what the decoder's u method yields. The static descriptor names the type
 * kotlin.String.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class StringSerializer implements KSerializer {
    public static final StringSerializer INSTANCE = new StringSerializer();
    public static final ph3 descriptor = new ph3("kotlin.String", nh3.i.a);

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(Encoder encoder, Object obj) {
        String value = (String) obj;
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        // A null value is rejected here with a Kotlin null-check exception instead of being
        // encoded.
        Intrinsics.checkNotNullParameter(value, "value");
        encoder.encodeString(value);
    }

    @Override
    public Object deserialize(Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        return decoder.u();
    }
}
