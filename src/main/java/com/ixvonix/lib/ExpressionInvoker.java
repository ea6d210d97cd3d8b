/*
 * Unary function that casts its argument to ActionRegistry.Entry and returns what that entry's
 * action gives when invoked.
 */
package com.ixvonix.lib;

public final class ExpressionInvoker implements UnaryFunction {
    @Override
    public Object invoke(Object entity) {
        return ((ActionRegistry.Entry) entity).action.invoke();
    }
}
