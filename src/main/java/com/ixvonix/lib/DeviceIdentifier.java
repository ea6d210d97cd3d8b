/*
 * Derives a device identifier by joining the Android ID and the current Wi-Fi MAC address and
 * hashing the result with ReflectionUtils.hashId.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;

public final class DeviceIdentifier {
    // Hashes the Android ID followed by the Wi-Fi MAC address; returns "" on any failure.
    public static String computeDeviceId(Context context) {
        try {
            StringBuilder sb = new StringBuilder();
            String androidId;
            // A null context or a missing setting turns the Android ID part into an empty string.
            // With a null context, though, the getSystemService call below throws and the method
            // returns an empty string.
            if (context == null
                    || (androidId = Settings.System.getString(context.getContentResolver(), "android_id")) == null) {
                androidId = "";
            }
            sb.append(androidId);
            WifiInfo connectionInfo = ((WifiManager) context.getSystemService("wifi")).getConnectionInfo();
            // When there is no connection info, nothing is added; otherwise the value from
            // getMacAddress is appended as it is.
            sb.append(connectionInfo == null ? "" : connectionInfo.getMacAddress());
            return ReflectionUtils.hashId(sb.toString());
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
