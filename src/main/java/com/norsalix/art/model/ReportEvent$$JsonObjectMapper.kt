/*
 * Converts ReportEvent to and from JSON for LoganSquare. parse reads one object and routes each
 * key to parseField, which sets content, date, name or uId, with uId read from the key "uuid". The
 * value of any other key is skipped whole. serialize writes each string only when it is present
 * and always writes date.
 */
package com.norsalix.art.model

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonToken

class `ReportEvent$$JsonObjectMapper` : JsonMapper<ReportEvent>() {
    override fun parse(g: JsonParser): ReportEvent? {
        var instance = ReportEvent()
        if (g.currentToken() == null) {
            g.nextToken()
        }
        if (g.currentToken() != JsonToken.START_OBJECT) {
            g.skipChildren()
            return null
        }
        // Calling skipChildren after parseField moves past a nested object or array, so a key
        // holding such a value does not throw the loop off.
        while (g.nextToken() != JsonToken.END_OBJECT) {
            var fieldName = g.currentName()
            g.nextToken()
            parseField(instance, fieldName, g)
            g.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: ReportEvent, fieldName: String?, g: JsonParser) {
        if ("content".equals(fieldName)) {
            instance.content = g.valueAsString()
        } else if ("date".equals(fieldName)) {
            // valueAsLong gives 0 when the value cannot be read as a long.
            instance.date = g.valueAsLong()
        } else if ("name".equals(fieldName)) {
            instance.name = g.valueAsString()
        } else if ("uuid".equals(fieldName)) {
            instance.uId = g.valueAsString()
        }
    }

    /**
     * The output order is always content, date, name, uuid, whatever order the input used.
     */
    override fun serialize(instance: ReportEvent, g: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            g.writeStartObject()
        }
        if (instance.content != null) {
            g.writeStringField("content", instance.content)
        }
        g.writeNumberField("date", instance.date)
        if (instance.name != null) {
            g.writeStringField("name", instance.name)
        }
        if (instance.uId != null) {
            g.writeStringField("uuid", instance.uId)
        }
        if (writeStartAndEnd) {
            g.writeEndObject()
        }
    }
}
