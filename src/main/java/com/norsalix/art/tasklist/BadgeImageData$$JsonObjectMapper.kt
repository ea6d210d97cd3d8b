/*
 * Converts BadgeImageData to and from JSON with LoganSquare's streaming Jackson API. parse walks
 * the fields of one object and passes each to parseField, which fills guideGif or guideImg from
 * the "guide_gif" and "guide_img" keys and ignores any other key. serialize writes back only the
 * properties that are non-null.
 */
package com.norsalix.art.tasklist

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `BadgeImageData$$JsonObjectMapper` : JsonMapper<BadgeImageData>() {

    override fun parse(parser: JsonParser): BadgeImageData? {
        val instance = BadgeImageData()
        // A parser that has not been advanced yet is moved onto its first token, so both a fresh
        // parser and one already on a nested value work.
        if (parser.currentToken == null) { parser.nextToken() }
        // Any value that is not an object, such as JSON null or an array, is skipped whole and
        // gives null rather than an empty instance.
        if (parser.currentToken != JsonToken.START_OBJECT) {
            parser.skipChildren()
            return null
        } else {
            while (parser.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = parser.currentName
                parser.nextToken()
                parseField(instance, fieldName, parser)
                // Skips any object or array value that parseField left unread, such as the value
                // of an unknown key, so the next nextToken lands on the next field name.
                parser.skipChildren()
            }
        }
        return instance
    }

    override fun parseField(instance: BadgeImageData, fieldName: String?, parser: JsonParser) {
        when (fieldName) {
            "guide_gif" -> instance.guideGif = parser.valueAsString
            "guide_img" -> instance.guideImg = parser.valueAsString
        }
    }

    override fun serialize(`object`: BadgeImageData, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        // Passing false lets a caller write these fields inside an object it opened itself.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        `object`.guideGif?.let {
            jsonGenerator.writeStringField("guide_gif", it)
        }
        `object`.guideImg?.let {
            jsonGenerator.writeStringField("guide_img", it)
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
