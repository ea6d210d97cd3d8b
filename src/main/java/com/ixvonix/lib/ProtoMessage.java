/*
 * A contract for a message type. writeTo writes it to a ProtoOutputStream and getSerializedSize
 * reports a size. Builders come from newBuilderForType or toBuilder, read input through mergeFrom
 * with a TypeRegistry, and yield messages from build.
 */
package com.ixvonix.lib;

import java.io.IOException;

public interface ProtoMessage extends ProtoMessageOrBuilder {

    void writeTo(ProtoOutputStream outputStream) throws IOException;

    int getSerializedSize();

    ProtoMessageBuilder newBuilderForType();

    ProtoMessageBuilder toBuilder();

    // Interfaces for Builders
    public static interface ProtoMessageBuilder extends Cloneable, ProtoMessageOrBuilder {

        ProtoMessageBuilder mergeFrom(ProtoInputStream inputStream, TypeRegistry registry)
                throws IOException;

        ProtoMessage build();
    }
}
