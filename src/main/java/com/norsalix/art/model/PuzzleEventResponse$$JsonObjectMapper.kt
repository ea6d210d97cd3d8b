package com.norsalix.art.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `PuzzleEventResponse$$JsonObjectMapper` : JsonMapper<PuzzleEventResponse>() {

    /**
     * The nested mapper is looked up once and shared by parse and serialize.
     */
    companion object {
        private val PUZZLE_EVENT_INFO_MAPPER = LoganSquare.mapperFor<PuzzleEventInfo>(PuzzleEventInfo::class.java)
    }

    override fun parse(jsonParser: JsonParser): PuzzleEventResponse? {
        var `instance` = PuzzleEventResponse()
        if (jsonParser.e() == null) {
            jsonParser.Y()
        }
        // A root that is an array or a literal returns null, not an empty response.
        if (jsonParser.e() !== JsonToken.START_OBJECT) {
            jsonParser.b0()
            return null
        }
        while (jsonParser.Y() !== JsonToken.END_OBJECT) {
            val fieldName = jsonParser.d()
            jsonParser.Y()
            parseField(`instance`, fieldName, jsonParser)
            jsonParser.b0()
        }
        return `instance`
    }

    override fun parseField(instance: PuzzleEventResponse, fieldName: String, jsonParser: JsonParser) {
        // Keys other than "event" are ignored.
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
            jsonGenerator.O()
        }
        // A null puzzleEventInfo leaves out the "event" key entirely rather than writing JSON
        // null.
        if (`object`.puzzleEventInfo != null) {
            jsonGenerator.i("event")
            // Passing true writes the nested value as a complete object under the key.
            PUZZLE_EVENT_INFO_MAPPER.serialize(`object`.puzzleEventInfo, jsonGenerator, true)
        }
        if (writeStartAndEnd) {
            jsonGenerator.f()
        }
    }
}
