/*
 * A zero-argument function singleton that returns the shared DateTimeLiveData.settings each time
 * it is invoked.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Lambda;
public final class SettingsFactory extends Lambda implements NoArgFunction {
    public static final SettingsFactory INSTANCE = new SettingsFactory();

    public SettingsFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return DateTimeLiveData.settings;
    }
}
