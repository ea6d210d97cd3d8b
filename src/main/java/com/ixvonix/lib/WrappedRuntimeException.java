package com.ixvonix.lib;

/**
 * Unchecked exception carrying a message and the cause it wraps.
 */
public final class WrappedRuntimeException extends RuntimeException {
    public WrappedRuntimeException(String message, Throwable throwable) {
        super(message, throwable);
    }
}
