/*
 * Immutable pairing of a ContentSource with a nullable flag. A null type throws in the
 * constructor, so type is never null afterward.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Intrinsics;

public final class TypeWithFlag {
    public final ContentSource type;
    public final boolean nullable;

    public TypeWithFlag(ContentSource type, boolean nullable) {
        Intrinsics.checkNotNullParameter(type, "type");
        this.type = type;
        this.nullable = nullable;
    }
}
