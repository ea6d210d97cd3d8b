/*
 * Adapts a one-argument Kotlin lambda call by casting its argument to Name and passing it, with
 * the stored owner, to the static CallbackOwner.handleName, whose result it returns.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
public final class ForwardingCallback extends Lambda implements UnaryFunction {
    public final CallbackOwner owner;

    public ForwardingCallback(CallbackOwner owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object obj) {
        Name name = (Name) obj;
        // Throws before handleName runs if the argument is null.
        Intrinsics.checkNotNullParameter(name, "it");
        return CallbackOwner.handleName(this.owner, name);
    }
}
