/*
 * Context element key identified by a ThreadLocal, so keys wrapping the same ThreadLocal object
 * are equal and find the same element.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Intrinsics;

public final class ThreadLocalKey implements ExecutionContext.ElementKey<ThreadBoundElement<?>> {
    public final ThreadLocal<?> threadLocal;

    public ThreadLocalKey(ThreadLocal<?> threadLocal) {
        this.threadLocal = threadLocal;
    }

    @Override
    public final String toString() {
        StringBuilder sb = StringBuilders.builder("ThreadLocalKey(threadLocal=");
        sb.append(this.threadLocal);
        sb.append(')');
        return sb.toString();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ThreadLocalKey)) {
            return false;
        }
        // ThreadLocal does not override equals, so this comparison is in effect identity of the
        // wrapped ThreadLocal.
        return Intrinsics.areEqual(this.threadLocal, ((ThreadLocalKey) obj).threadLocal);
    }

    @Override
    public final int hashCode() {
        // Uses the same ThreadLocal for the hash, which keeps hashCode consistent with equals.
        return this.threadLocal.hashCode();
    }
}
