package com.ixvonix.lib;

import android.content.Context;

/** The shared helpers of {@link CommonHelpers} under the name some screens use. */
public final class ActivityUtils extends CommonHelpers {
    private ActivityUtils() {
    }

    /** The "misc_prefs" string of the key, or null. */
    public static String getPrefString(Context context, String key) {
        return PrefsUtil.getString(context, key);
    }
}
