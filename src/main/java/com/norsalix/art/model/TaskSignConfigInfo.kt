package com.norsalix.art.model

import com.ixvonix.lib.r44

/**
 * signInfoList is nullable, so callers must handle null despite the empty default.
 */
data class TaskSignConfigInfo(
    @r44("checkin_rewards") val signInfoList: ArrayList<ItemSignInfo>? = arrayListOf()
) {
}
