/*
 * Interface with a two-argument matches test and a getContext accessor that returns a
 * CoroutineContext3.
 */
package com.ixvonix.lib;

public interface ContextMatcher<R> {
    boolean matches(Object first, Object second);

    CoroutineContext3 getContext();
}
