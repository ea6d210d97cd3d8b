/*
 * Wraps a Handler, or starts a HandlerThread named after namespace when none is given. post
 * forwards tasks until shutdown, which drops queued tasks and quits the looper once. Both run
 * under one lock, so no task is posted after shutdown. Two wrappers are equal when their
 * namespaces match.
 */
package com.ixvonix.lib

import android.os.Handler
import android.os.HandlerThread

class ThreadHandlerWrapper(
    val namespace: String,
    h: Handler?
) {
    private val handler: Handler = h ?: run {
        val ht = HandlerThread(namespace)
        ht.start()
        Handler(ht.looper)
    }

    private val lock = Any()

    private var shutdown = false

    private var pendingCount = 0

    fun shutdown() {
        synchronized(lock) {
            if (!shutdown) {
                shutdown = true
                try {
                    handler.removeCallbacksAndMessages(null)
                    // This quits the looper even when the handler was supplied by the caller.
                    handler.looper.quit()
                } catch (e: Exception) {
                }
            }
        }
    }

    fun post(ad: () -> Unit) {
        synchronized(lock) {
            if (!shutdown) {
                handler.post(ad)
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as ThreadHandlerWrapper
        return namespace == other.namespace
    }

    override fun hashCode(): Int {
        return namespace.hashCode()
    }
}
