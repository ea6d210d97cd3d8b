/*
 * Empty generic interface that carries only a type parameter and declares no methods.
 */
package com.ixvonix.lib;

public interface TypeMarker<T> {
}
