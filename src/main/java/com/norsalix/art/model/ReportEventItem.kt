/*
 * Holds five integer counts: view, click, show, finish and share. Each is stored in JSON under a
 * one or two letter key and is read and written through Conv.
 */
package com.norsalix.art.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
data class ReportEventItem(
    @JsonField(name = ["v"], typeConverter = Conv::class)
    var view: Int = 0,
    @JsonField(name = ["c"], typeConverter = Conv::class)
    var click: Int = 0,
    @JsonField(name = ["s"], typeConverter = Conv::class)
    var show: Int = 0,
    @JsonField(name = ["f"], typeConverter = Conv::class)
    var finish: Int = 0,
    @JsonField(name = ["sh"], typeConverter = Conv::class)
    var share: Int = 0
)
