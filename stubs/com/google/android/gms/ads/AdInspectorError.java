// Stand-in for Google Mobile Ads' AdInspectorError (SDK not served): the error MobileAds.openAdInspector closes with
// here.
package com.google.android.gms.ads;

public final class AdInspectorError extends AdError {
    public static final int ERROR_CODE_FAILED_TO_LOAD = 1;

    AdInspectorError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
