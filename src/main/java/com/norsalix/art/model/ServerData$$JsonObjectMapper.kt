/*
 * Converts ServerData to and from JSON, and timestamp is its only key. parse walks the object the
 * same way as SearchResult's mapper and skips unknown keys, while serialize always writes
 * timestamp, even when it is 0.
 */
package com.norsalix.art.model

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException

class `ServerData$$JsonObjectMapper` : JsonMapper<ServerData>() {

    @Throws(IOException::class)
    override fun parse(jsonParser: JsonParser): ServerData? {
        val result = ServerData()
        if (jsonParser.currentToken() == null) {
            jsonParser.nextToken()
        }
        // Non-object input is skipped and gives null.
        if (jsonParser.currentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName()
            jsonParser.nextToken()
            parseField(result, fieldName, jsonParser)
            jsonParser.skipChildren()
        }
        return result
    }

    @Throws(IOException::class)
    override fun parseField(result: ServerData, fieldName: String, jsonParser: JsonParser) {
        if ("timestamp" == fieldName) {
            // A null or non-numeric value reads as 0, which getDate treats as having no timestamp.
            result.timestamp = jsonParser.valueAsLong()
        }
    }

    @Throws(IOException::class)
    override fun serialize(`object`: ServerData, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        jsonGenerator.writeNumberField("timestamp", `object`.timestamp)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
