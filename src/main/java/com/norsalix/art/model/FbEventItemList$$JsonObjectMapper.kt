package com.norsalix.art.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import com.ixvonix.lib.StringBuilders

class `FbEventItemList$$JsonObjectMapper` : JsonMapper<FbEventItemList>() {
    override fun parse(jp: JsonParser): FbEventItemList? {
        val instance = FbEventItemList()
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

    override fun parseField(instance: FbEventItemList, fieldName: String?, jp: JsonParser) {
        when (fieldName) {
            "event_list" -> if (jp.currentToken == JsonToken.START_ARRAY) {
                val list = ArrayList<FbEventItem>()
                while (jp.nextToken() != JsonToken.END_ARRAY) {
                    fbEventItemMapper.parse(jp)?.let { list.add(it) }
                }
                instance.list = list
            }
        }
    }

    override fun serialize(`object`: FbEventItemList, jGen: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jGen.writeStartObject()
        }
        `object`.list?.let {
            val iterator = StringBuilders.startArrayField(jGen, "event_list", it)
            while (iterator.hasNext()) {
                iterator.next()?.let { fbEventItemMapper.serialize(it, jGen, true) }
            }
            jGen.writeEndArray()
        }
        if (writeStartAndEnd) {
            jGen.writeEndObject()
        }
    }

    companion object {
        private val fbEventItemMapper: JsonMapper<FbEventItem> = LoganSquare.mapperFor(FbEventItem::class.java)
    }
}
