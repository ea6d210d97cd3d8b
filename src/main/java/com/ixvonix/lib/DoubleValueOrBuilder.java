/*
 * Exposes a message's double value plus protobuf default-instance and initialization checks.
 */
package com.ixvonix.lib;

public interface DoubleValueOrBuilder extends ProtoMessageOrBuilder {
    @Override
    com.google.protobuf.f0 getDefaultInstanceForType();

    double getValue();

    @Override
    boolean isInitialized();
}
