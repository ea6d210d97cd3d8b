package com.norsalix.art.request

import com.bluelinelabs.logansquare.JsonMapper
import com.norsalix.art.model.*
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonToken

// LoganSquare resolves this mapper by its class name
class `RequestManager$Error$$JsonObjectMapper` : JsonMapper<RequestManager.Error>() {
    /**
     * With writeStartAndEnd false, only the fields are written, so a caller can place them inside
     * an enclosing object.
     */
    override fun serialize(`object`: RequestManager.Error, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }

        jsonGenerator.writeNumberField(
                "errorCode", `object`.errorCode)
        // errorCode is always written, but errorMsg is left out when null.
        `object`.errorMsg?.let { value ->
            jsonGenerator.writeStringField("errorMsg", value)
        }

        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }

    override fun parse(parser: JsonParser): RequestManager.Error? {
        val `object` = RequestManager.Error()
        if (parser.currentToken() == null) {
            parser.nextToken()
        }

        // Any input that does not open with an object yields null rather than a partly filled
        // Error.
        if (parser.currentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren()
            return null
        }

        while (parser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = parser.currentName()
            parser.nextToken()
            parseField(`object`, fieldName, parser)
            parser.skipChildren()
        }
        return `object`
    }

    /**
     * Field names other than these two are ignored.
     */
    override fun parseField(`object`: RequestManager.Error, fieldName: String, parser: JsonParser) {
        if ("errorCode" == fieldName) {
            `object`.errorCode = parser.valueAsInt()
        } else if ("errorMsg" == fieldName) {
            `object`.errorMsg = parser.valueAsString()
        }
    }
}
