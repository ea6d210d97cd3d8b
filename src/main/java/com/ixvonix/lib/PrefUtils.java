package com.ixvonix.lib;

import android.content.Context;

import java.util.Collection;
import java.util.Set;

/** {@link PrefsUtil} with the "Pref" spellings some screens use. */
public final class PrefUtils extends PrefsUtil {
    private PrefUtils() {
    }

    public static boolean isPrefSet(Context context, String key) {
        return contains(context, key);
    }

    public static boolean getBooleanPref(Context context, String key, boolean defaultValue) {
        return getBoolean(context, key, defaultValue);
    }

    public static void putBooleanPref(Context context, String key, boolean value) {
        putBoolean(context, key, value);
    }

    public static Set<String> getStringSetPref(Context context, String key) {
        return getStringSet(context, key);
    }

    public static void putStringSetPref(Context context, String key, Collection<String> values) {
        putStringSet(context, key, values);
    }
}
