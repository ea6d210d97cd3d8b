package com.norsalix.art.model

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException

class `ServerData$$JsonObjectMapper` : JsonMapper<ServerData>() {

    @Throws(IOException::class)
    override fun parse(jsonParser: JsonParser): ServerData? {
        // Defaults to timestamp 0 when the key is absent.
        val result = ServerData()
        if (jsonParser.e() == null) {
            jsonParser.Y()
        }
        // Input not positioned on an object start yields null.
        if (jsonParser.e() != JsonToken.START_OBJECT) {
            jsonParser.b0()
            return null
        }
        while (jsonParser.Y() !== JsonToken.END_OBJECT) {
            val fieldName = jsonParser.d()
            jsonParser.Y()
            parseField(result, fieldName, jsonParser)
            jsonParser.b0()
        }
        return result
    }

    @Throws(IOException::class)
    override fun parseField(result: ServerData, fieldName: String, jsonParser: JsonParser) {
        if ("timestamp" == fieldName) {
            result.timestamp = jsonParser.O()
        }
    }

    @Throws(IOException::class)
    override fun serialize(`object`: ServerData, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.O()
        }
        // timestamp is written unconditionally, including the default 0.
        jsonGenerator.I(`object`.timestamp, "timestamp")
        if (writeStartAndEnd) {
            jsonGenerator.f()
        }
    }
}
