package com.ixvonix.lib

import android.content.Context

/** Writes launch bookkeeping to the app's preferences. */
object EventTracker {
    private fun prefs(name: String) =
        AppContextHolder.contextRef?.get()?.getSharedPreferences(name, Context.MODE_PRIVATE)

    @JvmStatic
    fun putLong(key: String, value: Long) {
        prefs("misc_prefs")?.edit()?.putLong(key, value)?.apply()
    }

    @JvmStatic
    fun setFlag(key: String, value: Boolean) {
        prefs("misc_prefs")?.edit()?.putBoolean(key, value)?.apply()
    }

    @JvmStatic
    fun putString(prefsName: String, key: String, value: String) {
        prefs(prefsName)?.edit()?.putString(key, value)?.apply()
    }
}
