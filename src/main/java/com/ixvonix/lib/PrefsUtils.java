package com.ixvonix.lib;

/** {@link PrefsUtil} under another name. */
public final class PrefsUtils extends PrefsUtil {
    private PrefsUtils() {
    }
}
