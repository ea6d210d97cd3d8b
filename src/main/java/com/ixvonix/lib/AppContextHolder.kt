package com.ixvonix.lib

import java.util.Calendar
import android.content.Context
import java.lang.ref.WeakReference

/**
 * The application context, set by PaintingApplication when it starts.
 */
object AppContextHolder {
    @JvmField
    var contextRef: WeakReference<Context>? = null

    @JvmStatic
    fun getContext(): Context? = contextRef?.get()

    /** Today's year, month (1 to 12) and day. */
    @JvmStatic
    fun getTodayDate(): IntArray {
        val calendar = Calendar.getInstance()
        return intArrayOf(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DATE))
    }

    /** The numbers of a dotted date such as "2024.5" or "2024.5.31"; null for empty text. */
    @JvmStatic
    fun parseDate(date: String?): IntArray? =
        if (date.isNullOrEmpty()) null else date.split(".").map { it.toInt() }.toIntArray()

    /** A day after today cannot be chosen. */
    @JvmStatic
    fun isUnavailable(date: ChosenDate): Boolean {
        val today = getTodayDate()
        for (i in 0..2) {
            if (date.dateParts[i] != today[i]) return date.dateParts[i] > today[i]
        }
        return false
    }
}
