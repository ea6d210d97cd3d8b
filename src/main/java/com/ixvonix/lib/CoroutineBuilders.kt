package com.ixvonix.lib

import android.content.Context
import android.content.SharedPreferences
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

/**
 * Reads and writes the app's "misc_prefs" preferences ([PrefsUtil]); also starts coroutines and
 * builds lists, under the names the decompiled callers use.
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

    @JvmStatic
    fun getBoolean(context: Context, key: String, defaultValue: Boolean): Boolean = PrefsUtil.getBoolean(context, key, defaultValue)

    @JvmStatic
    fun getBooleanPref(key: String, defaultValue: Boolean): Boolean = getBoolean(key, defaultValue)

    @JvmStatic
    fun getBooleanPref(context: Context, key: String, defaultValue: Boolean): Boolean = PrefsUtil.getBoolean(context, key, defaultValue)

    @JvmStatic
    fun getPrefBoolean(context: Context, key: String, defaultValue: Boolean): Boolean = PrefsUtil.getBoolean(context, key, defaultValue)

    @JvmStatic
    fun putBoolean(context: Context, key: String, value: Boolean) = PrefsUtil.putBoolean(context, key, value)

    @JvmStatic
    fun putBooleanPref(context: Context, key: String, value: Boolean) = PrefsUtil.putBoolean(context, key, value)

    @JvmStatic
    fun putBooleanPreference(context: Context, key: String, value: Boolean) = PrefsUtil.putBoolean(context, key, value)

    @JvmStatic
    fun getInt(context: Context, defaultValue: Int, key: String): Int = PrefsUtil.getInt(context, defaultValue, key)

    @JvmStatic
    fun getPrefInt(context: Context, defaultValue: Int, key: String): Int = PrefsUtil.getInt(context, defaultValue, key)

    @JvmStatic
    fun getPrefInt(context: Context, key: String): Int = PrefsUtil.getInt(context, 0, key)

    @JvmStatic
    fun putInt(context: Context, value: Int, key: String) = PrefsUtil.putInt(context, value, key)

    @JvmStatic
    fun putInt(value: Int, key: String) = PrefsUtil.putInt(value, key)

    @JvmStatic
    fun putPrefInt(value: Int, key: String) = PrefsUtil.putInt(value, key)

    /** Stores the chosen skin's number under the key. */
    @JvmStatic
    fun saveSkin(context: Context, skin: Int, key: String) = PrefsUtil.putInt(context, skin, key)

    @JvmStatic
    fun putPrefLong(key: String, value: Long) = PrefsUtil.putLong(key, value)

    @JvmStatic
    fun putLongPreference(context: Context, key: String, value: Long) = PrefsUtil.putLong(context, key, value)

    @JvmStatic
    fun getString(key: String, defaultValue: String): String = PrefsUtil.getPrefs().getString(key, defaultValue) ?: defaultValue

    @JvmStatic
    fun getPrefString(key: String, defaultValue: String): String = getString(key, defaultValue)

    @JvmStatic
    fun getPrefString(key: String): String? = PrefsUtil.getString(key)

    @JvmStatic
    fun putString(key: String, value: String?) = PrefsUtil.putString(key, value)

    @JvmStatic
    fun putPrefString(key: String, value: String?) = PrefsUtil.putString(key, value)

    @JvmStatic
    fun savePref(key: String, value: String?) = PrefsUtil.putString(key, value)

    @JvmStatic
    fun removePref(key: String) = PrefsUtil.getPrefs().edit().remove(key).apply()

    /** A copy of the stored set, empty when none is stored. */
    @JvmStatic
    fun getStringSet(context: Context, key: String): HashSet<String> = HashSet(PrefsUtil.getStringSet(context, key))

    @JvmStatic
    fun getStringSet(key: String): HashSet<String> = HashSet(PrefsUtil.getStringSet(key))

    @JvmStatic
    fun getList(key: String): Set<String> = PrefsUtil.getStringSet(key)

    @JvmStatic
    fun putStringSet(context: Context, key: String, values: Collection<String>) = PrefsUtil.putStringSet(context, key, values)

    @JvmStatic
    fun putPrefStringSet(key: String, values: Collection<String>) = PrefsUtil.putStringSet(key, values)

    @JvmStatic
    fun getPrefs(): SharedPreferences = PrefsUtil.getPrefs()

    @JvmStatic
    fun getPreferences(): SharedPreferences = PrefsUtil.getPrefs()

    @JvmStatic
    fun launch(scope: CoroutineScope, context: CoroutineContext?, block: suspend CoroutineScope.() -> Unit): Job =
        CoroutineLauncher.launch(scope, context, block)

    @JvmStatic
    fun launch(scope: CoroutineScope, context: CoroutineContext?, block: suspend CoroutineScope.() -> Unit, mask: Int): Job =
        CoroutineLauncher.launch(scope, context, block)

    @JvmStatic
    fun createJob(): CompletableJob = Job()

    @JvmStatic
    fun defaultContext(): CoroutineContext = Job()

    @JvmStatic
    fun dispatcher(): CoroutineDispatcher = Dispatchers.IO

    @JvmStatic
    fun defaultDispatcher(): CoroutineDispatcher = Dispatchers.Default

    @JvmStatic
    fun getDefaultDispatcher(): CoroutineDispatcher = Dispatchers.Default

    @JvmStatic
    fun throwIndexOverflow(): Nothing = CoroutineLauncher.throwIndexOverflow()

    @JvmStatic
    fun <T> listOf(vararg elements: T): List<T> = elements.asList()

    @JvmStatic
    fun <T> listOfArray(elements: Array<out T>): List<T> = elements.asList()

    @JvmStatic
    fun <T> arrayToList(elements: Array<out T>): List<T> = elements.asList()

    @JvmStatic
    fun <T> iterableOf(elements: Array<out T>): List<T> = elements.asList()

    @JvmStatic
    fun getIndices(items: Collection<*>): IntRange = items.indices

    @JvmStatic
    fun toLowerCaseChar(c: Char): Char = c.lowercaseChar()

    /** Launches a coroutine compiled as a Java class, as CoroutineLauncher does. */
    @JvmStatic
    @JvmName("launchCompiled")
    fun launch(scope: CoroutineScope, context: CoroutineContext?, block: (CoroutineScope, Continuation<Unit>) -> Any?): Job =
        CoroutineLauncher.launch(scope, context, block)

    @JvmStatic
    @JvmName("launchCompiled")
    fun launch(scope: CoroutineScope, context: CoroutineContext?, block: (CoroutineScope, Continuation<Unit>) -> Any?, mask: Int): Job =
        launch(scope, context, block)
}
