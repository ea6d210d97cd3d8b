/*
 * Wraps the items list of PaintingTaskBrief entries for LoganSquare under the key items, empty by
 * default.
 */
package com.norsalix.art.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
data class ModuleContentItems(
        @JsonField(name = ["items"])
        var items: ArrayList<PaintingTaskBrief> = ArrayList()
)
