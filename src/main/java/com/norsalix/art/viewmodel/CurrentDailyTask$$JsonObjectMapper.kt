package com.norsalix.art.viewmodel

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `CurrentDailyTask$$JsonObjectMapper` : JsonMapper<CurrentDailyTask>() {
    override fun parse(jp: JsonParser): CurrentDailyTask? {
        val instance = CurrentDailyTask()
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

    override fun parseField(instance: CurrentDailyTask, fieldName: String?, jp: JsonParser) {
        when (fieldName) {
            "date" -> instance.date = jp.getValueAsString("")
            "count" -> instance.count = jp.valueAsLong
        }
    }

    override fun serialize(`object`: CurrentDailyTask, jGen: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jGen.writeStartObject()
        }
        jGen.writeStringField("date", `object`.date)
        jGen.writeNumberField("count", `object`.count)
        if (writeStartAndEnd) {
            jGen.writeEndObject()
        }
    }
}
