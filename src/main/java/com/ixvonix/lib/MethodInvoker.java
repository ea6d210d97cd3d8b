/*
 * Creates instances through a reflected static method, which is invoked with the requested class
 * and Object.class after checkInstantiable has accepted the class.
 */
package com.ixvonix.lib;

import java.lang.reflect.Method;

public final class MethodInvoker extends InstanceAllocator {
    public final Method method;

    public MethodInvoker(Method method) {
        this.method = method;
    }

    @Override
    public final <T> T create(Class<T> cls) throws Exception {
        InstanceAllocator.checkInstantiable(cls);
        return (T) method.invoke(null, cls, Object.class);
    }
}
