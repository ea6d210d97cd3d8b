/*
 * Creates asynchronous Handlers on a given looper. From API 28 (P) up it uses the createAsync
 * factory; below that it tries a reflected constructor and falls back to a plain Handler. The
 * object's init builds one such handler on the main looper and wraps it as a coroutine dispatcher.
 */
package com.ixvonix.lib

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

import androidx.annotation.VisibleForTesting

import java.lang.reflect.Constructor

import kotlinx.coroutines.android.asCoroutineDispatcher

object MainThreadHandler {
    @Volatile
    private var choreographer: Choreographer? = null

    init {
        // Built on the main looper; a failure is swallowed.
        runCatching {
            createHandler(Looper.getMainLooper()).asCoroutineDispatcher()
        }
    }

    @JvmStatic
    @VisibleForTesting
    fun createHandler(looper: Looper): Handler {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // createAsync is static, so invoke receives a null receiver and the looper as its only
            // argument.
            val method = Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
            method.invoke(null, looper) as Handler
        } else {
            // Hidden async constructor; falls back to a plain handler when it is missing.
            val constructor: Constructor<Handler>? = try {
                Handler::class.java.getDeclaredConstructor(Looper::class.java, Handler.Callback::class.java, Boolean::class.java)
            } catch (e: NoSuchMethodException) {
                null
            }
            // The third argument true requests an async handler.
            constructor?.newInstance(looper, null, true) ?: return Handler(looper)
        }
    }
}
