package com.norsalix.art.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

/**
 * result of an events report request
 */
@JsonObject
data class EventReportResult(

    @JsonField(name = ["errorCode"])
    var errorCode: Int = 0,

    @JsonField(name = ["errorMsg"])
    var errorMsg: String = "ok"
)
