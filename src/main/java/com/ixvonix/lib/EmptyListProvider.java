/*
 * Singleton whose invoke returns a new empty ArrayList on every call, so callers never share one
 * list.
 */
package com.ixvonix.lib;

import java.util.ArrayList;

public final class EmptyListProvider extends v72 implements ad1 {
    public static final EmptyListProvider INSTANCE = new EmptyListProvider();

    public EmptyListProvider() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new ArrayList<>();
    }
}
