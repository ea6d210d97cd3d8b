/*
 * Reads and writes VoteStat as JSON with the Jackson streaming API. parse steps through the
 * object's fields and hands each one to parseField, which fills count and type and ignores any
 * other keys. serialize always writes count and writes type only when it is non-null, so the
 * parsed type stays null when the key is missing.
 */
package com.norsalix.art.model

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `VoteStat$$JsonObjectMapper` : JsonMapper<VoteStat>() {

    override fun parse(parser: JsonParser): VoteStat? {
        var voteStat = VoteStat()
        if (parser.currentToken == null) {
            parser.nextToken()
        }
        // Anything but an object, such as JSON null, is skipped and yields null instead of an
        // empty VoteStat.
        if (parser.currentToken != JsonToken.START_OBJECT) {
            parser.skipChildren()
            return null
        }
        while (parser.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName = parser.currentName
            parser.nextToken()
            parseField(voteStat, fieldName, parser)
            // Skips a nested object or array that parseField left unread, so the next token read
            // is the next field name or the closing brace.
            parser.skipChildren()
        }
        return voteStat
    }

    override fun parseField(vote: VoteStat, fieldName: String, parser: JsonParser) {
        if ("count" == fieldName) {
            vote.count = parser.valueAsInt
        } else if ("type" == fieldName) {
            // A JSON null here leaves type as null, and a number or boolean is turned into its
            // text form.
            vote.type = parser.valueAsString
        }
    }

    override fun serialize(voteStat: VoteStat, generator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            generator.writeStartObject()
        }

        generator.writeNumberField("count", voteStat.count)
        if (voteStat.type != null) {
            generator.writeStringField("type", voteStat.type)
        }
        if (writeStartAndEnd) {
            generator.writeEndObject()
        }
    }
}
