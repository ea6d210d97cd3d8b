/*
 * Abstract Kotlin type that forwards its arguments, constructor, nullability, member scope and
 * annotations to the type returned by delegate(). Refinement runs the delegate through a
 * TypeRefiner and wraps the refined result with createRefined. Subclasses supply only those two
 * methods and keep their own wrapper around every refined type.
 */
package com.ixvonix.lib;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

abstract public class RefinableType extends SimpleKotlinType {

    abstract public SimpleKotlinType delegate();

    @Override
    public final List<TypeArgument> getArguments() {
        return delegate().getArguments();
    }

    @Override
    public final TypeConstructorInfo getConstructor() {
        return delegate().getConstructor();
    }

    /**
     * Left non-final, as getAnnotations is, so a subclass can change nullability or annotations
     * while the other members stay tied to the delegate.
     */
    @Override
    public boolean isMarkedNullable() {
        return delegate().isMarkedNullable();
    }

    abstract public RefinableType createRefined(SimpleKotlinType type);

    @Override
    public final TypeMemberScope getMemberScope() {
        return delegate().getMemberScope();
    }

    public SimpleKotlinType refine(TypeRefiner kotlinTypeRefiner) {
        Intrinsics.checkNotNullParameter(kotlinTypeRefiner, "kotlinTypeRefiner");
        // The refiner's result is cast to SimpleKotlinType, so a refiner that returns any other
        // kind of type fails with ClassCastException.
        return createRefined((SimpleKotlinType) kotlinTypeRefiner.refineType(delegate()));
    }

    @Override
    public TypeAnnotations getAnnotations() {
        return delegate().getAnnotations();
    }

    @Override
    public AbstractKotlinType refineKotlinType(TypeRefiner kotlinTypeRefiner) {
        // Both refine entry points route through refine, so they give the same wrapped result.
        return refine(kotlinTypeRefiner);
    }

    @Override
    public UnwrappedKotlinType refineUnwrapped(TypeRefiner kotlinTypeRefiner) {
        return refine(kotlinTypeRefiner);
    }
}
