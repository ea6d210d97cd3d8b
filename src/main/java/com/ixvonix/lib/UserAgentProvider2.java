/*
 * Supplies a user agent string through its single getUserAgent method.
 */
package com.ixvonix.lib;

public interface UserAgentProvider2 {
    String getUserAgent();
}
