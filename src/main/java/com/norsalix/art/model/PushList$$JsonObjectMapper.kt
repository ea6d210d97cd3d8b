/*
 * Maps PushList to and from JSON, but handles none of its properties. parse accepts an object,
 * skips every field and returns a PushList with its default empty pushList. serialize writes at
 * most an empty object.
 */
package com.norsalix.art.model

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

// @formatter:off
class `PushList$$JsonObjectMapper` : JsonMapper<PushList>() {

    override fun parse(jp: JsonParser): PushList? {
        val instance = PushList()
        if (jp.currentToken() == null) {
            jp.nextToken()
        }
        if (jp.currentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jp.currentName()
            jp.nextToken()
            parseField(instance, fieldName, jp)
            jp.skipChildren()
        }
        return instance
    }

    /**
     * With no branches, every field, pushList included, is skipped unread by parse.
     */
    override fun parseField(instance: PushList, fieldName: String, jp: JsonParser) {
    }

    /**
     * When writeStartAndEnd is false, nothing at all is written.
     */
    override fun serialize(`object`: PushList, jgen: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jgen.writeStartObject()
        }
        if (writeStartAndEnd) {
            jgen.writeEndObject()
        }
    }
}
// @formatter:on
