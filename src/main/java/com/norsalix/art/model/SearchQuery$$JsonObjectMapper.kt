package com.norsalix.art.model

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import com.ixvonix.lib.StringBuilders

class `SearchQuery$$JsonObjectMapper` : JsonMapper<SearchQuery>() {
    override fun parse(jp: JsonParser): SearchQuery? {
        val instance = SearchQuery()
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

    override fun parseField(instance: SearchQuery, fieldName: String?, jp: JsonParser) {
        when (fieldName) {
            "keyword" -> instance.keyword = jp.getValueAsString("")
            "myWork" -> if (jp.currentToken == JsonToken.START_ARRAY) {
                val list = ArrayList<String>()
                while (jp.nextToken() != JsonToken.END_ARRAY) {
                    jp.getValueAsString(null)?.let { list.add(it) }
                }
                instance.myWork = list
            }
        }
    }

    override fun serialize(`object`: SearchQuery, jGen: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jGen.writeStartObject()
        }
        jGen.writeStringField("keyword", `object`.keyword)
        `object`.myWork?.let {
            val iterator = StringBuilders.startArrayField(jGen, "myWork", it)
            while (iterator.hasNext()) {
                iterator.next()?.let { jGen.writeString(it) }
            }
            jGen.writeEndArray()
        }
        if (writeStartAndEnd) {
            jGen.writeEndObject()
        }
    }
}
