/*
 * Wraps a string name as a coroutine context element registered under one shared Key, so a lookup
 * by that Key finds it. Two instances are equal when their names are equal, and toString renders
 * as CoroutineName(name).
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Intrinsics;

public final class CoroutineNameContext extends badgeEventStates {

    public static final Key Key = new Key();

    public final String name;

    public static final class Key implements CoroutineContext3.Key<CoroutineNameContext> {
    }

    public CoroutineNameContext(String name) {
        super(Key);
        this.name = name;
    }

    @Override
    public final String toString() {
        StringBuilder builder = StringBuilders.startWith("CoroutineName(");
        return StringBuilders.finishWith(builder, this.name, ')');
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CoroutineNameContext)) {
            return false;
        }
        return Intrinsics.areEqual(this.name, ((CoroutineNameContext) obj).name);
    }

    @Override
    public final int hashCode() {
        // Hashes only name, matching equals, which compares nothing else.
        return this.name.hashCode();
    }
}
