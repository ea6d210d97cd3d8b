/*
 * Fold step whose running flag becomes true once any element is a CopyableElement and stays true
 * after that.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Lambda;
public final class TerminalResultPredicate extends Lambda implements TwoArgFunction {

    public static final TerminalResultPredicate INSTANCE = new TerminalResultPredicate();

    @Override
    public final Object invoke(Object acc, Object element) {
        // Unboxing throws NullPointerException if the accumulator is null.
        boolean acc2 = (Boolean) acc;
        ElementContext.Element item = (ElementContext.Element) element;
        return acc2 || item instanceof CopyableElement;
    }

    public TerminalResultPredicate() {
        super(2);
    }
}
