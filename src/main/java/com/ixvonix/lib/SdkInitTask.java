/*
 * Initializes FeatureInitializer and marks it as initialized, unless attribution data from the
 * Facebook application context says tracking is limited. CrashShield guards each call into
 * FeatureInitializer and the task itself. It skips an object already marked as crashing and
 * receives any thrown error, which then does not propagate.
 */
package com.ixvonix.lib;

import com.facebook.FacebookSdk;

public final class SdkInitTask implements Runnable {
    @Override
    public final void run() {
        if (CrashShield.isObjectCrashing(this)) {
            return;
        }
        try {
            AttributionInfo b = AttributionInfo.load(FacebookSdk.getApplicationContext());
            // A missing AttributionInfo counts as not limited, so initialization goes ahead.
            boolean shouldDisableCode = b != null && b.limitTracking;
            if (!shouldDisableCode) {
                if (!CrashShield.isObjectCrashing(FeatureInitializer.class)) {
                    try {
                        FeatureInitializer.initialize();
                    } catch (Throwable th) {
                        CrashShield.handleThrowable(FeatureInitializer.class, th);
                    }
                }
                // isInitialized is still set when initialize threw, because that error was caught
                // above.
                Boolean initialized = Boolean.TRUE;
                if (!CrashShield.isObjectCrashing(FeatureInitializer.class)) {
                    try {
                        FeatureInitializer.isInitialized = initialized;
                    } catch (Throwable th2) {
                        CrashShield.handleThrowable(FeatureInitializer.class, th2);
                    }
                }
            }
        } catch (Throwable th3) {
            CrashShield.handleThrowable(this, th3);
        }
    }
}
