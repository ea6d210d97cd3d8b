/*
 * Runs SafeRunner.execute unless CrashGuard flags this instance, and hands any Throwable to
 * CrashGuard rather than letting it propagate.
 */
package com.ixvonix.lib;

public final class CrashSafeRunnable implements Runnable {

    @Override
    public final void run() {
        if (CrashGuard.isCrashing(this)) {
            return;
        }
        try {
            SafeRunner.execute();
        } catch (Throwable e) {
            CrashGuard.handleThrowable(this, e);
        }
    }
}
