/*
 * Pairs the name of an inline class's underlying property with the underlying type, and is generic
 * over the kind of type marker.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.jvm.internal.impl.types.model.SimpleTypeMarker;

public final class InlineClassValue<Type extends SimpleTypeMarker> {
    public final IdentifierName underlyingPropertyName;
    public final Type underlyingType;

    public InlineClassValue(IdentifierName underlyingPropertyName, SimpleKotlinType underlyingType) {
        Intrinsics.checkNotNullParameter(underlyingPropertyName, "underlyingPropertyName");
        Intrinsics.checkNotNullParameter(underlyingType, "underlyingType");
        this.underlyingPropertyName = underlyingPropertyName;
        // The cast is unchecked and erased at run time, so a mismatch with Type only surfaces
        // where underlyingType is read as Type.
        this.underlyingType = (Type) underlyingType;
    }
}
