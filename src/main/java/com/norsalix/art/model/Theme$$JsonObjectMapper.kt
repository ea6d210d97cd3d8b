package com.norsalix.art.model

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

/**
 * Keys here must match the JsonField names on Theme; a new field needs both a parse and a
 * serialize branch.
 */
class `Theme$$JsonObjectMapper` : JsonMapper<Theme>() {
    override fun parse(jsonParser: JsonParser): Theme? {
        // Keys absent from the JSON keep Theme's defaults, e.g. themeType stays -1.
        val instance = Theme()
        if (jsonParser.e() == null) {
            jsonParser.Y()
        }
        // Input that is not a JSON object yields null rather than a default Theme.
        if (jsonParser.e() != JsonToken.START_OBJECT) {
            jsonParser.b0()
            return null
        }
        // Each pass handles one key and its value, stopping at the object's closing brace.
        while (jsonParser.Y() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.d()
            jsonParser.Y()
            parseField(instance, fieldName, jsonParser)
            jsonParser.b0()
        }
        return instance
    }

    override fun parseField(instance: Theme, fieldName: String?, jsonParser: JsonParser) {
        // Unknown keys match no branch and are ignored, so their values never reach the instance.
        if ("is_ad_hide".equals(fieldName)) {
            instance.adHide = jsonParser.v()
        } else if ("ad_reward".equals(fieldName)) {
            instance.adReward = jsonParser.I()
        } else if ("banner_img".equals(fieldName)) {
            instance.bannerImage = jsonParser.U()
        } else if ("is_card_hide".equals(fieldName)) {
            instance.cardHide = jsonParser.v()
        } else if ("card_reward".equals(fieldName)) {
            instance.cardReward = jsonParser.I()
        } else if ("description".equals(fieldName)) {
            instance.description = jsonParser.U()
        } else if ("end_at".equals(fieldName)) {
            // A JSON null keeps endAt null instead of reading a number.
            instance.endAt =
                if (jsonParser.e() != JsonToken.VALUE_NULL) jsonParser.O() else null
        } else if ("is_hint_hide".equals(fieldName)) {
            instance.hintHide = jsonParser.v()
        } else if ("hint_reward".equals(fieldName)) {
            instance.hintReward = jsonParser.I()
        } else if ("id".equals(fieldName)) {
            instance.id = jsonParser.U()
        } else if ("start_at".equals(fieldName)) {
            // A JSON null keeps startAt null, so getDisplayDuration then returns null.
            instance.startAt =
                if (jsonParser.e() != JsonToken.VALUE_NULL) jsonParser.O() else null
        } else if ("theme_type".equals(fieldName)) {
            instance.themeType = jsonParser.I()
        } else if ("title".equals(fieldName)) {
            instance.title = jsonParser.U()
        }
    }

    override fun serialize(
        theme: Theme,
        jsonGenerator: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jsonGenerator.O()
        }
        // Primitive fields are always written, even when they hold their defaults.
        jsonGenerator.d("is_ad_hide", theme.adHide)
        jsonGenerator.C(theme.adReward, "ad_reward")
        // Null strings are omitted, and a missing key parses back to null, so null survives a
        // round trip.
        if (theme.bannerImage != null) {
            jsonGenerator.U("banner_img", theme.bannerImage!!)
        }
        jsonGenerator.d("is_card_hide", theme.cardHide)
        jsonGenerator.C(theme.cardReward, "card_reward")
        if (theme.description != null) {
            jsonGenerator.U("description", theme.description!!)
        }
        // endAt is written only when set; omitting it parses back to null just like an explicit
        // JSON null.
        if (theme.endAt != null) {
            jsonGenerator.I((theme.endAt)!!, "end_at")
        }
        jsonGenerator.d("is_hint_hide", theme.hintHide)
        jsonGenerator.C(theme.hintReward, "hint_reward")
        if (theme.id != null) {
            jsonGenerator.U("id", theme.id!!)
        }
        if (theme.startAt != null) {
            jsonGenerator.I((theme.startAt)!!, "start_at")
        }
        jsonGenerator.C(theme.themeType, "theme_type")
        if (theme.title != null) {
            jsonGenerator.U("title", theme.title!!)
        }
        if (writeStartAndEnd) {
            jsonGenerator.f()
        }
    }
}
