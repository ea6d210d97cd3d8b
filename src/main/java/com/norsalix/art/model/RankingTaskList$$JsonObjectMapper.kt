package com.norsalix.art.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import com.ixvonix.lib.StringBuilders

class `RankingTaskList$$JsonObjectMapper` : JsonMapper<RankingTaskList>() {
    override fun parse(jp: JsonParser): RankingTaskList? {
        val instance = RankingTaskList()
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

    override fun parseField(instance: RankingTaskList, fieldName: String?, jp: JsonParser) {
        when (fieldName) {
            "key" -> instance.key = jp.getValueAsString(null)
            "name" -> instance.name = jp.getValueAsString(null)
            "res_list" -> if (jp.currentToken == JsonToken.START_ARRAY) {
                val list = ArrayList<PaintingTaskBrief>()
                while (jp.nextToken() != JsonToken.END_ARRAY) {
                    paintingTaskBriefMapper.parse(jp)?.let { list.add(it) }
                }
                instance.resources = list
            }
        }
    }

    override fun serialize(`object`: RankingTaskList, jGen: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jGen.writeStartObject()
        }
        `object`.key?.let { jGen.writeStringField("key", it) }
        `object`.name?.let { jGen.writeStringField("name", it) }
        `object`.resources?.let {
            val iterator = StringBuilders.startArrayField(jGen, "res_list", it)
            while (iterator.hasNext()) {
                iterator.next()?.let { paintingTaskBriefMapper.serialize(it, jGen, true) }
            }
            jGen.writeEndArray()
        }
        if (writeStartAndEnd) {
            jGen.writeEndObject()
        }
    }

    companion object {
        private val paintingTaskBriefMapper: JsonMapper<PaintingTaskBrief> = LoganSquare.mapperFor(PaintingTaskBrief::class.java)
    }
}
