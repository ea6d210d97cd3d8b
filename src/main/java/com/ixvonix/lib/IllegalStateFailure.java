package com.ixvonix.lib;

import kotlin.jvm.internal.Intrinsics;

public final class IllegalStateFailure extends IllegalStateException {
    public IllegalStateFailure(String s, int i) {
        super(s);
        // Only when i differs from 1 is the message also passed to
        // Intrinsics.checkNotNullParameter. The superclass gets it either way.
        if (i != 1) {
            Intrinsics.checkNotNullParameter(s, "message");
        }
    }
}
