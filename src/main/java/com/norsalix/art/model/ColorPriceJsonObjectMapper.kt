/*
 * Streams ColorPrice to and from JSON for LoganSquare with Jackson. parse walks the object's
 * fields and routes each to parseField, which fills id or unit_price and ignores any other key.
 * serialize writes the same two keys back.
 */
package com.norsalix.art.model

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonToken

class `ColorPrice$$JsonObjectMapper` : JsonMapper<ColorPrice>() {
    override fun parse(jsonParser: JsonParser): ColorPrice? {
        val instance = ColorPrice()
        // An unstarted parser is advanced once so the object start can be checked.
        if (jsonParser.currentToken() == null) {
            jsonParser.nextToken()
        }
        // A non-object value is skipped whole and produces null.
        if (jsonParser.currentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName: String? = jsonParser.currentName()
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            // Skips any nested value under an unknown key so the next field name is read
            // correctly.
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: ColorPrice?, fieldName: String?, jsonParser: JsonParser) {
        if ("id".equals(fieldName)) {
            instance!!.id = jsonParser.valueAsString()
        } else if ("unit_price".equals(fieldName)) {
            // Jackson's value-as-int conversion yields 0 for values it cannot convert, such as
            // JSON null.
            instance!!.unitPrice = jsonParser.valueAsInt()
        }
    }

    override fun serialize(colorPrice: ColorPrice?, generator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            generator.writeStartObject()
        }
        if (colorPrice!!.id != null) {
            generator.writeStringField("id", colorPrice.id)
        }
        // unit_price is always written, including 0.
        generator.writeNumberField("unit_price", colorPrice.unitPrice)
        if (writeStartAndEnd) {
            generator.writeEndObject()
        }
    }
}
