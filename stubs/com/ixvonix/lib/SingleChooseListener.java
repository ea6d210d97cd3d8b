// Part of the calendar stand-in (com.paintColor.calendarview, not served; the app holds the
// library's choose listener under this name): told of a picked day, or of a tap on a day that
// cannot be picked.
package com.ixvonix.lib;

public interface SingleChooseListener {
    void onSingleChoose(ChosenDate date);

    void onEmptyChoose();
}
