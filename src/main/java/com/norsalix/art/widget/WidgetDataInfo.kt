package com.norsalix.art.widget

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

/** A home-screen widget's stored entry: the widget it belongs to. */
@JsonObject
class WidgetDataInfo {
    @JsonField(name = ["id"])
    var id: Int = 0
}
