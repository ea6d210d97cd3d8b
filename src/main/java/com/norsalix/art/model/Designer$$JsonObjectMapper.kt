package com.norsalix.art.model

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `Designer$$JsonObjectMapper` : JsonMapper<Designer>() {
    override fun parse(jp: JsonParser): Designer? {
        val instance = Designer()
        if (jp.currentToken() == null) {
            jp.nextToken()
        }
        if (jp.currentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            val fieldName: String = jp.currentName()
            jp.nextToken()
            parseField(instance, fieldName, jp)
            jp.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: Designer, fieldName: String, jp: JsonParser) {
        when (fieldName) {
            "avatar" -> instance.avatar = jp.getValueAsString(null)
            "id" -> instance.id = jp.getValueAsString(null)
            "info" -> instance.info = jp.getValueAsString(null)
            "name" -> instance.name = jp.getValueAsString(null)
        }
    }

    override fun serialize(`object`: Designer, jGen: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jGen.writeStartObject()
        }
        `object`.avatar?.let { jGen.writeStringField("avatar", it) }
        `object`.id?.let { jGen.writeStringField("id", it) }
        `object`.info?.let { jGen.writeStringField("info", it) }
        `object`.name?.let { jGen.writeStringField("name", it) }
        if (writeStartAndEnd) {
            jGen.writeEndObject()
        }
    }
}
