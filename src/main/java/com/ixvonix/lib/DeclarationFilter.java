/*
 * Predicate over function descriptors that returns true only for DECLARATION-kind functions whose
 * containing declaration the owner's reflectionUtils reports as a supported class.
 */
package com.ixvonix.lib;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
public final class DeclarationFilter extends Lambda implements Function1 {
    public final ModuleDescriptor owner;

    @Override
    public final Object invoke(Object value) {
        FunctionDescriptor it = (FunctionDescriptor) value;
        // The && short-circuits, so the container cast runs only for declarations. A declaration
        // whose container is not a ClassDescriptor throws ClassCastException.
        return it.getKind() == FunctionDescriptor.Kind.DECLARATION && owner.reflectionUtils.isSupportedClass((ClassDescriptor) it.getContainingDeclaration());
    }
    public DeclarationFilter(ModuleDescriptor owner) {
        super(1);
        this.owner = owner;
    }
}
