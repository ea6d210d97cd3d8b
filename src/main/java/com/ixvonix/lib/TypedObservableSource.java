/*
 * Marker sub-interface of RxJava's ObservableSource that adds no members of its own.
 */
package com.ixvonix.lib;

import io.reactivex.ObservableSource;

public interface TypedObservableSource<T> extends ObservableSource<T> {
}
