/*
 * Reports whether the device manufacturer is exactly "lge" or "samsung". It is lower-cased with
 * the English locale so the result does not depend on the user's locale.
 */
package com.ixvonix.lib;

import android.os.Build;

import androidx.annotation.RestrictTo;

import java.util.Locale;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class DeviceCheck {
    public static boolean isLgOrSamsung() {
        String MANUFACTURER = Build.MANUFACTURER;
        Locale ENGLISH = Locale.ENGLISH;
        return MANUFACTURER.toLowerCase(ENGLISH).equals("lge") || MANUFACTURER.toLowerCase(ENGLISH).equals("samsung");
    }
}
