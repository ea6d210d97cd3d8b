package com.norsalix.art.model

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `HotWord$$JsonObjectMapper` : JsonMapper<HotWord>() {
    override fun parse(jp: JsonParser): HotWord? {
        val instance = HotWord()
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

    override fun parseField(instance: HotWord, fieldName: String?, jp: JsonParser) {
        when (fieldName) {
            "text" -> instance.text = jp.getValueAsString("")
            "word" -> instance.word = jp.getValueAsString("")
        }
    }

    override fun serialize(`object`: HotWord, jGen: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jGen.writeStartObject()
        }
        jGen.writeStringField("text", `object`.text)
        jGen.writeStringField("word", `object`.word)
        if (writeStartAndEnd) {
            jGen.writeEndObject()
        }
    }
}
