/*
 * Base JSON format pairing a JsonConfig with a decoder module and offering string decode and
 * encode. decodeFromString reads one value with a StreamingDecoder over a JsonStringReader and
 * then requires the input to end; encodeToString writes through a JsonStringWriter via
 * GifRepository and releases the writer whether or not encoding throws. DefaultJson is an instance
 * with fixed settings.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;

public abstract class JsonFormat {
    /**
     * Built once when the class loads and shared by every caller.
     */
    public static final DefaultJson DEFAULT = new DefaultJson();
    public final JsonConfig configuration;
    public final AbstractDecoder serializersModule;
    public final TypeCache builder = new TypeCache();

    public JsonFormat(JsonConfig configuration, AbstractDecoder abstractDecoder) {
        this.configuration = configuration;
        this.serializersModule = abstractDecoder;
    }

    public final Object decodeFromString(KSerializer serializer, String string) {
        Intrinsics.checkNotNullParameter(string, "string");
        JsonStringReader reader = new JsonStringReader(string);
        // The whole value is decoded first, and trailing characters are checked only afterwards.
        Object decodeSerializableValue = (new StreamingDecoder(this, 1, reader, serializer.getDescriptor(), null)).decodeSerializableValue(serializer);
        // Token 10 marks the end of the input.
        if (reader.consumeNextToken() == 10) {
            return decodeSerializableValue;
        }
        // The message quotes the character just before currentPosition; if fail returns, throw
        // null still ends the method with an exception, so leftover input never yields a value.
        JsonReaderBase.fail(reader, "Expected EOF after parsing, but had " + reader.source.charAt(reader.currentPosition - 1) + " instead", 0, null, 6);
        throw null;
    }

    public final String encodeToString(KSerializer serializer, Object value) {
        Intrinsics.checkNotNullParameter(serializer, "serializer");
        JsonStringWriter writer = new JsonStringWriter();
        try {
            GifRepository.encodeToWriter(this, writer, serializer, value);
            return writer.toString();
        } finally {
            // Runs after toString has produced the result, and also when encoding throws.
            writer.release();
        }
    }

    public static final class DefaultJson extends JsonFormat {
        public DefaultJson() {
            super(
                    new JsonConfig(
                            false,
                            false,
                            false,
                            false,
                            false,
                            true,
                            "    ",
                            false,
                            false,
                            "type",
                            false,
                            true
                    ),
                    EmptyModule.INSTANCE
            );
        }
    }
}
