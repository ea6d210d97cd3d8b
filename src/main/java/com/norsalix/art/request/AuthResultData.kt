package com.norsalix.art.request

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

/** The value stored under a key of the user store, as text; null when nothing is stored. */
@JsonObject
class AuthResultData {
    @JvmField
    @JsonField(name = ["data"])
    var data: String? = null
}
