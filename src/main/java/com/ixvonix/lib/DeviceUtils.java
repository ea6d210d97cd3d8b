package com.ixvonix.lib;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;

/** The device's id and form. */
public final class DeviceUtils extends CommonHelpers {
    private DeviceUtils() {
    }

    /** The device's Android id; empty where the system gives none. */
    @SuppressLint("HardwareIds")
    public static String getUID(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getUid(Context context) {
        return getUID(context);
    }
}
