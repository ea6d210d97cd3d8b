// Stand-in for PubMatic's OpenWrapSDK (not served): keeps the app info; no OpenWrap bid is made.
package com.pubmatic.sdk.common;

import android.util.Log;

import com.pubmatic.sdk.common.models.POBApplicationInfo;

public final class OpenWrapSDK {
    public static void setApplicationInfo(POBApplicationInfo info) {
        Log.i("OpenWrapSDK", "setApplicationInfo " + info.getStoreURL());
    }
}
