/*
 * Function type taking nine arguments and returning R, marked as a ResultMarker.
 */
package com.ixvonix.lib;

public interface NineArgFunction<A1, A2, A3, A4, A5, A6, A7, A8, A9, R> extends ResultMarker<R> {
    R invoke(A1 p1, A2 p2, A3 p3, A4 p4, A5 p5, A6 p6, A7 p7, A8 p8, A9 p9);
}
