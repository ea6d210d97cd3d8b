/*
 * Reads and writes NewsReward as a JSON object with two numeric fields, type and value, using
 * Jackson's streaming parser and generator under LoganSquare's JsonMapper contract. parse walks
 * the object's fields and hands each one to parseField, which ignores unknown names. serialize
 * writes both numbers and adds the enclosing braces only when writeStartAndEnd is true.
 */
package com.norsalix.art.model

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `NewsReward$$JsonObjectMapper` : JsonMapper<NewsReward>() {
    override fun parse(jp: JsonParser): NewsReward? {
        val instance = NewsReward()
        if (jp.currentToken() == null) {
            jp.nextToken()
        }
        // Any value that is not an object, including JSON null, is skipped and gives null rather
        // than a default NewsReward.
        if (jp.currentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            val fieldName: String = jp.currentName()
            jp.nextToken()
            parseField(instance, fieldName, jp)
            // If parseField did not consume a nested object or array value, skipChildren steps
            // past it, so the next nextToken lands on a field name.
            jp.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: NewsReward, fieldName: String, jp: JsonParser) {
        if ("type".equals(fieldName)) {
            instance.type = jp.valueAsInt()
        } else if ("value".equals(fieldName)) {
            instance.value = jp.valueAsInt()
        }
    }

    override fun serialize(`object`: NewsReward, jGen: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jGen.writeStartObject()
        }
        jGen.writeNumberField("type", `object`.type)
        jGen.writeNumberField("value", `object`.value)
        if (writeStartAndEnd) {
            jGen.writeEndObject()
        }
    }
}
