/*
 * One-argument function that, when invoked with a throwable, releases the registration's handle
 * from the registry and returns Unit.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
public final class FailureHandler extends Lambda implements UnaryFunction {
    public final HandlerRegistry registry;
    public final HandlerRegistry.Registration registration;

    public FailureHandler(HandlerRegistry handlerRegistry, HandlerRegistry.Registration handlerRegistration) {
        super(1);
        this.registry = handlerRegistry;
        this.registration = handlerRegistration;
    }

    @Override
    public final Object invoke(Object obj) {
        Throwable error = (Throwable) obj;
        // Each invocation calls release with the same stored handle.
        registry.release(registration.handle);
        return Unit.INSTANCE;
    }
}
