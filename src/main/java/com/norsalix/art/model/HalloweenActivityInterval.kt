package com.norsalix.art.model

import com.norsalix.art.utils.FirebaseRemoteConfigManager
import java.util.Calendar

/**
 * The Halloween store prices hold until the end of the day that remote config's
 * halloween_activity_end_time names ("year-month-day", the format ActivityDuration reads).
 */
object HalloweenActivityInterval {
    /** False when the end day is unset or malformed. */
    @JvmStatic
    fun isInHalloweenIAPInterval(): Boolean {
        val manager = FirebaseRemoteConfigManager.getInstance()
        val endTime = manager.getString("halloween_activity_end_time",
            manager.defaultValues["halloween_activity_end_time"] as String)
        val parts = endTime.split("-").mapNotNull { it.trim().toIntOrNull() }
        if (parts.size != 3) {
            return false
        }
        // Calendar months are zero-based, hence the minus 1.
        val end = Calendar.getInstance().apply { set(parts[0], parts[1] - 1, parts[2], 23, 59, 59) }
        return Calendar.getInstance().timeInMillis <= end.timeInMillis
    }
}
