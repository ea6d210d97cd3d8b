package com.ixvonix.lib

import android.content.Context
import android.content.SharedPreferences
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Starts coroutines, and reads and writes the "misc_prefs" settings of [PrefsUtil]. From Java
 * the launch takes a last mask argument, as the Kotlin default-argument form does; a null
 * context is the scope's own.
 */
object CoroutineLauncher {
    @JvmStatic
    fun launch(scope: CoroutineScope, context: CoroutineContext?, block: suspend CoroutineScope.() -> Unit): Job =
        scope.launch(context ?: EmptyCoroutineContext, CoroutineStart.DEFAULT, block)

    @JvmStatic
    fun launch(scope: CoroutineScope, context: CoroutineContext?, block: suspend CoroutineScope.() -> Unit, mask: Int): Job =
        launch(scope, context, block)

    @JvmStatic
    fun createJob(): CompletableJob = Job()

    @JvmStatic
    fun throwIndexOverflow(): Nothing = throw ArithmeticException("Index overflow has happened.")

    @JvmStatic
    fun <T> listOf(vararg elements: T): List<T> = elements.asList()

    @JvmStatic
    fun <T> toList(items: Iterable<T>): List<T> = items.toList()

    @JvmStatic
    fun getPrefs(): SharedPreferences = PrefsUtil.getPrefs()

    @JvmStatic
    fun getPreferences(): SharedPreferences = PrefsUtil.getPrefs()

    @JvmStatic
    fun getBoolean(key: String, defaultValue: Boolean): Boolean = PrefsUtil.getBoolean(key, defaultValue)

    @JvmStatic
    fun getIntPref(context: Context, defaultValue: Int, key: String): Int = PrefsUtil.getInt(context, defaultValue, key)

    @JvmStatic
    fun putIntPref(context: Context, value: Int, key: String) = PrefsUtil.putInt(context, value, key)

    @JvmStatic
    fun putLongPref(key: String, value: Long) = PrefsUtil.putLong(key, value)

    @JvmStatic
    fun getPrefString(context: Context, key: String): String? = PrefsUtil.getString(context, key)

    @JvmStatic
    fun getPrefString(key: String): String? = PrefsUtil.getString(key)

    @JvmStatic
    fun getStringSet(context: Context, key: String): MutableSet<String> = PrefsUtil.getStringSet(context, key)

    /** Launches a coroutine compiled as a Java class: a suspend lambda of the scope. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    @JvmName("launchCompiled")
    fun launch(scope: CoroutineScope, context: CoroutineContext?, block: (CoroutineScope, Continuation<Unit>) -> Any?): Job =
        CoroutineLauncher.launch(scope, context, block as suspend CoroutineScope.() -> Unit)

    @JvmStatic
    @JvmName("launchCompiled")
    fun launch(scope: CoroutineScope, context: CoroutineContext?, block: (CoroutineScope, Continuation<Unit>) -> Any?, mask: Int): Job =
        launch(scope, context, block)
}
