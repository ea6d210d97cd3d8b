package com.norsalix.art.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

/** A suggested search: word is searched, text is shown. */
@JsonObject
data class HotWord(
        @JsonField(name = ["word"])
        var word: String = "",
        @JsonField(name = ["text"])
        var text: String = ""
)
