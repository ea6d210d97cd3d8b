package com.ixvonix.lib;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Days in the "yyyy-MM-dd" form the records and daily pictures carry. */
public final class CommonHelper {
    private CommonHelper() {
    }

    /** The day of the time in milliseconds; the mask is the Kotlin default-argument one. */
    public static String formatDate(long timeMillis, int mask) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(timeMillis));
    }

    public static String today() {
        return formatDate(System.currentTimeMillis(), 0);
    }
}
