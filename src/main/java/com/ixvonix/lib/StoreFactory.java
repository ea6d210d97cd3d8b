/*
 * A zero-argument function singleton that returns DateTimeLiveData.store; PreviewViewModel wraps
 * it in a synchronized lazy.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Lambda;
public final class StoreFactory extends Lambda implements NoArgFunction {
    public static final StoreFactory INSTANCE = new StoreFactory();

    public StoreFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return DateTimeLiveData.store;
    }
}
