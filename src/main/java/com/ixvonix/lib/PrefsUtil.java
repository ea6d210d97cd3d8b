package com.ixvonix.lib;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

/**
 * The app's settings, kept in the "misc_prefs" preferences. Calls without a context use the
 * application context that PaintingApplication keeps in {@link AppContextHolder}. Numbers come
 * before their key where the callers put them there: {@code getInt(context, default, key)},
 * {@code putInt(context, value, key)}.
 */
public class PrefsUtil {
    public static final String PREFS_NAME = "misc_prefs";

    protected PrefsUtil() {
    }

    public static SharedPreferences getPrefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** The running app's context; throws while the app has not set it. */
    static Context appContext() {
        Context context = AppContextHolder.contextRef != null ? AppContextHolder.contextRef.get() : null;
        if (context == null) {
            throw new IllegalStateException("The application context is not set yet");
        }
        return context;
    }

    public static SharedPreferences getPrefs() {
        return getPrefs(appContext());
    }

    public static SharedPreferences getPreferences() {
        return getPrefs();
    }

    public static SharedPreferences getDefaultPrefs() {
        return getPrefs();
    }

    /** Reads a value of the given type (Boolean, Integer, Long, Float or String). */
    public static Object get(String key, Object defaultValue, Class<?> type, SharedPreferences prefs) {
        if (type == Boolean.class) {
            return prefs.getBoolean(key, (Boolean) defaultValue);
        } else if (type == Integer.class) {
            return prefs.getInt(key, (Integer) defaultValue);
        } else if (type == Long.class) {
            return prefs.getLong(key, (Long) defaultValue);
        } else if (type == Float.class) {
            return prefs.getFloat(key, (Float) defaultValue);
        } else if (type == String.class) {
            return prefs.getString(key, (String) defaultValue);
        }
        throw new IllegalArgumentException("Unsupported preference type " + type);
    }

    /** Writes a Boolean, Integer, Long, Float or String value; null removes the key. */
    public static void put(String key, Object value, SharedPreferences prefs) {
        SharedPreferences.Editor editor = prefs.edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else {
            throw new IllegalArgumentException("Unsupported preference value " + value);
        }
        editor.apply();
    }

    public static boolean contains(Context context, String key) {
        return getPrefs(context).contains(key);
    }

    public static void remove(Context context, String key) {
        getPrefs(context).edit().remove(key).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return getPrefs(context).getBoolean(key, defaultValue);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return getPrefs().getBoolean(key, defaultValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        getPrefs(context).edit().putBoolean(key, value).apply();
    }

    public static void putBoolean(String key, boolean value) {
        getPrefs().edit().putBoolean(key, value).apply();
    }

    public static int getInt(Context context, int defaultValue, String key) {
        return getPrefs(context).getInt(key, defaultValue);
    }

    public static void putInt(Context context, int value, String key) {
        getPrefs(context).edit().putInt(key, value).apply();
    }

    public static void putInt(int value, String key) {
        getPrefs().edit().putInt(key, value).apply();
    }

    public static long getLong(Context context, String key) {
        return getPrefs(context).getLong(key, 0L);
    }

    public static long getLong(String key) {
        return getPrefs().getLong(key, 0L);
    }

    public static void putLong(Context context, String key, long value) {
        getPrefs(context).edit().putLong(key, value).apply();
    }

    public static void putLong(String key, long value) {
        getPrefs().edit().putLong(key, value).apply();
    }

    public static String getString(Context context, String key) {
        return getPrefs(context).getString(key, null);
    }

    public static String getString(String key) {
        return getPrefs().getString(key, null);
    }

    public static void putString(Context context, String key, String value) {
        getPrefs(context).edit().putString(key, value).apply();
    }

    public static void putString(String key, String value) {
        getPrefs().edit().putString(key, value).apply();
    }

    /** A copy of the stored set, empty when none is stored; changing it changes nothing stored. */
    public static Set<String> getStringSet(SharedPreferences prefs, String key) {
        Set<String> stored = prefs.getStringSet(key, null);
        return stored == null ? new HashSet<>() : new HashSet<>(stored);
    }

    public static Set<String> getStringSet(Context context, String key) {
        return getStringSet(getPrefs(context), key);
    }

    public static Set<String> getStringSet(String key) {
        return getStringSet(getPrefs(), key);
    }

    public static void putStringSet(Context context, String key, Collection<String> values) {
        getPrefs(context).edit().putStringSet(key, new HashSet<>(values)).apply();
    }

    public static void putStringSet(String key, Collection<String> values) {
        getPrefs().edit().putStringSet(key, new HashSet<>(values)).apply();
    }

    public static void saveStringSet(Collection<String> values, String key) {
        putStringSet(key, values);
    }

    public static String getDefaultString(String key) {
        return getPrefs().getString(key, "");
    }

    public static void putDefaultString(String key, String value) {
        putString(key, value);
    }

    public static void putDefaultStringSet(String key, Collection<String> values) {
        putStringSet(key, values);
    }

    public static void putDefaultInt(int value, String key) {
        putInt(value, key);
    }
}
