/*
 * Wraps another an1 and replaces its call and application with the ones passed in, while c, d, e,
 * f and getHeaders still answer from the wrapped instance. The coroutine context is read from the
 * delegate once, at construction, and returned unchanged afterwards.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Intrinsics;

public final class DelegatingPipelineContext extends an1 {

    public final yk1 call;

    public final zb0 coroutineScope;

    public final cu application;

    public final an1 delegate;

    public DelegatingPipelineContext(yk1 call,
            cu application,
            an1 delegate) {
        // Only call is null-checked; application is stored as given, and a null delegate fails two
        // statements later when its context is read.
        Intrinsics.checkNotNullParameter(call, "call");
        this.call = call;
        this.application = application;
        this.delegate = delegate;
        // Captured once, so getCoroutineContext keeps returning this value even if the delegate
        // would later report a different one.
        this.coroutineScope = delegate.getCoroutineContext();
    }

    @Override
    public final yk1 a() {
        return this.call;
    }

    @Override
    public final cu b() {
        return this.application;
    }

    @Override
    public final qf1 c() {
        return this.delegate.c();
    }

    @Override
    public final qf1 d() {
        return this.delegate.d();
    }

    @Override
    public final kn1 e() {
        return this.delegate.e();
    }

    @Override
    public final jm1 f() {
        return this.delegate.f();
    }

    @Override
    public final ej1 getHeaders() {
        return this.delegate.getHeaders();
    }

    @Override
    public final zb0 getCoroutineContext() {
        return this.coroutineScope;
    }

}
