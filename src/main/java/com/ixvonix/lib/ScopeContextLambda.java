/*
 * A zero-argument function that builds a fresh combined context on each call, joining a
 * SilentExceptionHandler with an EmptyContext, the owner's lazily created element, and a name
 * element.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
public final class ScopeContextLambda extends Lambda implements NoArgFunction {

    public ScopeContextLambda(ViewModelHolder vh) {
        super(0);
        owner = vh;
    }

    @Override
    public final Object invoke() {
        // owner must also be a StateHolder, or the cast throws. The name is "-context" followed by
        // taskListStates as text, for example "-contextnull" when that value is null.
        return ContextCombiner.INSTANCE.combine(new SilentExceptionHandler(null), new EmptyContext())
                .plus((ContextElement) ((StateHolder) owner).lazyContext.getValue())
                .plus(new CoroutineNameContext(
                        Intrinsics.stringPlus("-context", owner.taskListStates)
                ));
    }

    public final ViewModelHolder owner;
}
