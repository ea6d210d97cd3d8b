/*
 * Declares k45 methods on top of xc3 and o45. e overrides a supertype method and returns a
 * Collection of k45.
 */
package com.ixvonix.lib;

import java.util.Collection;

public interface k45 extends xc3, o45 {
    k45 H(je1 p0, fw2 p1, int p2);

    boolean O();

    k45 W_2();

    sv b_4();

    @Override
    Collection<k45> e();

    int getIndex();

    boolean t0();

    boolean u0();

    j72 x0();
}
