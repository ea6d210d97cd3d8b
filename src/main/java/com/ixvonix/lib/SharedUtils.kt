@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.ixvonix.lib

import android.graphics.Color
import android.os.Bundle
import android.util.Log

import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.ironsource.mediationsdk.logger.IronLog

import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.ThrowingCollector
import kotlinx.coroutines.internal.DispatchedContinuation
import kotlinx.coroutines.internal.resumeCancellableWith
import kotlinx.serialization.KSerializer

import java.io.IOException
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlin.createFailure

/**
 * INSTANCE is the shared object for these interfaces.
 */
class SharedUtils() : n45, SuccessContinuation<Void?, Boolean>, z6<Int>, c21.b {

    constructor(ignored: String) : this()

    /**
     * The bundle is ignored; a message is logged only when debug logging is on for that tag.
     */
    override fun b(bundle: Bundle?) {
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Skipping logging Crashlytics event to Firebase, no Firebase Analytics", null)
        }
    }

    /** Reads a color given as four numbers, optionally wrapped in an array. */
    @Throws(IOException::class)
    override fun f(reader: p12, scale: Float): Int {
        val isArray = reader.t() == 1
        if (isArray) reader.b()
        var red = reader.p()
        var green = reader.p()
        var blue = reader.p()
        var alpha = reader.p()
        if (isArray) reader.d()
        // r, g and b in [0, 1] are scaled to [0, 255]; alpha only if it is also at most 1
        if (red <= 1.0 && green <= 1.0 && blue <= 1.0) {
            red *= 255.0
            green *= 255.0
            blue *= 255.0
            if (alpha <= 1.0) {
                alpha *= 255.0
            }
        }

        return Color.argb(alpha.toInt(), red.toInt(), green.toInt(), blue.toInt())
    }

    /**
     * Ignores the result and always yields a finished task holding true.
     */
    override fun then(result: Void?): Task<Boolean> = Tasks.forResult(true)

    override fun a() {}

    companion object {
        @JvmField
        val INSTANCE = SharedUtils()

        @JvmField
        val EMPTY_SERIALIZER_ARRAY: Array<KSerializer<*>> = emptyArray()

        @JvmStatic
        fun checkNotNullLogged(value: Any?, message: String): Boolean {
            if (value == null) {
                IronLog.API.error(message)
                return false
            }
            return true
        }

        /** Emits every element of [channel] to [collector], cancelling the channel afterwards if [consume] is set. */
        @JvmStatic
        suspend fun <T> collectToImpl(collector: FlowCollector<T>, channel: ReceiveChannel<T>, consume: Boolean) {
            // Throws before reading, so the channel is neither read nor cancelled even when
            // consume is set.
            if (collector is ThrowingCollector) throw collector.e
            var cause: Throwable? = null
            try {
                for (element in channel) {
                    collector.emit(element)
                }
            } catch (e: Throwable) {
                // Kept so the finally block can cancel with it. A failure that is not a
                // CancellationException is wrapped in one, with the original as its cause.
                cause = e
                throw e
            } finally {
                if (consume) {
                    // A normal end passes null, which cancels without a cause.
                    channel.cancel(cause?.let {
                        it as? CancellationException
                            ?: CancellationException("Channel was consumed, consumer had failed").apply { initCause(it) }
                    })
                }
            }
        }

        @JvmStatic
        fun identityHex(value: Any?): String = Integer.toHexString(System.identityHashCode(value))

        @JvmStatic
        fun <T> lazyWithMode(mode: LazyThreadSafetyMode, initializer: () -> T): Lazy<T> =
            when (mode) {
                LazyThreadSafetyMode.SYNCHRONIZED -> kotlin.lazy(LazyThreadSafetyMode.SYNCHRONIZED, initializer)
                LazyThreadSafetyMode.PUBLICATION -> kotlin.lazy(LazyThreadSafetyMode.PUBLICATION, initializer)
                LazyThreadSafetyMode.NONE -> kotlin.lazy(LazyThreadSafetyMode.NONE, initializer)
            }

        @JvmStatic
        fun <T> synchronizedLazy(initializer: () -> T): Lazy<T> = kotlin.lazy(LazyThreadSafetyMode.SYNCHRONIZED, initializer)

        @JvmStatic
        fun logPushEvent(event: String) {
            // Unknown event names log nothing.
            when (event) {
                "receive" -> {
                    TrackDataUtils.log("Push_onCreate")
                }
                "notify" -> {
                    TrackDataUtils.log("Push_show")
                }
                "source" -> {
                    TrackDataUtils.log("Push_onClick")
                }
            }
        }

        /** Turns an exceptional completion state into a failed result value; other states are returned as they are. */
        @JvmStatic
        fun unwrapResult(state: Any?): Any? =
            if (state is CompletedExceptionally) createFailure(state.cause) else state

        @OptIn(InternalCoroutinesApi::class)
        @JvmStatic
        fun <R, T> startCoroutineCancellable(block: suspend R.() -> T, receiver: R, completion: Continuation<T>) {
            try {
                block.createCoroutineUnintercepted(receiver, completion).intercepted()
                    .resumeCancellableWith(Result.success(Unit), null)
            } catch (e: Throwable) {
                // The completion learns of the failure, and the caller still gets the exception.
                completion.resumeWith(Result.failure(e))
                throw e
            }
        }

        @JvmStatic
        fun coroutineToString(continuation: Continuation<*>): String {
            // DispatchedContinuation has its own text. Others show as toString plus identity hash,
            // or as the class name if toString throws.
            if (continuation is DispatchedContinuation<*>) return continuation.toString()
            return kotlin.runCatching {
                "$continuation@${identityHex(continuation)}"
            }.getOrElse {
                "${continuation::class.java.name}@${identityHex(continuation)}"
            }
        }
    }
}
