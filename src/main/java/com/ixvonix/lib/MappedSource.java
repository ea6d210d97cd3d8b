/*
 * Abstract StreamSource of R made from a source of T, which the constructor does not store.
 */
package com.ixvonix.lib;

public abstract class MappedSource<T, R> extends StreamSource<R> {

    public MappedSource(StreamSource<T> source) {
    }
}
