/*
 * Callback that receives an emitter and may throw any exception while using it.
 */
package com.ixvonix.lib;

public interface ThrowingConsumer<T> {
    void accept(EmitterSource.Emitter emitter) throws Exception;
}
