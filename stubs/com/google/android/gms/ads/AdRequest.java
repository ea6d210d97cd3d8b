// Stand-in for Google Mobile Ads' AdRequest (SDK not served): the request the app builds for a load, and the no-fill
// error code each load reports.
package com.google.android.gms.ads;

public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
