/*
 * Converts GifInfo to and from JSON by stepping a Jackson parser or generator token by token.
 * parse checks for an opening object, then loops over field names, hands each value to parseField
 * and skips whatever that left unread, while serialize writes the same names back. The nested
 * theme object goes through a GifInfoTheme mapper held once in the companion and shared by both
 * directions.
 */
package com.norsalix.art.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `GifInfo$$JsonObjectMapper` : JsonMapper<GifInfo>() {
    override fun parse(jsonParser: JsonParser): GifInfo? {
        val instance = GifInfo()
        // A fresh parser has no current token yet, so it is advanced once to reach the first one.
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        // Any value other than an object, such as a JSON null or an array, is skipped whole and
        // yields null rather than an empty GifInfo.
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            // Moves from the field name onto its value, which is where parseField expects the
            // parser to sit.
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            // Skips nested content that parseField did not read, such as an object under an
            // unknown name; for scalar values Jackson treats this as a no-op, so the next
            // nextToken lands on the following field name.
            jsonParser.skipChildren()
        }
        return instance
    }

    /**
     * Unknown names match no branch and are ignored. valueAsInt gives 0 for a value Jackson cannot
     * convert, so "type": "abc" sets gifType to 0.
     */
    override fun parseField(instance: GifInfo, fieldName: String, jsonParser: JsonParser) {
        if ("gif" == fieldName) {
            instance.gifImg = jsonParser.valueAsString
        } else if ("type" == fieldName) {
            instance.gifType = jsonParser.valueAsInt
        } else if ("id" == fieldName) {
            instance.id = jsonParser.valueAsString
        } else if ("parent_key" == fieldName) {
            instance.parentKey = jsonParser.valueAsString
        } else if ("priority" == fieldName) {
            instance.priority = jsonParser.valueAsInt
        } else if ("reference_key" == fieldName) {
            instance.referenceKey = jsonParser.valueAsString
        } else if ("theme" == fieldName) {
            instance.theme = gifInfoThemeMapper.parse(jsonParser)
        } else if ("title" == fieldName) {
            instance.title = jsonParser.valueAsString
        } else if ("url" == fieldName) {
            instance.url = jsonParser.valueAsString
        }
    }

    /**
     * With writeStartAndEnd false only the fields are written, so a caller can place them inside
     * an object it already opened.
     */
    override fun serialize(
        `object`: GifInfo,
        jsonGenerator: JsonGenerator,
        writeStartAndEnd: Boolean,
    ) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        if (`object`.gifImg != null) {
            jsonGenerator.writeStringField("gif", `object`.gifImg)
        }
        // type and priority are Ints and are written every time, while the string fields and theme
        // are written only when not null.
        jsonGenerator.writeNumberField("type", `object`.gifType)
        if (`object`.id != null) {
            jsonGenerator.writeStringField("id", `object`.id)
        }
        if (`object`.parentKey != null) {
            jsonGenerator.writeStringField("parent_key", `object`.parentKey)
        }
        jsonGenerator.writeNumberField("priority", `object`.priority)
        if (`object`.referenceKey != null) {
            jsonGenerator.writeStringField("reference_key", `object`.referenceKey)
        }
        if (`object`.theme != null) {
            jsonGenerator.writeFieldName("theme")
            // Passing true makes the theme mapper write its own braces, giving a nested object
            // under "theme".
            gifInfoThemeMapper.serialize(`object`.theme, jsonGenerator, true)
        }
        if (`object`.title != null) {
            jsonGenerator.writeStringField("title", `object`.title)
        }
        if (`object`.url != null) {
            jsonGenerator.writeStringField("url", `object`.url)
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }

    companion object {
        private val gifInfoThemeMapper = LoganSquare.mapperFor(
            GifInfoTheme::class.java
        )
    }
}
