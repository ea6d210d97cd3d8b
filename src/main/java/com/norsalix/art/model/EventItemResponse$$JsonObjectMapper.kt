/*
 * Reads and writes EventItemResponse, whose only field is the "event" object, and hands that
 * object to the EventItem mapper. parse skips unknown fields and returns null for input that is
 * not an object.
 */
package com.norsalix.art.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `EventItemResponse$$JsonObjectMapper` : JsonMapper<EventItemResponse>() {

    companion object {
        private val eventItemMapper: JsonMapper<EventItem> = LoganSquare.mapperFor(EventItem::class.java)
    }

    override fun parse(jsonParser: JsonParser): EventItemResponse? {
        val eventItemResponse = EventItemResponse()

        if (jsonParser.currentToken()== null) {
            jsonParser.nextToken()
        }
        if (jsonParser.currentToken()!= JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken()!= JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName()
            jsonParser.nextToken()
            parseField(eventItemResponse, fieldName, jsonParser)
            jsonParser.skipChildren()
        }
        return eventItemResponse
    }

    override fun parseField(eventItemResponse: EventItemResponse, fieldName: String?, jsonParser: JsonParser) {
        if ("event" == fieldName) {
            // A JSON null here reaches the EventItem mapper as a token that is not an object, so
            // it returns null and eventItem stays null.
            eventItemResponse.eventItem = eventItemMapper.parse(jsonParser)
        }
    }

    override fun serialize(eventItemResponse: EventItemResponse, jsonGenerator: JsonGenerator,
                           writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        // With no event the output is just {}, or nothing when writeStartAndEnd is false. That
        // output parses back to a response with a null event.
        if (eventItemResponse.eventItem != null) {
            jsonGenerator.writeFieldName("event")
            eventItemMapper.serialize(eventItemResponse.eventItem, jsonGenerator, true)
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
