/*
 * Thread-local that lazily creates a new Random the first time each thread calls get.
 */
package com.ixvonix.lib;

import java.util.Random;

public final class RandomThreadLocal extends ThreadLocal {

    @Override
    public final Object initialValue() {
        return new Random();
    }
}
