package com.ixvonix.lib;

import android.content.Context;

import java.util.Collection;

/** Writes of {@link PrefsUtil} taking the preferences' name or the value first. */
public final class PrefsCompat extends PrefsUtil {
    private PrefsCompat() {
    }

    public static void putString(String prefsName, String key, String value) {
        appContext().getApplicationContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE)
                .edit().putString(key, value).apply();
    }

    public static void putStringSet(Collection<String> values, String key) {
        putStringSet(key, values);
    }
}
