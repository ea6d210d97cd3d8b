/*
 * Reads and writes PuzzleEventResponse as JSON, mapping only the "event" member through a shared
 * PuzzleEventInfo mapper. parse checks that it is at an object, then hands each member's value to
 * parseField and skips whatever that left unread; serialize writes the event only when it is set.
 */
package com.norsalix.art.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `PuzzleEventResponse$$JsonObjectMapper` : JsonMapper<PuzzleEventResponse>() {

    companion object {
        /**
         * Looked up once for the class and reused by both parse and serialize.
         */
        private val PUZZLE_EVENT_INFO_MAPPER = LoganSquare.mapperFor<PuzzleEventInfo>(PuzzleEventInfo::class.java)
    }

    override fun parse(jsonParser: JsonParser): PuzzleEventResponse? {
        var `instance` = PuzzleEventResponse()
        if (jsonParser.currentToken() == null) {
            jsonParser.nextToken()
        }
        if (jsonParser.currentToken() !== JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName()
            jsonParser.nextToken()
            parseField(`instance`, fieldName, jsonParser)
            jsonParser.skipChildren()
        }
        return `instance`
    }

    override fun parseField(instance: PuzzleEventResponse, fieldName: String, jsonParser: JsonParser) {
        // Members with any other name fall through and are skipped by parse.
        if ("event" == fieldName) {
            instance.puzzleEventInfo = PUZZLE_EVENT_INFO_MAPPER.parse(jsonParser)
        }
    }

    override fun serialize(
        `object`: PuzzleEventResponse,
        jsonGenerator: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        // A null event is left out entirely rather than written as JSON null, so parsing the
        // output leaves it null again.
        if (`object`.puzzleEventInfo != null) {
            jsonGenerator.writeFieldName("event")
            PUZZLE_EVENT_INFO_MAPPER.serialize(`object`.puzzleEventInfo, jsonGenerator, true)
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
