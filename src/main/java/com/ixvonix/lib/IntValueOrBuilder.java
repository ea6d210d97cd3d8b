/*
 * Read-only view of a protobuf message that exposes an int through getValue.
 */
package com.ixvonix.lib;

public interface IntValueOrBuilder extends ProtoMessageOrBuilder {
    @Override
    com.google.protobuf.f0 getDefaultInstanceForType();

    int getValue();

    @Override
    boolean isInitialized();
}
