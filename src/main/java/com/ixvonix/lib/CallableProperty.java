/*
 * Base for one-argument readable property references. The reflected form comes from
 * ReflectionFactory.property1, getGetter casts it back and takes its getter, and invoking the
 * reference with a receiver simply reads the property through get.
 */
package com.ixvonix.lib;

public abstract class CallableProperty extends PropertyReferenceBase implements ReadableProperty {
    public CallableProperty(Object obj, Class cls, String str, String str2, int i) {
        super(obj, cls, str, str2, i);
    }

    @Override
    public final CallableMember computeReflected() {
        return ReflectionFactory.property1(this);
    }

    @Override
    public final ReadableProperty.Getter getGetter() {
        return ((ReadableProperty) getReflected()).getGetter();
    }

    @Override
    public final Object invoke(Object obj) {
        return get(obj);
    }
}
