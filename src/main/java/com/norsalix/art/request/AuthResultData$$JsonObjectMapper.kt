package com.norsalix.art.request

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `AuthResultData$$JsonObjectMapper` : JsonMapper<AuthResultData>() {
    override fun parse(jp: JsonParser): AuthResultData? {
        val instance = AuthResultData()
        if (jp.currentToken == null) {
            jp.nextToken()
        }
        if (jp.currentToken != JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jp.currentName
            jp.nextToken()
            parseField(instance, fieldName, jp)
            jp.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: AuthResultData, fieldName: String?, jp: JsonParser) {
        when (fieldName) {
            "data" -> instance.data = jp.getValueAsString(null)
        }
    }

    override fun serialize(`object`: AuthResultData, jGen: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jGen.writeStartObject()
        }
        `object`.data?.let { jGen.writeStringField("data", it) }
        if (writeStartAndEnd) {
            jGen.writeEndObject()
        }
    }
}
