/*
 * Runs one dispatched coroutine resumption. run() takes the delegate's continuation and installs
 * its thread context. It reads the stored state once and resumes the continuation with a failure,
 * a cancellation or the unboxed value, then restores the context. Subclasses supply the delegate
 * and the state, and can override how a state is unboxed, how its exception is read and what
 * happens on cancellation. Anything thrown by this machinery, including a failure of the
 * scheduler's afterTask, goes to handleFatalException and is reported through CoroutineLogger.
 */
package com.ixvonix.lib

import java.util.concurrent.CancellationException

abstract class DispatchedTaskBase<in T>(
    @JvmField
    var resumeMode: Int
) : TimedRunnable() {
    abstract fun getDelegate(): Continuation<T>

    /**
     * Called once per run(), before the state is read as an exception or a value.
     */
    abstract fun takeState(): Any?

    @Suppress("UNCHECKED_CAST")
    open fun <T> unboxState(state: Any?): T = state as T

    open fun onCancellation(
        state: Any?,
        cause: CancellationException?
    ) {
    }

    /**
     * Only an ExceptionalResult counts as a failure. Any other state, null included, gives null
     * and is later delivered as a success value.
     */
    open fun exceptionOf(state: Any?): Throwable? = (state as? ExceptionalResult)?.cause

    final override fun run() {
        // Captured before the try so the outer finally can still call afterTask when getDelegate
        // or the cast below throws.
        val taskContext = scheduler
        var fatalException: Throwable? = null
        try {
            // If the delegate is not a DispatchedContinuation, the cast throws, and the catch
            // below reports it as a fatal exception.
            val delegate = getDelegate() as DispatchedContinuation<T>
            val continuation = delegate.continuation
            val countOrElement = delegate.countOrElement
            val context = continuation.context
            val oldValue = ThreadContextSupport.updateThreadContext(context, countOrElement)
            // An undispatched completion is only tracked when thread context elements were installed
            val undispatched = if (oldValue !== ThreadContextSupport.NO_THREAD_ELEMENTS)
                CoroutineContextSupport.updateUndispatchedCompletion(continuation, context, oldValue) else null
            try {
                val state = takeState()
                val exception = exceptionOf(state)

                // Resume modes 1 and 2 are the cancellable ones
                val job = if (exception == null && (resumeMode == 1 || resumeMode == 2))
                    continuation.context[Job] else null

                // Example: with resumeMode 1, a success state and an inactive Job, onCancellation
                // runs and the continuation gets the Job's cancellation cause, not the value. With
                // resumeMode 0, job is null, so the value is delivered even if the Job is
                // cancelled.
                if (job != null && !job.isActive) {
                    val cause = job.getCancellationException()

                    onCancellation(state, cause)
                    continuation.resumeWith(Result.failure(cause))

                } else {
                    if (exception != null) {
                        continuation.resumeWith(Result.failure(exception))
                    } else {
                        continuation.resumeWith(Result.success(unboxState<T>(state)))
                    }
                }
            } finally {
                // The context is restored here unless an undispatched-completion record exists and
                // reports that it did not clear the context.
                if (undispatched == null || undispatched.clearThreadContext()) {
                    ThreadContextSupport.restoreThreadContext(context, oldValue)
                }
            }

        } catch (e: Throwable) {
            fatalException = e
        } finally {
            // runCatching keeps an afterTask failure from replacing the body's exception, so both
            // reach handleFatalException.
            val result = runCatching { taskContext.afterTask() }
            handleFatalException(fatalException, result.exceptionOrNull())
        }
    }

    fun handleFatalException(exception: Throwable?, finallyException: Throwable?) {
        if (exception == null && finallyException == null) return
        if (exception != null && finallyException != null) {
            exception.addSuppressed(finallyException)
        }
        val cause = exception ?: finallyException
        val reason = CoroutineMachineryError(
            "Fatal exception in coroutines machinery for $this. " +
                    "Please read KDoc to 'handleFatalException' method and report this incident to maintainers",
            cause!!
        )
        // getDelegate() is called again here to find the context used for reporting.
        CoroutineLogger.handleException(getDelegate().context, reason)
    }
}
