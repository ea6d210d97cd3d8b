/*
 * Holds a server timestamp in seconds; getDate converts it to year, one-based month and day in the
 * default time zone, and uses the current time when the timestamp is not positive.
 */
package com.norsalix.art.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import java.util.Calendar

@JsonObject
data class ServerData(
    @JsonField(name = ["timestamp"]) var timestamp: Long = 0L
) {
    fun getDate(): Triple<Int, Int, Int> {
        val calendar = Calendar.getInstance()
        if (timestamp > 0) {
            calendar.setTimeInMillis(timestamp * 1000L)
        }
        return Triple(calendar.get(Calendar.YEAR), calendar[Calendar.MONTH] + 1, calendar[Calendar.DAY_OF_MONTH])
    }
}
