/*
 * Declares an empty interface, so implementing it adds no methods.
 */
package com.ixvonix.lib;

public interface Marker3 {
}
