package com.norsalix.art.anim

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

/**
 * The finish animation's frames (a task's anim/config file): each frame shows once all its
 * sections are filled.
 */
@JsonObject
class AnimConfigList {
    @JsonField(name = ["configs"])
    var configs: List<AnimConfig?> = emptyList()
}

@JsonObject
class AnimConfig {
    @JsonField(name = ["index"])
    var index: Int = 0

    @JsonField(name = ["section_ids"])
    var sectionIds: List<Int> = emptyList()
}
