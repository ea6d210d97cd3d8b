package com.norsalix.art.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import com.ixvonix.lib.StringBuilders

class `HotWords$$JsonObjectMapper` : JsonMapper<HotWords>() {
    override fun parse(jp: JsonParser): HotWords? {
        val instance = HotWords()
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

    override fun parseField(instance: HotWords, fieldName: String?, jp: JsonParser) {
        when (fieldName) {
            "hot_tags" -> if (jp.currentToken == JsonToken.START_ARRAY) {
                val list = ArrayList<HotWord>()
                while (jp.nextToken() != JsonToken.END_ARRAY) {
                    hotWordMapper.parse(jp)?.let { list.add(it) }
                }
                instance.list = list
            }
        }
    }

    override fun serialize(`object`: HotWords, jGen: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jGen.writeStartObject()
        }
        `object`.list?.let {
            val iterator = StringBuilders.startArrayField(jGen, "hot_tags", it)
            while (iterator.hasNext()) {
                iterator.next()?.let { hotWordMapper.serialize(it, jGen, true) }
            }
            jGen.writeEndArray()
        }
        if (writeStartAndEnd) {
            jGen.writeEndObject()
        }
    }

    companion object {
        private val hotWordMapper: JsonMapper<HotWord> = LoganSquare.mapperFor(HotWord::class.java)
    }
}
