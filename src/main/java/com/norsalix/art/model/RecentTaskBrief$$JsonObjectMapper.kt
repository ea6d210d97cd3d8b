/*
 * Maps RecentTaskBrief to and from JSON for LoganSquare. parse walks one object key by key and
 * hands each value to parseField, which sets id from "id" and lastOpenTime from "opened_at"; any
 * other key is skipped. For example, {"id":"a1","opened_at":1700} gives id "a1" and lastOpenTime
 * 1700.
 */
package com.norsalix.art.model

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonToken

class `RecentTaskBrief$$JsonObjectMapper` : JsonMapper<RecentTaskBrief>() {
    override fun parse(g: JsonParser): RecentTaskBrief? {
        var instance = RecentTaskBrief()
        if (g.currentToken() == null) {
            g.nextToken()
        }
        // A value that is not an object returns null rather than an instance holding defaults.
        if (g.currentToken() != JsonToken.START_OBJECT) {
            g.skipChildren()
            return null
        }
        while (g.nextToken() != JsonToken.END_OBJECT) {
            var fieldName = g.currentName()
            g.nextToken()
            parseField(instance, fieldName, g)
            g.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: RecentTaskBrief, fieldName: String?, g: JsonParser) {
        if ("id".equals(fieldName)) {
            instance.id = g.valueAsString()
        } else if ("opened_at".equals(fieldName)) {
            instance.lastOpenTime = g.valueAsLong()
        }
    }

    override fun serialize(instance: RecentTaskBrief, g: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            g.writeStartObject()
        }
        if (instance.id != null) {
            g.writeStringField("id", instance.id)
        }
        // The open time is always written, as 0 if it was never set.
        g.writeNumberField("opened_at", instance.lastOpenTime)
        if (writeStartAndEnd) {
            g.writeEndObject()
        }
    }
}
