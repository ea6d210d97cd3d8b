/*
 * Exposes a protobuf message type's default instance, its syntax, and whether it uses the
 * MessageSet wire format.
 */
package com.ixvonix.lib;

public interface MessageInfo {
    com.google.protobuf.f0 getDefaultInstance();

    ql3 getSyntax();

    boolean isMessageSetWireFormat();
}
