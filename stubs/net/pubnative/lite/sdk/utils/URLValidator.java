// Stand-in for the HyBid (PubNative) SDK (not served): only the members the app's dispatchers call; nothing runs, no ad fills.
package net.pubnative.lite.sdk.utils;

public class URLValidator {
    public static void e(URLValidatorListener p0) {
    }

    public static void b(URLValidatorListener p0) {
    }

    public interface URLValidatorListener {
        void isValidURL(boolean isValid);
    }
}
