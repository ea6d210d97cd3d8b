/*
 * Stateless two-argument fold step that adds each coroutine context element to an accumulated
 * context, replacing copyable elements with their copyForChild result; mergeContexts uses the
 * single shared instance.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
public final class ContextCombiner extends Lambda implements Function2 {
    public static final ContextCombiner instance;

    public ContextCombiner() {
        super(2);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        CoroutineContext3 result = (CoroutineContext3)p1;
        CoroutineContext3.Element element = (CoroutineContext3.Element)p2;
        // Non-copyable elements are added as they are.
        if (!(element instanceof CopyableContextElement)) {
            result = result.plus(element);
        }
        else {
            result = result.plus(((CopyableContextElement)element).copyForChild());
        }
        return result;
    }

    static {
        instance = new ContextCombiner();
    }
}
