/*
 * Holds one GIF entry as LoganSquare-annotated properties, with a check that its numeric type is
 * one of seven known codes.
 */
package com.norsalix.art.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
data class GifInfo(
    @JsonField(name = ["id"])
    var id: String = "",

    @JsonField(name = ["title"])
    var title: String = "",

    @JsonField(name = ["type"])
    var gifType: Int = 0,

    @JsonField(name = ["gif"])
    var gifImg: String = "",

    @JsonField(name = ["reference_key"])
    var referenceKey: String = "",

    @JsonField(name = ["parent_key"])
    var parentKey: String? = null,

    @JsonField(name = ["url"])
    var url: String? = "",

    @JsonField(name = ["priority"])
    var priority: Int = 0,

    @JsonField(name = ["theme"])
    var theme: GifInfoTheme = GifInfoTheme(),
) {
    /**
     * True only for the codes listed in the companion; the default gifType of 0, or a value such
     * as 4, gives false.
     */
    val isValidType: Boolean
        get() {
            return when (gifType) {
                GIF_INFO_TYPE_STORE, GIF_INFO_TYPE_THEME, GIF_INFO_TYPE_QUESTIONNAIRE, GIF_INFO_TYPE_APK, GIF_INFO_TYPE_EVENT, GIF_INFO_TYPE_BADGE, GIF_INFO_TYPE_CATEGORY -> true
                else -> false
            }
        }

    /**
     * The codes are not contiguous: 4 to 10 and 12 to 15 are absent, so isValidType matches each
     * listed value rather than a range.
     */
    companion object {
        const val GIF_INFO_TYPE_STORE = 1
        const val GIF_INFO_TYPE_THEME = 2
        const val GIF_INFO_TYPE_QUESTIONNAIRE = 3
        const val GIF_INFO_TYPE_APK = 11
        const val GIF_INFO_TYPE_EVENT = 16
        const val GIF_INFO_TYPE_BADGE = 17
        const val GIF_INFO_TYPE_CATEGORY = 18
    }
}
