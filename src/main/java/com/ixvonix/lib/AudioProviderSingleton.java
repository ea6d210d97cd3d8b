/*
 * Supplies a fresh AudioProvider on every get() call, while Holder.INSTANCE holds the one shared
 * source object.
 */
package com.ixvonix.lib;

public final class AudioProviderSingleton implements TypedObservableSource {

    public static final class Holder {
        public static final AudioProviderSingleton INSTANCE = new AudioProviderSingleton();
    }

    @Override
    public final Object get() {
        return new AudioProvider();
    }
}
