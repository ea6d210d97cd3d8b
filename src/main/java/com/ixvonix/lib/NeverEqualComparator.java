/*
 * A shared two-argument function that always answers false, so no pair of Visitable values is ever
 * reported as matching.
 */
package com.ixvonix.lib;

public final class NeverEqualComparator extends v72 implements qd1 {
    public static final NeverEqualComparator INSTANCE = new NeverEqualComparator();

    public NeverEqualComparator() {
        super(2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // These casts throw ClassCastException for a non-Visitable argument before false is
        // returned.
        Visitable first = (Visitable) obj;
        Visitable second = (Visitable) obj2;
        return Boolean.FALSE;
    }
}
