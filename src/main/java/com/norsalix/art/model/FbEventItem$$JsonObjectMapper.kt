package com.norsalix.art.model

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `FbEventItem$$JsonObjectMapper` : JsonMapper<FbEventItem>() {
    override fun parse(jp: JsonParser): FbEventItem? {
        val instance = FbEventItem()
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

    override fun parseField(instance: FbEventItem, fieldName: String?, jp: JsonParser) {
        when (fieldName) {
            "brief" -> instance.brief = jp.getValueAsString(null)
            "button_text" -> instance.button_text = jp.getValueAsString(null)
            "description" -> instance.description = jp.getValueAsString(null)
            "img" -> instance.img = jp.getValueAsString(null)
            "key" -> instance.key = jp.getValueAsString(null)
            "link" -> instance.link = jp.getValueAsString(null)
        }
    }

    override fun serialize(`object`: FbEventItem, jGen: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jGen.writeStartObject()
        }
        `object`.brief?.let { jGen.writeStringField("brief", it) }
        `object`.button_text?.let { jGen.writeStringField("button_text", it) }
        `object`.description?.let { jGen.writeStringField("description", it) }
        `object`.img?.let { jGen.writeStringField("img", it) }
        `object`.key?.let { jGen.writeStringField("key", it) }
        `object`.link?.let { jGen.writeStringField("link", it) }
        if (writeStartAndEnd) {
            jGen.writeEndObject()
        }
    }
}
