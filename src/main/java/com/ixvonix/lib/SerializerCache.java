/*
 * Returns a serializer for a class reference. It first checks a per-class cache keyed by the Java
 * class and falls back to the factory given at construction.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;

public final class SerializerCache<T> implements SerializerLookup<T> {
    public final UnaryFunction<KClassRef<?>, KSerializer<T>> serializerFactory;
    public final ClassSerializerCache cache;

    public SerializerCache(UnaryFunction<? super KClassRef<?>, ? extends KSerializer<T>> compute) {
        Intrinsics.checkNotNullParameter(compute, "compute");
        // Unchecked cast from the wildcard parameter type to the stored field type. The factory
        // object itself is kept.
        this.serializerFactory = (UnaryFunction<KClassRef<?>, KSerializer<T>>) (UnaryFunction) compute;
        this.cache = new ClassSerializerCache();
    }

    @Override
    public KSerializer<T> getSerializer(KClassRef<Object> targetType) {
        // Keyed by Java class, so class references that map to the same Java class share one
        // entry.
        Object result = this.cache.get(kotlin.jvm.JvmClassMappingKt.getJavaClass(targetType));
        SerializerHolder holder = (SerializerHolder)result;
        // A class not cached yet gets its serializer from the stored factory.
        if (holder == null) {
            // The factory output is wrapped in a holder, so both paths read the serializer the
            // same way.
            holder = new SerializerHolder(this.serializerFactory.invoke(targetType));
        }
        Object kserializer = holder.serializer;
        return (KSerializer)kserializer;
    }
}
