/*
 * Declares no members, so implementing it adds only the type itself.
 */
package com.ixvonix.lib;

public interface Marker2 {
}
