/*
 * Mutable property that adds a setter to PropertyImpl. setterHolder is given a SetterFactory,
 * which builds a Setter bound to this property. getSetter and Setter.invoke both obtain the setter
 * through setterHolder.invoke(), and Setter.u leads back to the owning property. One constructor
 * takes a descriptor; the other takes a name, a signature and a receiver.
 */
package com.ixvonix.lib;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
public final class MutableProperty<V> extends PropertyImpl<V> implements d52<V> {
    public final LazyFactory.b<MutableProperty.Setter<V>> setterHolder = LazyFactory.b(new SetterFactory(this));

    public static final class SetterFactory extends Lambda implements Function0 {
        public final MutableProperty property;

        public SetterFactory(MutableProperty e) {
            super(0);
            this.property = e;
        }

        @Override
        public final Object invoke() {
            return new Setter<>(this.property);
        }
    }

    public static final class Setter<R> extends PropertyBase.c<R> implements d52.a {
        public final MutableProperty<R> property;

        public Setter(MutableProperty<R> property) {
            Intrinsics.checkNotNullParameter(property, "property");
            this.property = property;
        }

        @Override
        public final Object invoke(Object obj) {
            // The setter is looked up through the property rather than taken from this; the
            // argument then goes to call, and the result is Unit.
            Object invoke = this.property.setterHolder.invoke();
            Intrinsics.checkNotNullExpressionValue(invoke, "_setter()");
            ((Setter) invoke).call(obj);
            return Unit.INSTANCE;
        }

        @Override
        public final PropertyBase u() {
            return this.property;
        }
    }

    public MutableProperty(r42 container, ak3 descriptor) {
        super(container, descriptor);
        // These checks run after super, so a null argument has already reached the superclass
        // constructor before the exception is thrown.
        Intrinsics.checkNotNullParameter(container, "container");
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
    }

    @Override
    public final d52.a getSetter() {
        Object invoke = this.setterHolder.invoke();
        Intrinsics.checkNotNullExpressionValue(invoke, "_setter()");
        return (Setter) invoke;
    }

    public MutableProperty(r42 container, String name, String signature, Object receiver) {
        super(container, name, signature, receiver);
        Intrinsics.checkNotNullParameter(container, "container");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(signature, "signature");
    }
}
