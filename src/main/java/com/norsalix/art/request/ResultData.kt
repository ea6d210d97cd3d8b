package com.norsalix.art.request

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

/**
 * Envelope of every content API answer: the payload stands under "data" and is null when the key
 * is absent.
 */
@JsonObject
class ResultData<T> {
    @JvmField
    @JsonField(name = ["data"])
    var data: T? = null
}
