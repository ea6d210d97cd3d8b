// Stand-in for Google Mobile Ads' LoadAdError (SDK not served): NO_FILL is the only answer here.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    static LoadAdError noFill() {
        return new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.", "com.google.android.gms.ads");
    }

    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
