package com.norsalix.art.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The designer of a painting, shown on the module detail page.
 */
@JsonObject
data class Designer(
        @SerializedName("id")
        @JsonField(name = ["id"])
        var id: String? = null,
        @SerializedName("name")
        @JsonField(name = ["name"])
        var name: String? = null,
        @SerializedName("avatar")
        @JsonField(name = ["avatar"])
        var avatar: String? = null,
        @SerializedName("info")
        @JsonField(name = ["info"])
        var info: String? = null) : Serializable
