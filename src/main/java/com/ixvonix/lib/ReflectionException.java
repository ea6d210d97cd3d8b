/*
 * Unchecked exception for reflection failures that can carry the underlying reflective exception
 * as its cause.
 */
package com.ixvonix.lib;

public final class ReflectionException extends RuntimeException {
    public ReflectionException(String str) {
        super(str);
    }

    public ReflectionException(String str, ReflectiveOperationException reflectiveOperationException) {
        super(str, reflectiveOperationException);
    }
}
