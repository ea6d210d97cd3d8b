/*
 * Holds a single shared object for code to use as a common monitor.
 */
package com.ixvonix.lib;

public final class MonitorLock {
    public static final Object LOCK = new Object();
}
