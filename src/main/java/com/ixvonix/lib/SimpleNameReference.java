/*
 * Property reference bound to a receiver that describes a classSimpleName getter. Its reflected
 * form comes from the factory, and invoke casts this to SimpleNameRef, so each concrete subclass
 * must be that type.
 */
package com.ixvonix.lib;

public abstract class SimpleNameReference extends PropertyReferenceBase implements PropertyRef {
    public SimpleNameReference(Object receiver) {
        super(receiver, SharedUtils.class, "classSimpleName", "getClassSimpleName(Ljava/lang/Object;)Ljava/lang/String;", 1);
    }

    @Override
    public final ReflectedCallable computeReflected() {
        return ReflectionAccess.factory.createProperty(this);
    }

    @Override
    public final Object invoke() {
        return ((ClassNameProvider.SimpleNameRef) this).get();
    }
}
