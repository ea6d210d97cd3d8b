/*
 * Logging levels; ordinals follow declaration order: PRETTY 0, DEBUG 1, NONE 2.
 */
package com.ixvonix.lib;

public enum LogLevel {
    PRETTY,
    DEBUG,
    NONE
}
