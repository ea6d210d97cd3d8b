/*
 * Registers extensions under a key made of the containing message object and the field number.
 * Keys compare messages by reference, so two equal but distinct message objects get separate
 * entries. The no-argument constructor uses a mutable HashMap. The int constructor, which the
 * static block calls, uses an immutable empty map.
 */
package com.ixvonix.lib;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class TypeRegistry {
    public static final int INIT_MARKER = 0;

    static {
        new TypeRegistry(0);
    }

    public final Map<RegistryKey, LiteMessage.Extension<?, ?>> registry;

    public static final class RegistryKey {
        public final Object owner;
        public final int index;

        public RegistryKey(MessageLite message, int index) {
            this.owner = message;
            this.index = index;
        }

        @Override
        public boolean equals(Object other) {
            if (!(other instanceof RegistryKey)) {
                return false;
            } else {
                RegistryKey that = (RegistryKey) other;
                // Reference equality on owner matches the identity-based hashCode below, keeping
                // equals and hashCode consistent.
                return this.owner == that.owner && this.index == that.index;
            }
        }

        @Override
        public int hashCode() {
            return System.identityHashCode(this.owner) * '\uffff' + this.index;
        }
    }

    public TypeRegistry() {
        this.registry = new HashMap<RegistryKey, LiteMessage.Extension<?, ?>>();
    }

    // creates a registry backed by an immutable empty map
    public TypeRegistry(int ignored) {
        this.registry = Collections.emptyMap();
    }

    public final void register(LiteMessage.Extension<?, ?> entry) {
        LiteMessage.ExtensionDescriptor descriptor = entry.descriptor;
        MessageLite type = entry.containingType;
        // A later extension with the same message and number replaces the earlier one.
        this.registry.put(new RegistryKey(type, descriptor.number), entry);
    }
}
