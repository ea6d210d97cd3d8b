/*
 * Abstract yes-or-no test over values of type F, which subclasses implement.
 */
package com.ixvonix.lib;

public abstract class FilterPredicate<F> {
    public abstract boolean test(F f);
}
