// Stand-in for SafeDK's BrandSafetyUtils (SDK not served): notes the click intent; the caller starts it.
package com.safedk.android.analytics.brandsafety;

import android.content.Intent;
import android.util.Log;

public class BrandSafetyUtils {
    public static void detectAdClick(Intent intent, String sdkPackage) {
        Log.d("SafeDK", "detectAdClick " + sdkPackage + " " + intent);
    }
}
