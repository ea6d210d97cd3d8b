/*
 * Single shared built-ins module named DefaultBuiltIns, built with the platform-dependent flag
 * turned off.
 */
package com.ixvonix.lib;

public final class DefaultBuiltInsModule extends BuiltInsBase {
    public static final DefaultBuiltInsModule INSTANCE = new DefaultBuiltInsModule();

    public DefaultBuiltInsModule() {
        super(new BuiltInsName("DefaultBuiltIns"));
        setPlatformDependent(false);
    }
}
