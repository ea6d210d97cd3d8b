// Part of the calendar stand-in (com.paintColor.calendarview, not served): the calendar's shared state.
package com.paintColor.calendarview.bean;

public class AttrsBean {
    /** First month that can be shown, as year and month. */
    public int[] startDate;
    /** The picked day (year, month, day), or null. */
    public int[] singleDate;
    /** A tap on a day of a neighbouring month also counts as the last picked day. */
    public boolean switchChoose = true;
    /** 0 picks single days; with 1 a tap on a day of the shown month picks nothing. */
    public int selectionMode;
}
