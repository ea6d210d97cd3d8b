package com.norsalix.art.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `EasterEventResponse$$JsonObjectMapper` : JsonMapper<EasterEventResponse>() {
    override fun parse(jp: JsonParser): EasterEventResponse? {
        val instance = EasterEventResponse()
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

    override fun parseField(instance: EasterEventResponse, fieldName: String?, jp: JsonParser) {
        when (fieldName) {
            "event" -> instance.eventItem = eventItemMapper.parse(jp)
        }
    }

    override fun serialize(`object`: EasterEventResponse, jGen: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jGen.writeStartObject()
        }
        `object`.eventItem?.let {
            jGen.writeFieldName("event")
            eventItemMapper.serialize(it, jGen, true)
        }
        if (writeStartAndEnd) {
            jGen.writeEndObject()
        }
    }

    companion object {
        private val eventItemMapper: JsonMapper<EventItem> = LoganSquare.mapperFor(EventItem::class.java)
    }
}
