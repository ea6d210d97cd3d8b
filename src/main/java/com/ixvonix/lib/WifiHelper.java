/*
 * Looks up the system Wi-Fi service through the application context when it is constructed.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.net.wifi.WifiManager;

public final class WifiHelper {

    public WifiHelper(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService("wifi");
    }
}
