/*
 * Caches values computed per serial descriptor in a two-level concurrent map, from descriptor to a
 * map from CacheKey to value. Only the DescriptorKeys.NAMES_MAP key is read or written here, so
 * each descriptor holds at most one value. getOrCompute returns the stored value or runs the
 * factory and stores its result.
 */
package com.ixvonix.lib;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.descriptors.SerialDescriptor;

public final class TypeCache {
    /**
     * Initial capacity 1; getOrCompute creates the inner maps as they are needed.
     */
    public final ConcurrentHashMap<SerialDescriptor, Map<CacheKey<?>, Object>> cache = new ConcurrentHashMap<>(1);

    /**
     * Returns null when the descriptor has no inner map or no entry under NAMES_MAP.
     */
    public final Object getCached(SerialDescriptor descriptor) {
        CacheKey<Map<String, Integer>> key = DescriptorKeys.NAMES_MAP;
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        Map<CacheKey<?>, Object> cacheMap = this.cache.get(descriptor);
        Object value = null;
        if (cacheMap != null) {
            value = cacheMap.get(key);
        }
        Object cached = value;
        return cached != null ? cached : null;
    }

    public final Object getOrCompute(SerialDescriptor descriptor, NoArgFunction factory) {
        CacheKey<Map<String, Integer>> key = DescriptorKeys.NAMES_MAP;
        Object object;
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        Object object2 = this.getCached(descriptor);
        if (object2 != null) {
            return object2;
        }
        // The factory runs only on a miss. A null result throws at the check below, and nothing is
        // stored.
        object = factory.invoke();
        Intrinsics.checkNotNullParameter(object, "value");
        Map<CacheKey<?>, Object> cacheMap = this.cache.get(descriptor);
        if (cacheMap == null) {
            ConcurrentHashMap<CacheKey<?>, Object> newCacheMap = new ConcurrentHashMap<>(1);
            this.cache.put(descriptor, newCacheMap);
            cacheMap = (Map<CacheKey<?>, Object>) newCacheMap;
        }
        cacheMap.put(key, object);
        return object;
    }

    /**
     * Declares no fields and no equals, so keys match by identity: only the same CacheKey instance
     * finds an entry.
     */
    public static final class CacheKey<T> {
    }
}
