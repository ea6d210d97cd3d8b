/*
 * Supplier that returns the ProvidedValue given at construction on every get call.
 */
package com.ixvonix.lib;

public final class InstanceProvider implements InstanceSupplier {
    public final ProvidedValue instance;

    public InstanceProvider(ProvidedValue instance) {
        this.instance = instance;
    }

    @Override
    public Object get() {
        return this.instance;
    }
}
