/*
 * Implements a reflective property on top of PropertyBase, producing both its getter and its
 * delegate value lazily. get(), invoke(), getGetter() and getBaseGetter() all take the
 * PropertyGetter from getterLazy, and the getter's own invoke calls back into get(). getDelegate()
 * reads the delegate field reflectively through delegateLazy, using the receiver bound to this
 * property.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import java.lang.reflect.Field;

public class PropertyImpl<V> extends PropertyBase<V> implements PropertyAccessor<V> {

    /**
     * PUBLICATION mode lets several threads run DelegateFieldGetter at once, and the first value
     * to finish is kept.
     */
    public final Lazy<Object> delegateLazy = SharedUtils.lazyWithMode(LazyThreadSafetyMode.PUBLICATION, new DelegateFieldGetter(this));

    public final LazyFactory.LazyValue<PropertyGetter<V>> getterLazy = LazyFactory.lazyValue(new GetterFactory(this));

    public static final class DelegateFieldGetter extends Lambda<Object> implements NoArgFunction<Object> {

        public final PropertyImpl property;

        public DelegateFieldGetter(PropertyImpl property) {
            super(0);
            this.property = property;
        }

        public final Object invoke() {
            Field field = this.property.getDelegateField();
            PropertyImpl propertyImpl = this.property;
            Object receiver = AppUtils2.receiverFor(propertyImpl.boundReceiver, propertyImpl.getDescriptor());
            try {
                // An unbound receiver is accepted only for extension properties; otherwise the
                // read fails with a message pointing to getDelegate().
                if (receiver == PropertyBase.UNBOUND_RECEIVER && this.property.getDescriptor().getExtensionReceiver() == null) {
                    throw new RuntimeException("'" + this.property + "' is not an extension property and thus getExtensionDelegate() is not going to work, use getDelegate() instead");
                } else if (field != null) {
                    return field.get(receiver);
                } else {
                    // A property without a delegate field has a null delegate.
                    return null;
                }
            } catch (IllegalAccessException e) {
                // Access errors are rethrown unchecked as ReflectiveException.
                throw new ReflectiveException(e);
            }
        }
    }

    public static final class GetterFactory extends Lambda implements NoArgFunction {

        public final PropertyImpl property;

        public GetterFactory(PropertyImpl property) {
            super(0);
            this.property = property;
        }

        public final Object invoke() {
            // Builds the getter, bound back to this property.
            return new PropertyGetter(this.property);
        }
    }

    public static final class PropertyGetter<R> extends PropertyBaseGetter<R> implements PropertyAccessorGetter<R> {

        public final PropertyImpl<R> property;

        public PropertyGetter(PropertyImpl<? extends R> property) {
            Intrinsics.checkNotNullParameter(property, "property");
            this.property = (PropertyImpl<R>) property;
        }

        public final R invoke() {
            // Delegates back to the property, whose get() calls this getter's call(), so reads
            // through either object end in call().
            return this.property.get();
        }

        public final PropertyBase getProperty() {
            return this.property;
        }
    }

    /**
     * Built from a descriptor, while the other constructor takes a name, signature and bound
     * receiver instead. Both pass their arguments to PropertyBase before the null checks run.
     */
    public PropertyImpl(DeclarationContainerImpl container, PropertyDescriptor descriptor) {
        super(container, descriptor);
        Intrinsics.checkNotNullParameter(container, "container");
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
    }

    public final V get() {
        Object getter = this.getterLazy.invoke();
        // Throws if getterLazy yields null, so call() is never reached on a null getter.
        Intrinsics.checkNotNullExpressionValue(getter, "_getter()");
        return (V) ((PropertyGetter) getter).call();
    }

    public final Object getDelegate() {
        return this.delegateLazy.getValue();
    }

    public final PropertyAccessorGetter getGetter() {
        Object getter = this.getterLazy.invoke();
        Intrinsics.checkNotNullExpressionValue(getter, "_getter()");
        return (PropertyGetter) getter;
    }

    public final V invoke() {
        return get();
    }

    public final PropertyBaseGetter getBaseGetter() {
        Object getter = this.getterLazy.invoke();
        Intrinsics.checkNotNullExpressionValue(getter, "_getter()");
        return (PropertyGetter) getter;
    }

    public PropertyImpl(DeclarationContainerImpl container, String name, String signature, Object receiver) {
        super(container, name, signature, receiver);
        Intrinsics.checkNotNullParameter(container, "container");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(signature, "signature");
    }
}
