/*
 * Holds a single integer count, default 0, mapped to the JSON key "num".
 */
package com.norsalix.art.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
data class UserNum(

    @JsonField(name = ["num"])
    var num: Int = 0
)
