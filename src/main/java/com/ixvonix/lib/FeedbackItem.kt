package com.ixvonix.lib

/** One feedback choice: its text, and whether choosing it asks the user to send a mail. */
data class FeedbackItem(val textRes: Int, val needsMail: Boolean)
