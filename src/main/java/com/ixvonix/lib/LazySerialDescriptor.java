/*
 * A SerialDescriptor that builds its real descriptor through a synchronized lazy wrapper around
 * the given function and forwards lookups to it. Annotations, b() and isInline() answer directly
 * without touching the wrapper, so they never build the descriptor.
 */
package com.ixvonix.lib;

import java.lang.annotation.Annotation;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.descriptors.SerialDescriptor;

public final class LazySerialDescriptor implements SerialDescriptor {
    public final SynchronizedLazy lazy;

    public LazySerialDescriptor(NoArgFunction<? extends SerialDescriptor> noArgFunction) {
        this.lazy = SharedUtils.synchronizedLazy(noArgFunction);
    }

    public final SerialDescriptor getDescriptor() {
        // Every forwarding method goes through here, so the first of them to run is the one that
        // triggers the function.
        return (SerialDescriptor) this.lazy.getValue();
    }

    public final int c(String string) {
        Intrinsics.checkNotNullParameter(string, "name");
        // The name is checked for null before the descriptor is fetched.
        return getDescriptor().c(string);
    }

    public final SerialDescriptor d(int i) {
        return getDescriptor().d(i);
    }

    public final int e() {
        return getDescriptor().e();
    }

    public final String f(int i) {
        return getDescriptor().f(i);
    }

    public final List<Annotation> g(int i) {
        return getDescriptor().g(i);
    }

    public final List<Annotation> getAnnotations() {
        // Returns EmptyData.INSTANCE instead of delegating, so the built descriptor's own
        // annotations are never reported here.
        return EmptyData.INSTANCE;
    }

    public final DescriptorKind getKind() {
        return getDescriptor().getKind();
    }

    public final String h() {
        return getDescriptor().h();
    }

    public final boolean i(int i) {
        return getDescriptor().i(i);
    }

    public final boolean b() {
        return false;
    }

    public final boolean isInline() {
        return false;
    }
}
