package com.ixvonix.lib;

/** {@link PrefsUtil} under another name. */
public final class MiscPrefs extends PrefsUtil {
    private MiscPrefs() {
    }
}
