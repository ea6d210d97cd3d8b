/*
 * Supplies default ad-controller settings through one lazily built shared instance:
 * holder.getInstance creates it on first call and later calls return the same object. Defaults say
 * no ad is available, with a 4500 ms timeout and a 1000 ms retry delay.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.os.Build;

public class BaseAdController implements AdLifecycle {
    public static Context appContext;
    /**
     * Volatile, so a thread that reads a non-null value also sees a fully built object.
     */
    public static volatile BaseAdController instance;
    public static final SingletonHolder holder = new SingletonHolder();

    public static final class SingletonHolder {
        public final BaseAdController getInstance() {
            BaseAdController current = BaseAdController.instance;
            if (current == null) {
                // Double-checked: the unlocked read skips the monitor once set, and the second
                // read under the lock stops two racing threads from each building one.
                synchronized (this) {
                    current = BaseAdController.instance;
                    if (current == null) {
                        current = new BaseAdController();
                        BaseAdController.instance = current;
                    }
                }
            }
            return current;
        }
    }

    public boolean isAvailable() {
        return false;
    }

    public long getTimeoutMs() {
        return 4500L;
    }

    public long getRetryDelayMs() {
        return 1000L;
    }

    @Override
    public final void onFinished() {
    }

    public void onCleanup() {
    }

    public boolean isBeforeOreo() {
        return Build.VERSION.SDK_INT < 26;
    }
}
