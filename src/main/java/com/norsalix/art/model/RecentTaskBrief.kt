/*
 * Records when a task, identified by id, was last opened, using the same JSON keys for LoganSquare
 * and Gson.
 */
package com.norsalix.art.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import com.google.gson.annotations.SerializedName

@JsonObject
data class RecentTaskBrief (

    @JsonField(name = ["id"])
    @SerializedName("id")
    var id: String = "",
    @JsonField(name = ["opened_at"])
    @SerializedName("opened_at")
    var lastOpenTime: Long = 0
)
