// Part of the calendar stand-in (com.paintColor.calendarview, not served; the app holds the
// library's date bean under this name): one day of the month grid.
package com.ixvonix.lib;

import java.util.Locale;

public final class ChosenDate {
    public static final int LAST_MONTH = 0;
    public static final int THIS_MONTH = 1;
    public static final int NEXT_MONTH = 2;

    /** Year, month (1-12) and day. */
    public final int[] dateParts;
    /** Whether the day belongs to the month shown (THIS_MONTH) or to its neighbours. */
    public final int monthType;
    /** The day as "yyyy-MM-dd", the form the daily pictures carry. */
    public final String dateString;

    public ChosenDate(int[] dateParts, int monthType) {
        this.dateParts = dateParts;
        this.monthType = monthType;
        this.dateString = String.format(Locale.US, "%04d-%02d-%02d", dateParts[0], dateParts[1], dateParts[2]);
    }
}
