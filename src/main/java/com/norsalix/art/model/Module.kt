/*
 * Describes one content module of a listing, read and written through the LoganSquare mapper. Its
 * type code is sorted by the helper methods into painting-task, event or APK content and into a
 * priority.
 */
package com.norsalix.art.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
data class Module(
    @JsonField(name = ["id"]) var id: String = "",
    @JsonField(name = ["title"]) var title: String = "",
    @JsonField(name = ["moduleType"]) var moduleType: Int = MODULE_TYPE_INVALID,
    @JsonField(name = ["banner_img"]) var moduleImage: String? = null,
    @JsonField(name = ["items"]) var items: List<PaintingTaskBrief> = emptyList()
) {
    companion object {
        /**
         * -1 marks a module whose type was never set; it matches none of the helper checks.
         */
        const val MODULE_TYPE_INVALID = -1
        const val MODULE_TYPE_MEMBER = 0
        const val MODULE_TYPE_BANNER = 2
        const val MODULE_TYPE_HOT = 3
        const val MODULE_TYPE_DAILY = 4
        const val MODULE_TYPE_WALLPAPER = 5
        const val MODULE_TYPE_SQUARE_DIAMOND = 6
        const val MODULE_TYPE_EVENT = 10
        const val MODULE_TYPE_BLIND = 11
        const val MODULE_TYPE_APK = 8
        const val MODULE_TYPE_SQUARE = 1
        const val MODULE_TYPE_SQUARE_VERTICAL = 10000
        const val MODULE_TYPE_DESIGNER = 9
    }

    /**
     * Only daily, wallpaper, hot and member modules count as painting-task content; banner, square
     * and all other types give false.
     */
    fun isPaintingTaskContent(): Boolean = when (moduleType) {
        MODULE_TYPE_DAILY, MODULE_TYPE_WALLPAPER, MODULE_TYPE_HOT, MODULE_TYPE_MEMBER -> true
        else -> false
    }

    fun isEventContent() = moduleType == MODULE_TYPE_EVENT
    fun isPaintingAPK() = moduleType == MODULE_TYPE_APK
    /**
     * Daily modules get Integer.MIN_VALUE, so in ascending order by this value they come before
     * all others, which all get 0.
     */
    fun getPriority() = if (moduleType == MODULE_TYPE_DAILY) {
        Integer.MIN_VALUE
    } else {
        0
    }

}
