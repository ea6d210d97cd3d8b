/*
 * Holds a picture owner's id, name and avatar as strings that default to empty. Gson and
 * LoganSquare map them from JSON keys of the same names.
 */
package com.norsalix.art.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import com.google.gson.annotations.SerializedName

@JsonObject
data class Owner(
        @SerializedName("id")
        @JsonField(name = ["id"])
        var id: String = "",
        @SerializedName("name")
        @JsonField(name = ["name"])
        var name: String = "",
        @SerializedName("avatar")
        @JsonField(name = ["avatar"])
        var avatar: String = "")
