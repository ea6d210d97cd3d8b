package com.ixvonix.lib

import android.content.Context

/**
 * Reads and writes the app's "misc_prefs" preferences.
 */
object CoroutineBuilders {
    private const val PREFS = "misc_prefs"

    /**
     * Without an application context yet, the default is returned.
     */
    @JvmStatic
    fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        val context = AppContextHolder.contextRef?.get() ?: return defaultValue
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(key, defaultValue)
    }

    @JvmStatic
    fun getIntPreference(context: Context, defaultValue: Int, key: String): Int =
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getInt(key, defaultValue)

    @JvmStatic
    fun putIntPreference(context: Context, value: Int, key: String) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putInt(key, value).apply()
    }
}
