/*
 * A LoganSquare mapper between EventItem and a flat JSON object with the keys banner, desc,
 * end_at, id, name, start_at and type. parse walks the fields of the object and calls parseField,
 * which assigns each known key to its property and ignores every other key. serialize writes back
 * each field whose value is non-null, and it always writes type.
 */
package com.norsalix.art.model

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException

class `EventItem$$JsonObjectMapper` : JsonMapper<EventItem>() {
    override fun parse(jsonParser: JsonParser): EventItem? {
        val instance = EventItem()
        if (jsonParser.currentToken() == null) {
            jsonParser.nextToken()
        }
        return if (jsonParser.currentToken() === JsonToken.START_OBJECT) {
            while (jsonParser.nextToken() !== JsonToken.END_OBJECT) {
                val fieldName = jsonParser.currentName()
                jsonParser.nextToken()
                parseField(instance, fieldName, jsonParser)
                // This skips the nested value of any unknown field so that the next iteration
                // lands on a field name.
                jsonParser.skipChildren()
            }
            instance
        } else {
            jsonParser.skipChildren()
            null
        }
    }

    override fun parseField(instance: EventItem, fieldName: String?, jsonParser: JsonParser) {
        if ("banner" == fieldName) {
            // valueAsString turns numbers and booleans into text, and it gives null for a JSON
            // null.
            instance.banner = jsonParser.valueAsString()
        } else if ("desc" == fieldName) {
            instance.description = jsonParser.valueAsString()
        } else if ("end_at" == fieldName) {
            // The explicit null check keeps "end_at": null as null. Without it, valueAsLong would
            // turn null into 0.
            instance.endAt = if (jsonParser.currentToken() !== JsonToken.VALUE_NULL) java.lang.Long.valueOf(
                jsonParser.valueAsLong()
            ) else null
        } else if ("id" == fieldName) {
            instance.id = jsonParser.valueAsString()
        } else if ("name" == fieldName) {
            instance.name = jsonParser.valueAsString()
        } else if ("start_at" == fieldName) {
            // Same null handling as end_at. For example, "start_at": 100 gives 100 and "start_at":
            // null gives null.
            instance.startAt = if (jsonParser.currentToken() !== JsonToken.VALUE_NULL) java.lang.Long.valueOf(
                jsonParser.valueAsLong()
            ) else null
        } else if ("type" == fieldName) {
            // type is a non-null Int. valueAsInt gives 0 for a null or non-numeric value, which
            // matches the default, and it parses a numeric string like "5" to 5.
            instance.type = jsonParser.valueAsInt()
        }
    }

    @Throws(IOException::class)
    override fun serialize(`object`: EventItem, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        if (`object`.banner != null) {
            jsonGenerator.writeStringField("banner", `object`.banner)
        }
        if (`object`.description != null) {
            jsonGenerator.writeStringField("desc", `object`.description)
        }
        if (`object`.endAt != null) {
            jsonGenerator.writeNumberField("end_at", `object`.endAt!!)
        }
        // id is non-nullable, so this check always passes and id is always written.
        if (`object`.id != null) {
            jsonGenerator.writeStringField("id", `object`.id)
        }
        if (`object`.name != null) {
            jsonGenerator.writeStringField("name", `object`.name)
        }
        if (`object`.startAt != null) {
            jsonGenerator.writeNumberField("start_at", `object`.startAt!!)
        }
        // Written unconditionally, even when it is 0, because type cannot be null.
        jsonGenerator.writeNumberField("type", `object`.type)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
