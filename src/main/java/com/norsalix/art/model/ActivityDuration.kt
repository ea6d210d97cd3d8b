/*
 * Holds an activity's date window, read by Gson from start_time and end_time strings in
 * year-month-day form split on "-". isInDuration tests whether the current local time falls
 * between the start of the first day and the last second of the end day. getTimeString formats
 * only the months and days into a string resource. Malformed or short dates make both return false
 * or an empty string, and the exception is sent to Crashlytics for a share of cases set by remote
 * config.
 */
package com.norsalix.art.model

import android.content.Context

import com.coloring.book.paint.by.number.sing2.R
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.ixvonix.lib.RandomSource
import com.google.gson.annotations.SerializedName
import com.norsalix.art.utils.FirebaseRemoteConfigManager

import java.util.Calendar

data class ActivityDuration(
    @SerializedName("start_time")
    var startTime: String? = null,
    @SerializedName("end_time")
    var endTime: String? = null
) {
    fun isInDuration(): Boolean {
        try {
            val parts1 = startTime?.split("-") ?: return false
            val parts2 = endTime?.split("-") ?: return false
            val startCalendar = Calendar.getInstance().apply {
                // Calendar months are 0-based, so a month of 3 becomes index 2. set() leaves the
                // current milliseconds in place, so the bounds are not exact to the millisecond.
                this.set(parts1[0].toInt(), parts1[1].toInt() - 1, parts1[2].toInt(), 0, 0, 0)
            }
            val endCalendar = Calendar.getInstance().apply {
                this.set(parts2[0].toInt(), parts2[1].toInt() - 1, parts2[2].toInt(), 23, 59, 59)
            }
            val nowCalendar = Calendar.getInstance()
            // Both ends are inclusive, so the whole end day up to 23:59:59 counts.
            return nowCalendar.timeInMillis in startCalendar.timeInMillis..endCalendar.timeInMillis
        } catch (nfe: Exception) {
            // Report a share of exceptions set by remote config
            val manager = FirebaseRemoteConfigManager.getInstance()
            val ratio = manager.getLong(
                manager.defaultValues["non_fatal_report_ratio"] as Long,
                "non_fatal_report_ratio"
            )
            // A ratio of 0 or below is treated as 100. Otherwise the exception is recorded only
            // when the ratio exceeds RandomSource.nextInt(0, 100).
            if ((if (ratio <= 0L) 100L else ratio).toInt() > RandomSource.nextInt(0, 100)) {
                FirebaseCrashlytics.getInstance().recordException(nfe)
            }

            return false
        }
    }

    fun getTimeString(context: Context): String {
        try {
            val parts1 = startTime?.split("-") ?: return ""
            val parts2 = endTime?.split("-") ?: return ""
            // The year parts are parsed by split but not shown.
            return context.getString(
                R.string.voting_activity_time,
                parts1[1].toInt(), parts1[2].toInt(),
                parts2[1].toInt(), parts2[2].toInt()
            )
        } catch (nfe: Exception) {
            // Report a share of exceptions set by remote config
            val manager = FirebaseRemoteConfigManager.getInstance()
            val ratio = manager.getLong(
                manager.defaultValues["non_fatal_report_ratio"] as Long,
                "non_fatal_report_ratio"
            )
            if ((if (ratio <= 0L) 100L else ratio).toInt() > RandomSource.nextInt(0, 100)) {
                FirebaseCrashlytics.getInstance().recordException(nfe)
            }
        }
        // Reached only after an exception has been caught.
        return ""
    }
}
