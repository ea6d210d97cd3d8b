/*
 * Lets callers obtain a RequestHeaders value without knowing its source.
 */
package com.ixvonix.lib;

public interface HeadersProvider {
    RequestHeaders getHeaders();
}
