/*
 * Four result constants, declared in this order, which fixes their ordinals.
 */
package com.ixvonix.lib;

public enum NetworkResult {
    SUCCESS,
    SERVER_ERROR,
    NO_CONNECTIVITY,
    UNKNOWN_ERROR
}
