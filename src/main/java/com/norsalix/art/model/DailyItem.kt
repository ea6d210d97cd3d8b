package com.norsalix.art.model

/**
 * One row of the daily list: a card (tag 1, 2 and 4 open it, tag 3 is a promotion) with its
 * pictures. itemTotal counts the pictures on the server, which may be more than taskList holds.
 */
data class DailyItem(
        var key: String = "",
        var tag: Int = 0,
        var brief: String? = null,
        var description: String? = null,
        var itemTotal: Int = 0,
        var layout: Int = 0,
        var taskList: List<PaintingTaskBrief> = emptyList()
) {
    companion object {
        /** The name reported for a tag; unknown tags give "". */
        @JvmStatic
        fun getTagName(tag: Int): String = when (tag) {
            1 -> "picture"
            2 -> "theme"
            3 -> "promotion"
            4 -> "card"
            else -> ""
        }
    }
}
