/*
 * Acts as the completion continuation for a ContinuationState. resumeWith either stores a failure
 * in the state or asks the state to resume. getContext borrows the root's context, and
 * getCallerFrame steps a shared frameIndex down through the root to report caller frames. Each
 * call that finds a frame lowers frameIndex by one, so repeated calls walk toward -1 and then
 * return null.
 */
package com.ixvonix.lib;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import java.util.ArrayList;
import java.util.List;

/**
 * Continuation whose frame walks the state's root continuation. The root is either a single
 * Continuation or a list of them.
 */
public final class StackedContinuation implements Continuation<Unit>, StackFrame {

    public final ContinuationState<Object, Object> state;

    public StackedContinuation(ContinuationState<Object, Object> state) {
        this.state = state;
    }

    @Override
    public final StackFrame getCallerFrame() {
        ContinuationState<Object, Object> state = this.state;
        int index = state.frameIndex;
        Continuation caller;
        // A negative frameIndex means every frame has been reported, so the result is null.
        if (index >= 0) {
            Object rootContinuation = state.rootContinuation;
            if (rootContinuation != null) {
                if (rootContinuation instanceof Continuation) {
                    // A single root is returned once: from index 0 the index drops to -1, and the
                    // next call returns null.
                    index--;
                    state.frameIndex = index;
                    caller = (Continuation) rootContinuation;
                } else if (rootContinuation instanceof ArrayList) {
                    if (((ArrayList) rootContinuation).isEmpty()) {
                        caller = FailedStackFrame.INSTANCE;
                    } else {
                        List list = (List) rootContinuation;
                        try {
                            int current = this.state.frameIndex;
                            // A found element is returned and frameIndex drops by one; a null
                            // lookup yields FailedStackFrame and leaves the index unchanged.
                            caller = (Continuation) Collections2.getOrNull(current, list);
                            if (caller == null) {
                                caller = FailedStackFrame.INSTANCE;
                            } else {
                                ContinuationState<Object, Object> currentState = this.state;
                                current--;
                                currentState.frameIndex = current;
                            }
                        } catch (Throwable e) {
                            caller = FailedStackFrame.INSTANCE;
                        }
                    }
                } else {
                    caller = null;
                }
            } else {
                caller = null;
            }
        } else {
            caller = null;
        }
        // A caller that is not a StackFrame, and a null caller, are both reported as null.
        return caller instanceof StackFrame ? (StackFrame) caller : null;
    }

    @Override
    public final CoroutineContext3 getContext() {
        Object rootContinuation = state.rootContinuation;
        if (rootContinuation == null) {
            // A null root means the state has not started, so there is no context to borrow.
            throw new IllegalStateException("Not started");
        }
        if (rootContinuation instanceof Continuation) {
            Continuation<Object> continuation2 = (Continuation<Object>) rootContinuation;
            return continuation2.getContext();
        } else if (rootContinuation instanceof List) {
            List<Continuation<Object>> list = (List<Continuation<Object>>) rootContinuation;
            // A list root uses the context of its first continuation.
            return Collections2.first(list).getContext();
        } else {
            throw new IllegalStateException("Unexpected rootContinuation value");
        }

    }

    @Override
    public final void resumeWith(Object result) {
        // A failure is stored in the state as its exception. On success the result value is not
        // passed on, and resumeSafe(false) is called on the state.
        if (result instanceof Result.Failure) {
            state.setResult(ResultKt.createFailure(Result.exceptionOrNull(result)));
        } else {
            state.resumeSafe(false);
        }
    }
}
