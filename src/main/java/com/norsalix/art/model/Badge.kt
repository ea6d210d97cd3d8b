/*
 * Holds one badge record whose mutable properties the LoganSquare mapper fills by the JSON names
 * given in each @JsonField.
 */
package com.norsalix.art.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

/**
 * Several JSON names differ from the property names: desc is description, hit_reward is
 * hintRewardCount, res_key_list is taskIdList; the defaults remain when a key is absent.
 */
@JsonObject
data class Badge(
        @JsonField(name = ["id"])
        var id: String = "",
        @JsonField(name = ["name"])
        var name: String? = null,
        @JsonField(name = ["desc"])
        var description: String? = null,
        @JsonField(name = ["img"])
        var img: String? = null,
        @JsonField(name = ["img2"])
        var img2: String? = null,
        @JsonField(name = ["opened_at"])
        var openedAt: Long? = 0,
        @JsonField(name = ["hit_reward"])
        var hintRewardCount: Int? = 0,
        @JsonField(name = ["ad_reward"])
        var adRewardCount: Int? = 0,
        @JsonField(name = ["res_list"])
        var resList: List<PaintingTaskBrief> = emptyList(),
        @JsonField(name = ["res_key_list"])
        var taskIdList: List<String> = emptyList()
)
