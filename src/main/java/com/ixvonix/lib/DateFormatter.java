/*
 * Formats an epoch-millisecond timestamp with the default locale, using month and day when it
 * falls in the current year and adding the year otherwise. The patterns go through
 * CalendarHelper.formatter.
 */
package com.ixvonix.lib;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class DateFormatter {

    // Leaves out the year when the timestamp falls in the current year.
    public static String formatRelative(long epochMillis) {
        Calendar now = CalendarHelper.now();
        Calendar target = CalendarHelper.create(null);
        target.setTimeInMillis(epochMillis);
        // Field 1 is Calendar.YEAR; only years are compared, so any date in another year, past or
        // future, includes the year.
        return now.get(1) == target.get(1) ? formatMonthDay(epochMillis, Locale.getDefault()) : formatYearMonthDay(epochMillis, Locale.getDefault());
    }

    public static String formatMonthDay(long epochMillis, Locale locale) {
        return CalendarHelper.formatter("MMMd", locale).format(new Date(epochMillis));
    }

    public static String formatYearMonthDay(long epochMillis, Locale locale) {
        return CalendarHelper.formatter("yMMMd", locale).format(new Date(epochMillis));
    }
}
