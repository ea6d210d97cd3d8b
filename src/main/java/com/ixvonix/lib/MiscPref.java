package com.ixvonix.lib;

/** {@link PrefsUtil} under another name. */
public final class MiscPref extends PrefsUtil {
    private MiscPref() {
    }
}
