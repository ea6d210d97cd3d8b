/*
 * Read view of a timestamp message that gives whole seconds and a nanosecond part.
 */
package com.ixvonix.lib;

public interface TimestampOrBuilder extends MessageLiteView {
    long getSeconds();
    int getNanos();

    @Override
    com.google.protobuf.f0 getDefaultInstanceForType();

    @Override
    boolean isInitialized();
}
