/*
 * Decides whether a seasonal event's date is still in the future, as a no-argument Boolean
 * function. It parses the event's dot-separated year.month.day string, builds a calendar at
 * midnight of that day and compares it with the current time. On any parse or index failure it
 * returns false and may report the exception, sampled by a remotely configured percentage.
 */
package com.ixvonix.lib

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.norsalix.art.utils.FirebaseRemoteConfigManager
import java.util.Calendar
import kotlin.random.Random

class FutureDateChecker(val event: SeasonalEvent): () -> Boolean {

    override fun invoke(): Boolean {
        var result = false

        try {
            val dateList = event.date.split(".")
                .map { value ->
                value.toInt()
            }
            val eventYear = dateList[0]
            val eventMonth = dateList[1]
            val eventDay = dateList[2]

            val eventCalendar = Calendar.getInstance()

            // Calendar months are zero-based, so month 12 becomes 11. Hours, minutes and seconds
            // are zeroed, but milliseconds keep the value from getInstance().
            eventCalendar.set(eventYear, eventMonth - 1, eventDay, 0, 0, 0)

            val todayCalendar = Calendar.getInstance()
            val json = todayCalendar.timeInMillis

            result = eventCalendar.timeInMillis > json
        } catch (e: Exception) {
            val manager = FirebaseRemoteConfigManager.instance
            val ratio = manager.getLong(manager.defaults["non_fatal_report_ratio"] as Long, "non_fatal_report_ratio")
            // A ratio of zero or below counts as 100, so every failure is reported; with ratio 30,
            // only draws 0..29 out of 0..99 report, which is about 30%.
            if ((if (ratio <= 0L) 100L else ratio).toInt() > Random.nextInt(0, 100)) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }

        return result
    }
}
