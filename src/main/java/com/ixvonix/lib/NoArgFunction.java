/*
 * Zero-argument function that returns an R, usable both as a ResultMarker and as a Kotlin
 * Function0.
 */
package com.ixvonix.lib;

public interface NoArgFunction<R> extends ResultMarker<R>, kotlin.jvm.functions.Function0<R> {
    R invoke();
}
