/*
 * Abstract sr4 that sends every overridden call to a wrapped sr4 unchanged. Methods a, c, e, h, k
 * and o are final and always forward, while b, f, l and n stay open, so subclasses can change
 * those answers.
 */
package com.ixvonix.lib;

public abstract class ForwardingTimeline extends sr4 {
    /**
     * Set once in the constructor; every forwarded call reads it.
     */
    public final sr4 delegate;

    public ForwardingTimeline(sr4 timeline) {
        this.delegate = timeline;
    }

    @Override
    public final int a(boolean z) {
        return this.delegate.a(z);
    }

    @Override
    public int b(Object obj) {
        return this.delegate.b(obj);
    }

    @Override
    public final int c(boolean z) {
        return this.delegate.c(z);
    }

    @Override
    public final int e(int i, int i2, boolean z) {
        return this.delegate.e(i, i2, z);
    }

    @Override
    public sr4.b f(int i, sr4.b period, boolean z) {
        return this.delegate.f(i, period, z);
    }

    @Override
    public final int h() {
        return this.delegate.h();
    }

    @Override
    public final int k(int i, int i2, boolean z) {
        return this.delegate.k(i, i2, z);
    }

    @Override
    public Object l(int i) {
        return this.delegate.l(i);
    }

    @Override
    public sr4.c n(int i, sr4.c window, long j) {
        return this.delegate.n(i, window, j);
    }

    @Override
    public final int o() {
        return this.delegate.o();
    }
}
