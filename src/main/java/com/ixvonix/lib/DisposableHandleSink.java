/*
 * Joins ByteReadChannelRef and ChannelWriter and adds a way to register a CallbackHandle.
 */
package com.ixvonix.lib;

public interface DisposableHandleSink extends ByteReadChannelRef, ChannelWriter {
    void addCallback(CallbackHandle callback);
}
