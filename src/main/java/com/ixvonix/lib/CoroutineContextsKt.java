/*
 * Builds coroutine contexts by merging a base context with an added one, and finds undispatched
 * completion frames on a continuation's caller chain. mergeContexts folds the base context element
 * by element and lets copyable elements copy themselves or merge with the same-key element of the
 * added context. newCoroutineContext uses that merge with copying on, then makes sure a dispatcher
 * is present. updateUndispatchedCompletion walks stack frames to find where to save a context
 * together with its old value.
 */
package com.ixvonix.lib;

import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.internal.Lambda;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
public final class CoroutineContextsKt {
    public static final CoroutineContext3 mergeContexts(final CoroutineContext3 context, final CoroutineContext3 addedContext, final boolean copyElements) {
        // Both flags come from folding each context from false with TerminalResultPredicate; the
        // per-element merge below runs only if at least one of them is true.
        boolean hasElements = ((Boolean)context.fold(false, TerminalResultPredicate.INSTANCE)).booleanValue();
        final boolean hasElements2 = ((Boolean)addedContext.fold(false, TerminalResultPredicate.INSTANCE)).booleanValue();
        if (hasElements || hasElements2) {
            // Holds what is left of the added context: each key that gets merged into a base
            // element is removed here, so that element is not added a second time at the end.
            final ValueHolder<CoroutineContext3> folded = new ValueHolder<CoroutineContext3>();
            folded.value = addedContext;
            final EmptyContext emptyContext = EmptyContext.INSTANCE;

            // Copies or merges copyable elements of the base context against the added context
            final class MergeStep extends Lambda implements Function2 {
                MergeStep() {
                    super(2);
                }

                @Override
                public Object invoke(Object p1, Object p2) {
                    CoroutineContext3 result = (CoroutineContext3) p1;
                    CoroutineContext3.Element element = (CoroutineContext3.Element) p2;
                    if (!(element instanceof CopyableContextElement)) {
                        return result.plus(element);
                    }
                    // A copyable base element with no counterpart in the added context becomes its
                    // copyForChild result when copyElements is true, and stays as it is otherwise.
                    if (folded.value.get(element.getKey()) == null) {
                        CopyableContextElement copyable = (CopyableContextElement) element;
                        return result.plus(copyElements ? copyable.copyForChild() : copyable);
                    }
                    // The same key is present on both sides: the base element merges with the
                    // added one, and that key is dropped from the remainder.
                    CoroutineContext3.Element added = folded.value.get(element.getKey());
                    folded.value = folded.value.minusKey(element.getKey());
                    return result.plus(((CopyableContextElement) element).mergeForChild(added));
                }
            }

            // Folding from the empty context rebuilds the base context one element at a time
            // through MergeStep.
            CoroutineContext3 merged = (CoroutineContext3) context.fold(emptyContext, new MergeStep());
            if (hasElements2) {
                // The unmerged added elements are then passed through ContextCombiner, so their
                // copyable ones are copied too.
                folded.value = (CoroutineContext3) folded.value.fold(emptyContext, ContextCombiner.instance);
            }
            // The merged base and the rest of the added context are joined with plus.
            return merged.plus(folded.value);
        }
        // With both flags false, no element needs copying or merging, and a plain plus is enough.
        return context.plus(addedContext);
    }

    public static final CoroutineContext3 newCoroutineContext(final CoroutineScope scope, final CoroutineContext3 context) {
        final CoroutineContext3 combined = mergeContexts(scope.getCoroutineContext(), context, true);
        final CoroutineDispatcherHolder dispatcher = CoroutineDispatchers.DEFAULT;
        // CoroutineDispatchers.DEFAULT is added only when the merged context is not already that
        // dispatcher and holds no ContinuationInterceptor entry; an explicit interceptor is kept.
        return combined != dispatcher && combined.get(ContinuationInterceptor.Key.INSTANCE) == null ? combined.plus(dispatcher) : combined;
    }

    /**
     * Returns null unless the continuation is a stack frame and the context holds
     * UndispatchedMarker.KEY.
     */
    public static final UndispatchedCompletion<?> updateUndispatchedCompletion(Continuation<?> continuation, final CoroutineContext3 context, final Object oldValue) {
        if (!(continuation instanceof CoroutineStackFrame)) {
            return null;
        }
        if (context.get(UndispatchedMarker.KEY) == null) {
            return null;
        }
        UndispatchedCompletion<?> completion = null;
        CoroutineStackFrame frame = (CoroutineStackFrame) continuation;
        // The starting frame is checked only for FrameBoundary; callers are checked for
        // UndispatchedCompletion before FrameBoundary. Trace: A is not a boundary, its caller B is
        // a completion, so B is returned; if A is a FrameBoundary, the result is null.
        while (true) {
            if (frame instanceof FrameBoundary) {
                break;
            }
            frame = frame.getCallerFrame();
            if (frame == null) {
                break;
            }
            if (frame instanceof UndispatchedCompletion) {
                completion = (UndispatchedCompletion<?>) frame;
                break;
            }
        }
        if (completion != null) {
            // The first completion found keeps the context and oldValue.
            completion.saveContext(context, oldValue);
        }
        return completion;
    }
}
