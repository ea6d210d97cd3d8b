/*
 * Source whose default emission is always the shared EMPTY marker, wrapped in an Output with the
 * flag false, whatever argument emitDefault gets.
 */
package com.ixvonix.lib;

public final class DefaultValueSource extends ValueStore.Base<Object> {
    public final Object defaultValue;

    public DefaultValueSource(ValueStore valueStore, ValueCallback valueCallback) {
        super(valueStore, valueCallback);
        this.defaultValue = EmptyData.EMPTY;
    }

    @Override
    public final ValueStore.Output<Object> emitDefault(boolean z) {
        Object defaultValue = this.defaultValue;
        return new ValueStore.Output<>(defaultValue, false);
    }
}
