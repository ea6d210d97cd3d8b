/*
 * Wraps an optional PuzzleEventInfo, carried in JSON under the "event" key.
 */
package com.norsalix.art.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
data class PuzzleEventResponse(

    @field:JsonField(name = ["event"])
    var puzzleEventInfo: PuzzleEventInfo? = null

)
