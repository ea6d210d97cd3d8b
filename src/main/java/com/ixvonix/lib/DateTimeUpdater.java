/*
 * Tick handler that formats the current local calendar time and posts it to the shared
 * DateTimeState live data. The day key and the full stamp are each posted only when they differ
 * from the value already held.
 */
package com.ixvonix.lib;

import com.ixvonix.lib.DateTimeState.Ticker.TickListener;

import java.util.Calendar;

import kotlin.jvm.internal.Intrinsics;

public final class DateTimeUpdater implements TickListener {
    @Override
    public final void onTick() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // Calendar months are zero-based, so the third month appears as 2 in this key.
        String dayValue = year + "_" + month + "_" + day;
        // only update once per day
        if (!Intrinsics.areEqual(dayValue, DateTimeState.date.getValue())) {
            DateTimeState.date.postValue(dayValue);
        }

        // HOUR is the 12-hour field and nothing is zero-padded, so 2:05:09 PM is appended as
        // 2:5:9.
        String dateTimeValue = dayValue + " " +
                calendar.get(Calendar.HOUR) + ":" +
                calendar.get(Calendar.MINUTE) + ":" +
                calendar.get(Calendar.SECOND);
        if (!Intrinsics.areEqual(dateTimeValue, DateTimeState.dateTime.getValue())) {
            DateTimeState.dateTime.postValue(dateTimeValue);
        }
    }
}
