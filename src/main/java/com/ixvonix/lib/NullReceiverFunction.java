/*
 * Single-argument Kotlin lambda, shared through one static instance, that always returns null. It
 * rejects a null argument, and its cast throws ClassCastException for any argument that is not a
 * ReceiverScope.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
public final class NullReceiverFunction extends Lambda implements UnaryFunction {
    public static final NullReceiverFunction instance = new NullReceiverFunction();

    @Override
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((ReceiverScope) obj, "$this$null");
        return null;
    }

    public NullReceiverFunction() {
        super(1);
    }
}
