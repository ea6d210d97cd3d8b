/*
 * Maps a BadgeEventResponse to and from JSON, where the only key read or written is event and its
 * value goes through a shared BadgeEventInfo mapper. Other keys are skipped whole, and input that
 * is not an object yields null instead of a response. The static mapper is looked up once through
 * LoganSquare and reused by every call.
 */
package com.norsalix.art.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonToken

class `BadgeEventResponse$$JsonObjectMapper` : JsonMapper<BadgeEventResponse>() {
    override fun parse(parser: JsonParser): BadgeEventResponse? {
        var instance: BadgeEventResponse? = BadgeEventResponse()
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
            // parseField has to leave the parser on the last token of what it read, so that
            // skipChildren and the next nextToken land on the following key.
            parseField(instance!!, fieldName, parser)
            parser.skipChildren()
        }
        return instance
    }

    override fun parseField(
        instance: BadgeEventResponse,
        fieldName: String,
        jsonParser: JsonParser
    ) {
        if ("event" == fieldName) {
            // Parsing is left entirely to the BadgeEventInfo mapper; its result, null included,
            // replaces the default.
            instance.badgeEventInfo =
                    sSimpleModel_BadgeEventInfo_jsonObjectMapper.parse(jsonParser)
        }
    }

    override fun serialize(
            `object`: BadgeEventResponse,
            jsonGenerator: JsonGenerator,
            writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        // A null badgeEventInfo writes nothing, so with writeStartAndEnd the output is an empty
        // object.
        if (`object`.badgeEventInfo != null) {
            jsonGenerator.writeFieldName("event")
            sSimpleModel_BadgeEventInfo_jsonObjectMapper.serialize(
                    `object`.badgeEventInfo,
                    jsonGenerator,
                    true
            )
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }

    companion object {
        private val sSimpleModel_BadgeEventInfo_jsonObjectMapper: JsonMapper<BadgeEventInfo> =
                LoganSquare.mapperFor(BadgeEventInfo::class.java)
    }
}
