package com.norsalix.art.viewmodel

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

/** How many pictures were finished on one day (yyyy-MM-dd), saved under prefCurrentDayFinishTaskCount. */
@JsonObject
class CurrentDailyTask {
    @JsonField(name = ["date"])
    var date: String = ""

    @JsonField(name = ["count"])
    var count: Long = 0L
}
