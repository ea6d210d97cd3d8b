/*
 * Converts Theme objects to and from JSON with LoganSquare's streaming Jackson parser and
 * generator. parse walks one JSON object key by key and hands each value to parseField. parseField
 * assigns the matching Theme property and ignores unknown keys. serialize writes the same keys
 * back: it always emits the numeric and boolean fields and leaves out null strings and timestamps.
 * The key names here must match the @JsonField names declared on Theme.
 */
package com.norsalix.art.model

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `Theme$$JsonObjectMapper` : JsonMapper<Theme>() {
    /**
     * Returns null when the input is not an object. Keys missing from the JSON keep the Theme
     * constructor defaults.
     */
    override fun parse(jsonParser: JsonParser): Theme? {
        val instance = Theme()
        // A fresh parser has no current token yet, so it is advanced once to reach the first
        // token.
        if (jsonParser.currentToken() == null) {
            jsonParser.nextToken()
        }
        // For a non-object input, skipChildren passes over an array's contents so the parser is
        // left past it before null is returned.
        if (jsonParser.currentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName()
            // Moves from the field name to its value token before parseField reads it.
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            // If the value was an object or array, its remaining contents are skipped so the next
            // loop step starts at the following key. For scalar values this does nothing.
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: Theme, fieldName: String?, jsonParser: JsonParser) {
        if ("is_ad_hide".equals(fieldName)) {
            instance.adHide = jsonParser.valueAsBoolean
        } else if ("ad_reward".equals(fieldName)) {
            instance.adReward = jsonParser.valueAsInt()
        } else if ("banner_img".equals(fieldName)) {
            instance.bannerImage = jsonParser.valueAsString()
        } else if ("is_card_hide".equals(fieldName)) {
            instance.cardHide = jsonParser.valueAsBoolean
        } else if ("card_reward".equals(fieldName)) {
            instance.cardReward = jsonParser.valueAsInt()
        } else if ("description".equals(fieldName)) {
            instance.description = jsonParser.valueAsString()
        } else if ("end_at".equals(fieldName)) {
            // A JSON null leaves endAt null instead of reading it as a number; startAt below is
            // handled the same way.
            instance.endAt =
                if (jsonParser.currentToken() != JsonToken.VALUE_NULL) jsonParser.valueAsLong() else null
        } else if ("is_hint_hide".equals(fieldName)) {
            instance.hintHide = jsonParser.valueAsBoolean
        } else if ("hint_reward".equals(fieldName)) {
            instance.hintReward = jsonParser.valueAsInt()
        } else if ("id".equals(fieldName)) {
            instance.id = jsonParser.valueAsString()
        } else if ("start_at".equals(fieldName)) {
            instance.startAt =
                if (jsonParser.currentToken() != JsonToken.VALUE_NULL) jsonParser.valueAsLong() else null
        } else if ("theme_type".equals(fieldName)) {
            instance.themeType = jsonParser.valueAsInt()
        } else if ("title".equals(fieldName)) {
            instance.title = jsonParser.valueAsString()
        }
    }

    override fun serialize(
        theme: Theme,
        jsonGenerator: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        // Passing false lets a caller write these fields into an object it has already opened.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        jsonGenerator.writeBooleanField("is_ad_hide", theme.adHide)
        jsonGenerator.writeNumberField("ad_reward", theme.adReward)
        // Null strings and timestamps are left out entirely, so parsing the output restores them
        // as null through the constructor defaults.
        if (theme.bannerImage != null) {
            jsonGenerator.writeStringField("banner_img", theme.bannerImage!!)
        }
        jsonGenerator.writeBooleanField("is_card_hide", theme.cardHide)
        jsonGenerator.writeNumberField("card_reward", theme.cardReward)
        if (theme.description != null) {
            jsonGenerator.writeStringField("description", theme.description!!)
        }
        if (theme.endAt != null) {
            jsonGenerator.writeNumberField("end_at", (theme.endAt)!!)
        }
        jsonGenerator.writeBooleanField("is_hint_hide", theme.hintHide)
        jsonGenerator.writeNumberField("hint_reward", theme.hintReward)
        if (theme.id != null) {
            jsonGenerator.writeStringField("id", theme.id!!)
        }
        if (theme.startAt != null) {
            jsonGenerator.writeNumberField("start_at", (theme.startAt)!!)
        }
        jsonGenerator.writeNumberField("theme_type", theme.themeType)
        if (theme.title != null) {
            jsonGenerator.writeStringField("title", theme.title!!)
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
