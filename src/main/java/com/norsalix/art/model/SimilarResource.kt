/*
 * Holds the similar-works payload: two JSON-mapped lists, plus a resultList that the mapper
 * neither reads nor writes.
 */
package com.norsalix.art.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
data class SimilarResource(
    @JsonField(name = ["hit_list"])
    var hitList: List<TagResource> = emptyList(),
    @JsonField(name = ["rec_list"])
    var recList: List<PaintingTaskBrief> = emptyList()
) {
    var resultList: List<PaintingTaskBrief> = emptyList()

    // Alias for resultList
    var list: List<PaintingTaskBrief>
        get() = resultList
        set(list) {
            resultList = list
        }

    /**
     * True only when both mapped lists are empty; resultList is not checked.
     */
    fun isEmpty(): Boolean = hitList.isEmpty() && recList.isEmpty()
}
