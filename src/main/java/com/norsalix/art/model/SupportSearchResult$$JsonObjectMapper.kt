/*
 * Maps SupportSearchResult to and from a JSON object whose only recognised key is "result", read
 * as an integer; every other field is skipped.
 */
package com.norsalix.art.model

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException

class `SupportSearchResult$$JsonObjectMapper` : JsonMapper<SupportSearchResult>() {

    @Throws(IOException::class)
    override fun parse(jsonParser: JsonParser): SupportSearchResult? {
        var instance: SupportSearchResult? = SupportSearchResult()
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }

        // Non-object input returns null instead of an instance, so callers get null for a bare
        // number or array.
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }

        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            // Skips any nested object or array under a key that parseField does not recognise.
            jsonParser.skipChildren()
        }
        return instance
    }

    @Throws(IOException::class)
    override fun parseField(instance: SupportSearchResult?, fieldName: String?, jsonParser: JsonParser) {
        if ("result" == fieldName) {
            // valueAsInt gives 0 for values it cannot convert, so "result": null ends up the same
            // as the default.
            instance!!.result = jsonParser.valueAsInt
        }
    }

    @Throws(IOException::class)
    override fun serialize(`object`: SupportSearchResult, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }

        // Always written, so a default instance serializes as {"result":0}.
        jsonGenerator.writeNumberField("result", `object`.result)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
