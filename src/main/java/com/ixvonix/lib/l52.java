/*
 * Declares five abstract methods over a42: two boolean checks, a name, a type and an int.
 */
package com.ixvonix.lib;

public interface l52 extends a42 {
    boolean b();

    String getName();

    d62 getType();

    boolean h();

    int k();
}
