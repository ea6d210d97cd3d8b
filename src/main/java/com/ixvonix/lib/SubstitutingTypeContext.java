/*
 * Performs one substitution step on a Kotlin type marker. It takes the type's lower bound if the
 * type is flexible, passes that with INVARIANT variance to the substitutor's i method, and
 * converts the result back to a simple type through the same TypeContext. Both the context and the
 * substitutor are fixed at construction, so every call uses the same pair.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.jvm.internal.impl.types.model.KotlinTypeMarker;
import kotlin.reflect.jvm.internal.impl.types.model.SimpleTypeMarker;

public final class SubstitutingTypeContext extends q1.Substitution.Base {
    public final TypeContext context;
    public final zw4 substitutor;

    public SubstitutingTypeContext(TypeContext typeContext, zw4 typeSubstitutor) {
        this.context = typeContext;
        this.substitutor = typeSubstitutor;
    }

    @Override
    public final SimpleTypeMarker substituteType(q1 typeSystemContext, KotlinTypeMarker kotlinTypeMarker) {
        Intrinsics.checkNotNullParameter(typeSystemContext, "context");
        Intrinsics.checkNotNullParameter(kotlinTypeMarker, "type");
        // The lower bound is cast to ContentSource before the call, so a marker of any other class
        // throws ClassCastException.
        ContentSource safeSubstitute = this.substitutor.i((ContentSource) this.context.lowerBoundIfFlexible(kotlinTypeMarker), r45.INVARIANT);
        Intrinsics.checkNotNullExpressionValue(safeSubstitute, "substitutor.safeSubstitu\u2026ANT\n                    )");
        SimpleTypeMarker asSimpleType = this.context.asSimpleType(safeSubstitute);
        // asSimpleType can yield null; this check turns that case into a NullPointerException, so
        // the method never returns null.
        Intrinsics.checkNotNull(asSimpleType);
        return asSimpleType;
    }
}
