package com.norsalix.art.database.entity

import com.bluelinelabs.logansquare.JsonMapper

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

/**
 * LoganSquare mapper of ExecuteState, the form the row takes in a cloud save; its keys are the column names.
 */
class `ExecuteState$$JsonObjectMapper` : JsonMapper<ExecuteState>() {
    override fun parse(jp: JsonParser): ExecuteState? {
        val instance = ExecuteState()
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

    override fun parseField(instance: ExecuteState, fieldName: String, jp: JsonParser) {
        when (fieldName) {
            "id" -> instance.id = jp.valueAsString
            "executed_regions" -> instance.executedSectionsInfo = jp.valueAsString
            "status" -> instance.status = jp.valueAsString
            "updated_time" -> instance.updateTime = jp.valueAsLong
            "section_count" -> instance.totalCount = jp.valueAsInt
            "seconds" -> instance.seconds = jp.valueAsInt
            "lock_color" -> instance.needLockColor = jp.valueAsInt
        }
    }

    override fun serialize(data: ExecuteState, gen: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            gen.writeStartObject()
        }
        data.id?.let { gen.writeStringField("id", it) }
        data.executedSectionsInfo?.let { gen.writeStringField("executed_regions", it) }
        data.status?.let { gen.writeStringField("status", it) }
        gen.writeNumberField("updated_time", data.updateTime)
        gen.writeNumberField("section_count", data.totalCount)
        gen.writeNumberField("seconds", data.seconds)
        gen.writeNumberField("lock_color", data.needLockColor)
        if (writeStartAndEnd) {
            gen.writeEndObject()
        }
    }
}
