/*
 * Reports whether a named feature is supported by running ModelRunner.predict once and counting
 * any result other than "none" as support. Errors are handed to CrashGuard and count as
 * unsupported. If CrashGuard blocks this class, the method returns false at once.
 */
package com.ixvonix.lib;

import java.util.Arrays;

public final class FeatureCheck {
    public static boolean sAvailable;
    public static boolean sChecked;

    public static boolean isSupported(String feature) {
        if (CrashGuard.isBlocked(FeatureCheck.class)) {
            return false;
        }
        String str = null;
        try {
            if (!CrashGuard.isBlocked(FeatureCheck.class)) {
                try {
                    // Runs the model on an all-zero dense input; "none" means no match.
                    float[] fArr = new float[30];
                    Arrays.fill(fArr, 0.0f);
                    String[] results = ModelRunner.predict(1, new float[][]{fArr}, new String[]{feature});
                    if (results == null) {
                        str = "none";
                    } else {
                        // Only the first result is read, which matches the single input row and
                        // single feature name passed to predict.
                        str = results[0];
                    }
                } catch (Throwable th) {
                    // An error thrown by predict is reported to CrashGuard but treated like a
                    // "none" answer, so the method returns false.
                    str = "none";
                    CrashGuard.handle(FeatureCheck.class, th);
                }
            }
            return !"none".equals(str);
        } catch (Throwable th2) {
            CrashGuard.handle(FeatureCheck.class, th2);
            return false;
        }
    }
}
