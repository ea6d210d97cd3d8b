/*
 * Config that passes true and 8 to its base and starts in DEFAULT mode, which callers may
 * reassign.
 */
package com.ixvonix.lib;

public final class DefaultConfig extends ConfigBase {
    public ConfigMode mode;

    public DefaultConfig() {
        super(true, 8);
        this.mode = ConfigMode.DEFAULT;
    }
}
