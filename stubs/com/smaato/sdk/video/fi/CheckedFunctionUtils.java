// Stand-in for the Smaato SDK CheckedFunctionUtils (SDK not served): only the members the app's merged dispatchers call; nothing runs.
package com.smaato.sdk.video.fi;

public final class CheckedFunctionUtils {
    /** The second function applied to what the first gives. */
    public static Object a(CheckedFunction first, CheckedFunction second, Object input) {
        try {
            return second.apply(first.apply(input));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
