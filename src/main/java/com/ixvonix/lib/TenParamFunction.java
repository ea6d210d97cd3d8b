/*
 * Function of ten arguments, all String except the third and seventh, which are Long, whose result
 * is returned as Object.
 */
package com.ixvonix.lib;

public interface TenParamFunction<P1, P2, P3, P4, P5, P6, P7, P8, P9, P10, R> extends ResultMarker<R> {

    Object applyTenParams(String p1, String p2, Long p3, String p4, String p5, String p6, Long p7, String p8, String p9, String p10);

}
