package com.ixvonix.lib;

/**
 * Declares no methods, so implementing it only adds the type itself.
 */
public interface MarkerInterface {
}
