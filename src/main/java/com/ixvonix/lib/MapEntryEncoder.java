/*
 * Encodes a Map.Entry by adding its key under ProtoEncoderContext.mapKeyField and then its value
 * under mapValueField to the given EncoderContext.
 */
package com.ixvonix.lib;

import java.io.IOException;
import java.util.Map;

public final class MapEntryEncoder implements ValueEncoder {
    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        Map.Entry entry = (Map.Entry) obj;
        EncoderContext context = (EncoderContext) obj2;
        context.add(ProtoEncoderContext.mapKeyField, entry.getKey());
        context.add(ProtoEncoderContext.mapValueField, entry.getValue());
    }
}
