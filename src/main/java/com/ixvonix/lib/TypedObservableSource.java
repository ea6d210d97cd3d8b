package com.ixvonix.lib;

/**
 * Marker subtype that adds nothing to ObservableSource.
 */
public interface TypedObservableSource<T> extends ObservableSource<T> {
}
