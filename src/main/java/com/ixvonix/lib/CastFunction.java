/*
 * Casts its argument to uv, throwing ClassCastException for any other non-null type.
 */
package com.ixvonix.lib;

public final class CastFunction implements UnaryFunction {

    @Override
    public final Object invoke(Object m) {
        return (uv) m;
    }
}
