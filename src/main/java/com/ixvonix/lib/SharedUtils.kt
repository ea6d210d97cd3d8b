/*
 * Holds static helpers with no shared state beyond two constant fields. The class is also a Play
 * services success continuation that turns any success into a Task of true. Other helpers log a
 * null check, map push event names to analytics events, build lazy values and format identity
 * hashes. Several helpers call internal kotlinx.coroutines and kotlin functions, which the
 * suppressed visibility errors at the top allow. These cover emitting a channel into a flow
 * collector, turning an exceptional state into a failure result, starting a coroutine that can be
 * cancelled, and printing a continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.ixvonix.lib


import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.ironsource.mediationsdk.logger.IronLog

import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.ThrowingCollector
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
 * then ignores its Void result, so chaining this after a Task<Void> with onSuccessTask yields a
 * Task<Boolean> holding true.
 */
class SharedUtils() : SuccessContinuation<Void?, Boolean> {

    /**
     * The string argument is discarded.
     */
    constructor(ignored: String) : this()

    override fun then(result: Void?): Task<Boolean> = Tasks.forResult(true)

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
            // A collector that has already failed rethrows its stored exception before any element
            // is read; this happens outside the try, so the channel is not cancelled even when
            // consume is set.
            if (collector is ThrowingCollector) throw collector.e
            var cause: Throwable? = null
            try {
                for (element in channel) {
                    collector.emit(element)
                }
            } catch (e: Throwable) {
                // The failure is kept so that the finally block can pass it on as the channel's
                // cancel cause.
                cause = e
                throw e
            } finally {
                if (consume) {
                    // A normal finish cancels with a null cause; a non-cancellation failure is
                    // wrapped in a CancellationException with the original as its cause.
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
            // Event names other than the three listed report nothing.
            when (event) {
                "receive" -> {
                    Analytics.Tracker.reportSimpleEvent("Push_onCreate")
                }
                "notify" -> {
                    Analytics.Tracker.reportSimpleEvent("Push_show")
                }
                "source" -> {
                    Analytics.Tracker.reportSimpleEvent("Push_onClick")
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
                // The coroutine is created without a dispatcher, then wrapped by the context's
                // interceptor and resumed with Unit, so the block starts on that dispatcher.
                block.createCoroutineUnintercepted(receiver, completion).intercepted()
                    .resumeCancellableWith(Result.success(Unit), null)
            } catch (e: Throwable) {
                // If starting fails, completion receives the failure and the same exception is
                // also thrown to the caller.
                completion.resumeWith(Result.failure(e))
                throw e
            }
        }

        @JvmStatic
        fun coroutineToString(continuation: Continuation<*>): String {
            // Other continuations print as toString plus identity hash; if that toString throws,
            // the class name is used in its place.
            if (continuation is DispatchedContinuation<*>) return continuation.toString()
            return kotlin.runCatching {
                "$continuation@${identityHex(continuation)}"
            }.getOrElse {
                "${continuation::class.java.name}@${identityHex(continuation)}"
            }
        }
    }
}
