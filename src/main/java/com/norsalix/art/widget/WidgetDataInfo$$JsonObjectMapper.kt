package com.norsalix.art.widget

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `WidgetDataInfo$$JsonObjectMapper` : JsonMapper<WidgetDataInfo>() {
    override fun parse(jp: JsonParser): WidgetDataInfo? {
        val instance = WidgetDataInfo()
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

    override fun parseField(instance: WidgetDataInfo, fieldName: String?, jp: JsonParser) {
        when (fieldName) {
            "id" -> instance.id = jp.valueAsInt
        }
    }

    override fun serialize(`object`: WidgetDataInfo, jGen: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jGen.writeStartObject()
        }
        jGen.writeNumberField("id", `object`.id)
        if (writeStartAndEnd) {
            jGen.writeEndObject()
        }
    }
}
