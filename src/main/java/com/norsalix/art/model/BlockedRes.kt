/*
 * Holds the colour strings read from and written to the JSON key color_list.
 */
package com.norsalix.art.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
data class BlockedRes(

    @JsonField(name = ["color_list"])
    var blockedList: List<String> = emptyList()
)
