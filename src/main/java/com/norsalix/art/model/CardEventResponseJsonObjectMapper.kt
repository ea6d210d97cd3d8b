/*
 * Converts CardEventResponse to and from JSON with Jackson streaming. parse checks for an object
 * and sends each field to parseField. parseField passes the event value to a shared CardEventInfo
 * mapper. serialize writes the nested object back through that mapper, inside its own braces or
 * without them.
 */
package com.norsalix.art.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `CardEventResponse$$JsonObjectMapper` : JsonMapper<CardEventResponse>() {
    public override fun parse(parser: JsonParser): CardEventResponse? {
        val cardEventResponse = CardEventResponse()
        if (parser.currentToken() == null) {
            parser.nextToken()
        }
        if (parser.currentToken() !== JsonToken.START_OBJECT) {
            parser.skipChildren()
            return null
        }
        while (parser.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName: String? = parser.currentName()
            parser.nextToken()
            parseField(cardEventResponse, fieldName, parser)
            // This skips nested content of unknown fields so the loop lands on the next field
            // name.
            parser.skipChildren()
        }
        return cardEventResponse
    }

    public override fun parseField(
        cardEventResponse: CardEventResponse?,
        fieldName: String?,
        parser: JsonParser?
    ) {
        if ("event".equals(fieldName)) {
            // Whatever value sits under event goes to the CardEventInfo mapper, and its result
            // replaces cardEventInfo.
            cardEventResponse!!.cardEventInfo = COM_PIXEL_ART_MODEL_CARDEVENTINFO__JSONOBJECTMAPPER.parse(parser)
        }
    }

    public override fun serialize(
        cardEventResponse: CardEventResponse?,
        generator: JsonGenerator?,
        includeStartAndEndObject: Boolean
    ) {
        if (includeStartAndEndObject) {
            generator!!.writeStartObject()
        }
        // A null cardEventInfo leaves the event key out entirely instead of writing JSON null.
        if (cardEventResponse!!.cardEventInfo != null) {
            generator!!.writeFieldName("event")
            // Passing true makes the nested mapper open and close its own object after the field
            // name.
            COM_PIXEL_ART_MODEL_CARDEVENTINFO__JSONOBJECTMAPPER.serialize(
                cardEventResponse.cardEventInfo,
                generator, true
            )
        }
        if (includeStartAndEndObject) {
            generator!!.writeEndObject()
        }
    }

    companion object {
        private val COM_PIXEL_ART_MODEL_CARDEVENTINFO__JSONOBJECTMAPPER: JsonMapper<CardEventInfo> =
            LoganSquare.mapperFor<CardEventInfo>(CardEventInfo::class.java)
    }
}
