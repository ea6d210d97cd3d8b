/*
 * Read-only view of a protobuf message carrying a file name, which it exposes both as a String and
 * as raw ByteString bytes.
 */
package com.ixvonix.lib;

public interface FileDescriptorOrBuilder extends MessageOrBuilderBase {

    @Override
    public abstract com.google.protobuf.MessageLite getDefaultInstanceForType();

    public abstract String getFileName();

    public abstract com.google.protobuf.ByteString getFileNameBytes();

    @Override
    public abstract boolean isInitialized();
}
