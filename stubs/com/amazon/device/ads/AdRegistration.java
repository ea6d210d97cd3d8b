// Stand-in for Amazon Publisher Services' AdRegistration (SDK not served): notes the set-up; no bid is ever made.
package com.amazon.device.ads;

import android.content.Context;
import android.util.Log;

import java.util.Arrays;

public final class AdRegistration {
    private static final AdRegistration INSTANCE = new AdRegistration();

    private AdRegistration() {
    }

    public static AdRegistration getInstance(String appKey, Context context) {
        Log.i("AdRegistration", "getInstance " + appKey);
        return INSTANCE;
    }

    public static void setAdNetworkInfo(DTBAdNetworkInfo info) {
        Log.i("AdRegistration", "setAdNetworkInfo " + info.getAdNetwork());
    }

    public static void setMRAIDSupportedVersions(String[] versions) {
        Log.i("AdRegistration", "setMRAIDSupportedVersions " + Arrays.toString(versions));
    }

    public static void setMRAIDPolicy(MRAIDPolicy policy) {
        Log.i("AdRegistration", "setMRAIDPolicy " + policy);
    }
}
