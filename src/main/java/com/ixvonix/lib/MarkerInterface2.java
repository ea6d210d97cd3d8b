/*
 * Declares no members; implementing it adds only this type.
 */
package com.ixvonix.lib;

public interface MarkerInterface2 {
}
