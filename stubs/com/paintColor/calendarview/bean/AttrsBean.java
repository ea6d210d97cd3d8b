// Part of the calendar stand-in (com.paintColor.calendarview, not served): the calendar's shared state.
package com.paintColor.calendarview.bean;

public class AttrsBean {
    /** First month that can be shown, as year and month. */
    public int[] startDate;
    /** The picked day (year, month, day), or null. */
    public int[] singleDate;
    public boolean switchChoose = true;
}
