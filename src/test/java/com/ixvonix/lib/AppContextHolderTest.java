package com.ixvonix.lib;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Calendar;

public class AppContextHolderTest {

    private static ChosenDate day(Calendar calendar) {
        return new ChosenDate(new int[]{calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DATE)}, ChosenDate.THIS_MONTH);
    }

    @Test
    public void onlyDaysAfterTodayCannotBeChosenInTheCalendar() {
        Calendar calendar = Calendar.getInstance();
        assertFalse(AppContextHolder.isUnavailable(day(calendar)));
        calendar.add(Calendar.DATE, 1);
        assertTrue(AppContextHolder.isUnavailable(day(calendar)));
        calendar.add(Calendar.MONTH, -2);
        assertFalse(AppContextHolder.isUnavailable(day(calendar)));
    }
}
