package com.norsalix.art.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import com.ixvonix.lib.StringBuilders

class `DiscoverImgList$$JsonObjectMapper` : JsonMapper<DiscoverImgList>() {
    override fun parse(jp: JsonParser): DiscoverImgList? {
        val instance = DiscoverImgList()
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

    override fun parseField(instance: DiscoverImgList, fieldName: String?, jp: JsonParser) {
        when (fieldName) {
            "high_correlation" -> if (jp.currentToken == JsonToken.START_ARRAY) {
                val list = ArrayList<PaintingTaskBrief>()
                while (jp.nextToken() != JsonToken.END_ARRAY) {
                    paintingTaskBriefMapper.parse(jp)?.let { list.add(it) }
                }
                instance.highCorrelation = list
            }
            "medium_correlation" -> if (jp.currentToken == JsonToken.START_ARRAY) {
                val list = ArrayList<PaintingTaskBrief>()
                while (jp.nextToken() != JsonToken.END_ARRAY) {
                    paintingTaskBriefMapper.parse(jp)?.let { list.add(it) }
                }
                instance.mediumCorrelation = list
            }
        }
    }

    override fun serialize(`object`: DiscoverImgList, jGen: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jGen.writeStartObject()
        }
        `object`.highCorrelation?.let {
            val iterator = StringBuilders.startArrayField(jGen, "high_correlation", it)
            while (iterator.hasNext()) {
                iterator.next()?.let { paintingTaskBriefMapper.serialize(it, jGen, true) }
            }
            jGen.writeEndArray()
        }
        `object`.mediumCorrelation?.let {
            val iterator = StringBuilders.startArrayField(jGen, "medium_correlation", it)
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
