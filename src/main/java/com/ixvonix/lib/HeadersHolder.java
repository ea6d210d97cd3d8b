package com.ixvonix.lib;

/**
 * Implemented by objects that expose a Headers instance through getHeaders.
 */
public interface HeadersHolder {

    Headers getHeaders();

}
