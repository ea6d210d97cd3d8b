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
            jsonGenerator.O()
        }

        jsonGenerator.C(
                `object`.errorCode, "errorCode")
        // errorCode is always written, but errorMsg is left out when null.
        `object`.errorMsg?.let { value ->
            jsonGenerator.U("errorMsg", value)
        }

        if (writeStartAndEnd) {
            jsonGenerator.f()
        }
    }

    override fun parse(parser: JsonParser): RequestManager.Error? {
        val `object` = RequestManager.Error()
        if (parser.e() == null) {
            parser.Y()
        }

        // Any input that does not open with an object yields null rather than a partly filled
        // Error.
        if (parser.e() != JsonToken.START_OBJECT) {
            parser.b0()
            return null
        }

        while (parser.Y() != JsonToken.END_OBJECT) {
            val fieldName = parser.d()
            parser.Y()
            parseField(`object`, fieldName, parser)
            parser.b0()
        }
        return `object`
    }

    /**
     * Field names other than these two are ignored.
     */
    override fun parseField(`object`: RequestManager.Error, fieldName: String, parser: JsonParser) {
        if ("errorCode" == fieldName) {
            `object`.errorCode = parser.I()
        } else if ("errorMsg" == fieldName) {
            `object`.errorMsg = parser.U()
        }
    }
}
