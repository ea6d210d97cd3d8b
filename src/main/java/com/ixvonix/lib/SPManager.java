package com.ixvonix.lib;

/** {@link PrefsUtil} under the name the purchase code uses; numbers come before their key. */
public final class SPManager extends PrefsUtil {
    private SPManager() {
    }

    public static void setInt(int value, String key) {
        putInt(value, key);
    }

    public static void remove(String key) {
        getPrefs().edit().remove(key).apply();
    }
}
