package com.norsalix.art.model

import com.bluelinelabs.logansquare.annotation.JsonObject

/**
 * @param msgContent 消息内容。
 */
@JsonObject
data class MsgItem(
        var msgContent: String = "",
        var pubId: String = ""
)
