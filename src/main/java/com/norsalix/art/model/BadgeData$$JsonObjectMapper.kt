/*
 * Maps a BadgeData wrapper to and from JSON, reading and writing only its badge key and handing
 * the nested object to a shared Badge mapper. parse steps past every other key and returns null
 * when the stream is not at an object. serialize writes the key name itself and lets the Badge
 * mapper write the braces and fields of the nested object.
 */
package com.norsalix.art.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonToken

class `BadgeData$$JsonObjectMapper` : JsonMapper<BadgeData>() {
    override fun parse(parser: JsonParser): BadgeData? {
        var instance: BadgeData? = BadgeData()
        if (parser.currentToken() == null) {
            parser.nextToken()
        }
        if (parser.currentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren()
            return null
        }
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = parser.currentName()
            parser.nextToken()
            // Each value is either consumed by parseField or skipped by skipChildren, so the loop
            // stops at this object's own end.
            parseField(instance!!, fieldName, parser)
            parser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: BadgeData, fieldName: String, jsonParser: JsonParser) {
        if ("badge" == fieldName) {
            // For a badge value that is not an object, such as null, the Badge mapper returns
            // null, so badge ends up null.
            instance.badge = sSimpleModel_Badge_jsonObjectMapper.parse(jsonParser)
        }
    }

    override fun serialize(
            `object`: BadgeData,
            jsonGenerator: JsonGenerator,
            writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        if (`object`.badge != null) {
            // The key must be written before the nested object, and true makes the Badge mapper
            // open and close that object.
            jsonGenerator.writeFieldName("badge")
            sSimpleModel_Badge_jsonObjectMapper.serialize(`object`.badge, jsonGenerator, true)
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }

    companion object {
        private val sSimpleModel_Badge_jsonObjectMapper: JsonMapper<Badge> =
                LoganSquare.mapperFor(Badge::class.java)
    }
}
