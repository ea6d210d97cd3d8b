/*
 * Function marker with a result type that also reports how many arguments it takes.
 */
package com.ixvonix.lib;

public interface FunctionWithArity<R> extends ResultMarker<R> {
    int getArity();
}
