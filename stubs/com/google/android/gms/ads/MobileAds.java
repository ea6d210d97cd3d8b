// Stand-in for Google Mobile Ads' MobileAds (SDK not served): there is no ad inspector, so it closes with an error.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class MobileAds {
    public static void openAdInspector(Context context, OnAdInspectorClosedListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdInspectorClosed(
                new AdInspectorError(AdInspectorError.ERROR_CODE_FAILED_TO_LOAD, "Ad inspector is not available.", "com.google.android.gms.ads")));
    }
}
