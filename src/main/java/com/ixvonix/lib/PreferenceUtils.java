package com.ixvonix.lib;

/** {@link PrefsUtil} with the "Pref" spellings the application uses. */
public final class PreferenceUtils extends PrefsUtil {
    private PreferenceUtils() {
    }

    public static void putBooleanPref(String key, boolean value) {
        putBoolean(key, value);
    }

    public static void putIntPref(int value, String key) {
        putInt(value, key);
    }
}
