package com.norsalix.art.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `DiscoverDataInfo$$JsonObjectMapper` : JsonMapper<DiscoverDataInfo>() {
    override fun parse(jp: JsonParser): DiscoverDataInfo? {
        val instance = DiscoverDataInfo()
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

    override fun parseField(instance: DiscoverDataInfo, fieldName: String?, jp: JsonParser) {
        when (fieldName) {
            "discover_img_list" -> instance.discoverImgList = discoverImgListMapper.parse(jp)
        }
    }

    override fun serialize(`object`: DiscoverDataInfo, jGen: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jGen.writeStartObject()
        }
        `object`.discoverImgList?.let {
            jGen.writeFieldName("discover_img_list")
            discoverImgListMapper.serialize(it, jGen, true)
        }
        if (writeStartAndEnd) {
            jGen.writeEndObject()
        }
    }

    companion object {
        private val discoverImgListMapper: JsonMapper<DiscoverImgList> = LoganSquare.mapperFor(DiscoverImgList::class.java)
    }
}
