/*
 * Fold step used when adding one context to another. For each incoming element it removes any
 * entry with the same key from the accumulated context and then adds the element back in. When a
 * ContinuationInterceptor is present, it is kept outermost.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
public final class PlusAccumulator extends Lambda implements Function2 {
    public static final PlusAccumulator INSTANCE = new PlusAccumulator();

    public PlusAccumulator() {
        super(2);
    }

    @Override
    public final Object invoke(
            Object acc, Object element) {
        CoroutineContext3 cf = (CoroutineContext3) acc;
        CoroutineContext3.Element e = (CoroutineContext3.Element) element;
        CoroutineContext3 result = e;
        Intrinsics.checkNotNullParameter(cf, "acc");
        Intrinsics.checkNotNullParameter(result, "element");
        CoroutineContext3 mk = cf.minusKey(e.getKey());
        EmptyCoroutineContext empty = EmptyCoroutineContext.INSTANCE;
        // If nothing else remains after removing the key, the element alone is the result.
        if (mk != empty) {
            ContinuationInterceptor.Key interceptorKey = ContinuationInterceptor.Key.INSTANCE;
            ContinuationInterceptor interceptor =
                    (ContinuationInterceptor) mk.get(interceptorKey);
            if (interceptor == null) {
                result = new ContextChain(e, mk);
            } else {
                // Keep the interceptor outermost so it is found quickly
                CoroutineContext3 left = mk.minusKey(interceptorKey);
                // Example: acc holds A and interceptor I, and element B has a new key; mk is A
                // plus I, left is A, and the result is ContextChain(I, ContextChain(B, A)).
                if (left == empty) {
                    result = new ContextChain(interceptor, e);
                } else {
                    result = new ContextChain(interceptor, new ContextChain(e, left));
                }
            }
        }
        return result;
    }
}
