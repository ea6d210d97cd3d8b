/*
 * Implements Map by forwarding every call to the delegate of MultiValueMaps.Wrapper, casting this
 * to that type on each call. Any concrete subclass must therefore be a MultiValueMaps.Wrapper, or
 * the first call fails with ClassCastException. The write methods and values are final, while the
 * other read methods can be overridden. This lets a subclass change lookups without changing how
 * entries are stored.
 */
package com.ixvonix.lib;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class DelegatingMap<K, V> extends DelegatingObject implements Map<K, V> {
    @Override // java.util.Map
    public final void clear() {
        ((MultiValueMaps.Wrapper) this).delegate.clear();
    }

    @Override // java.util.Map
    public boolean containsKey(Object obj) {
        return ((MultiValueMaps.Wrapper) this).delegate.containsKey(obj);
    }

    @Override // java.util.Map
    public Set<Map.Entry<K, V>> entrySet() {
        return (Set<Map.Entry<K, V>>) (Set) ((MultiValueMaps.Wrapper) this).delegate.entrySet();
    }

    @Override // java.util.Map
    public V get(Object obj) {
        return (V) ((MultiValueMaps.Wrapper) this).delegate.get(obj);
    }

    @Override // java.util.Map
    public boolean isEmpty() {
        return ((MultiValueMaps.Wrapper) this).delegate.isEmpty();
    }

    @Override // java.util.Map
    public Set<K> keySet() {
        return (Set<K>) ((MultiValueMaps.Wrapper) this).delegate.keySet();
    }

    @Override // java.util.Map
    public final V put(K k, V v) {
        // The delegate is cast to a raw Map so that it accepts the generic K and V; neither key
        // nor value is checked against the delegate's own types at this point.
        return (V) ((Map) ((MultiValueMaps.Wrapper) this).delegate).put(k, v);
    }

    @Override // java.util.Map
    public final void putAll(Map<? extends K, ? extends V> map) {
        ((MultiValueMaps.Wrapper) this).delegate.putAll((Map<? extends String, ? extends List<String>>) map);
    }

    @Override // java.util.Map
    public final V remove(Object obj) {
        return (V) ((MultiValueMaps.Wrapper) this).delegate.remove(obj);
    }

    @Override // java.util.Map
    public int size() {
        return ((MultiValueMaps.Wrapper) this).delegate.size();
    }

    @Override // java.util.Map
    public final Collection<V> values() {
        return (Collection<V>) ((MultiValueMaps.Wrapper) this).delegate.values();
    }
}
