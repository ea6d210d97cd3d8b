package com.norsalix.art.model

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException

class `EventItem$$JsonObjectMapper` : JsonMapper<EventItem>() {
    override fun parse(jsonParser: JsonParser): EventItem? {
        val instance = EventItem()
        if (jsonParser.e() == null) {
            jsonParser.Y()
        }
        // Non-object input produces null.
        return if (jsonParser.e() === JsonToken.START_OBJECT) {
            while (jsonParser.Y() !== JsonToken.END_OBJECT) {
                val fieldName = jsonParser.d()
                jsonParser.Y()
                parseField(instance, fieldName, jsonParser)
                jsonParser.b0()
            }
            instance
        } else {
            jsonParser.b0()
            null
        }
    }

    override fun parseField(instance: EventItem, fieldName: String?, jsonParser: JsonParser) {
        // Unknown field names are ignored, leaving the constructor defaults in place.
        if ("banner" == fieldName) {
            instance.banner = jsonParser.U()
        } else if ("desc" == fieldName) {
            instance.description = jsonParser.U()
        } else if ("end_at" == fieldName) {
            // A JSON null leaves endAt null, which eventState treats as having no end.
            instance.endAt = if (jsonParser.e() !== JsonToken.VALUE_NULL) java.lang.Long.valueOf(
                jsonParser.O()
            ) else null
        } else if ("id" == fieldName) {
            instance.id = jsonParser.U()
        } else if ("name" == fieldName) {
            instance.name = jsonParser.U()
        } else if ("start_at" == fieldName) {
            // A JSON null leaves startAt null, which eventState treats as already started.
            instance.startAt = if (jsonParser.e() !== JsonToken.VALUE_NULL) java.lang.Long.valueOf(
                jsonParser.O()
            ) else null
        } else if ("type" == fieldName) {
            // Stays 0 when the field is absent.
            instance.type = jsonParser.I()
        }
    }

    @Throws(IOException::class)
    override fun serialize(`object`: EventItem, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.O()
        }
        // Null strings and times are omitted instead of written as null; type is always written.
        if (`object`.banner != null) {
            jsonGenerator.U("banner", `object`.banner)
        }
        if (`object`.description != null) {
            jsonGenerator.U("desc", `object`.description)
        }
        if (`object`.endAt != null) {
            jsonGenerator.I(`object`.endAt!!, "end_at")
        }
        if (`object`.id != null) {
            jsonGenerator.U("id", `object`.id)
        }
        if (`object`.name != null) {
            jsonGenerator.U("name", `object`.name)
        }
        if (`object`.startAt != null) {
            jsonGenerator.I(`object`.startAt!!, "start_at")
        }
        jsonGenerator.C(`object`.type, "type")
        if (writeStartAndEnd) {
            jsonGenerator.f()
        }
    }
}
