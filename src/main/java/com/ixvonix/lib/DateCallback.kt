package com.ixvonix.lib

/** Told which day the user picked in a calendar. */
interface DateCallback {
    fun onDateSelected(date: ChosenDate)
}
