/*
 * Holds shared defaults: mode PolicyType.NONE, count one, capacity four, and single provider,
 * settings and options instances, the options built with 0.
 */
package com.ixvonix.lib;

public final class SharedConstants {
    public static final PolicyType DEFAULT_MODE = PolicyType.NONE;
    public static final int DEFAULT_COUNT = 1;
    public static final int DEFAULT_CAPACITY = 4;
    public static final DefaultProvider DEFAULT_PROVIDER = new DefaultProvider();
    public static final DefaultSettings DEFAULT_SETTINGS = new DefaultSettings();
    public static final DefaultOptions DEFAULT_OPTIONS = new DefaultOptions(0);
}
