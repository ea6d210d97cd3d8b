/*
 * Static helpers that send debug or error messages, with format arguments, to one shared logger
 * named VastLog.
 */
package com.ixvonix.lib;

public final class VastLogger {
    public static final we2 logger = new we2("VastLog");

    public static void debug(String tag, String message, Object... args) {
        logger.b(we2.a.debug, tag, message, args);
    }

    public static void error(String tag, String message, Object... args) {
        logger.b(we2.a.error, tag, message, args);
    }
}
