/*
 * Maps EventReport to and from JSON with the one-letter keys c, l, n, p, u and v. The "l" object
 * of report items by key goes through the ReportEventItem mapper. parse starts from a report with
 * its defaults and overwrites only the fields that appear. serialize writes c, l, n, p, u and v in
 * that order, and it skips null strings and a null map.
 */
package com.norsalix.art.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `EventReport$$JsonObjectMapper` : JsonMapper<EventReport>() {

    companion object {
        private val reportEventItemMapper: JsonMapper<ReportEventItem> = LoganSquare.mapperFor(ReportEventItem::class.java)
    }

    override fun parse(jsonParser: JsonParser): EventReport? {
        val eventReport = EventReport()

        if (jsonParser.currentToken()== null) {
            jsonParser.nextToken()
        }
        if (jsonParser.currentToken()!= JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }

        while (jsonParser.nextToken()!= JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName()
            jsonParser.nextToken()
            parseField(eventReport, fieldName, jsonParser)
            // Steps over any object or array left unread under a key this mapper does not handle.
            jsonParser.skipChildren()
        }

        return eventReport
    }

    override fun parseField(eventReport: EventReport, fieldName: String?, jsonParser: JsonParser) {
        if ("c" == fieldName) {
            eventReport.country = jsonParser.valueAsString()
        } else if ("l" == fieldName) {
            if (jsonParser.currentToken()== JsonToken.START_OBJECT) {
                // Parsed entries go into a HashMap, so after parsing the map no longer keeps the
                // insertion order of the LinkedHashMap default.
                val eventItems = HashMap<String, ReportEventItem?>()
                while (jsonParser.nextToken()!= JsonToken.END_OBJECT) {
                    val key = jsonParser.currentName()
                    jsonParser.nextToken()
                    // A key whose value is JSON null is kept as an entry with a null value rather
                    // than dropped. For example, {"a": null, "b": {...}} gives two entries.
                    if (jsonParser.currentToken()== JsonToken.VALUE_NULL) {
                        eventItems[key] = null
                    } else {
                        val value = reportEventItemMapper.parse(jsonParser)
                        eventItems[key] = value
                    }
                }
                eventReport.events = eventItems
            } else {
                // A value that is not an object, such as null or a string, replaces the events
                // with an empty map.
                eventReport.events = HashMap()
            }
        } else if ("n" == fieldName) {
            eventReport.packageName = jsonParser.valueAsString()
        } else if ("p" == fieldName) {
            eventReport.platform = jsonParser.valueAsString()
        } else if ("u" == fieldName) {
            eventReport.uid = jsonParser.valueAsString()
        } else if ("v" == fieldName) {
            // Jackson's int accessor gives 0 when the value cannot be read as a number.
            eventReport.version = jsonParser.valueAsInt()
        }
    }

    override fun serialize(eventReport: EventReport, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }

        if (eventReport.country != null) {
            jsonGenerator.writeStringField("c", eventReport.country)
        }
        val events = eventReport.events
        if (events != null) {
            jsonGenerator.writeFieldName("l")
            jsonGenerator.writeStartObject()
            for ((key, value) in events) {
                if (value != null) {
                    jsonGenerator.writeFieldName(key.toString())
                    reportEventItemMapper.serialize(value, jsonGenerator, true)
                } else {
                    // Null entries are written as the key with a null value, so they come back as
                    // null entries when parsed.
                    jsonGenerator.writeStringField(key.toString(), null)
                }
            }
            jsonGenerator.writeEndObject()
        }
        if (eventReport.packageName != null) {
            jsonGenerator.writeStringField("n", eventReport.packageName)
        }
        if (eventReport.platform != null) {
            jsonGenerator.writeStringField("p", eventReport.platform)
        }
        if (eventReport.uid != null) {
            jsonGenerator.writeStringField("u", eventReport.uid)
        }
        // The version is written even when it is 0.
        jsonGenerator.writeNumberField("v", eventReport.version)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
