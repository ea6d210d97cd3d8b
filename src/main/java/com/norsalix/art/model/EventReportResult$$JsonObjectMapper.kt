package com.norsalix.art.model

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `EventReportResult$$JsonObjectMapper` : JsonMapper<EventReportResult>() {

    /**
     * Anything other than an object yields null. An empty object parses to errorCode 0 and
     * errorMsg "ok".
     */
    override fun parse(jsonParser: JsonParser): EventReportResult? {
        val eventReportResult = EventReportResult()

        if (jsonParser.e()== null) {
            jsonParser.Y()
        }
        if (jsonParser.e()!= JsonToken.START_OBJECT) {
            jsonParser.b0()
            return null
        }
        while (jsonParser.Y()!= JsonToken.END_OBJECT) {
            val fieldName = jsonParser.d()
            jsonParser.Y()
            parseField(eventReportResult, fieldName, jsonParser)
            jsonParser.b0()
        }
        return eventReportResult
    }

    /**
     * Unrecognized field names are ignored.
     */
    override fun parseField(eventReportResult: EventReportResult, fieldName: String?, jsonParser: JsonParser) {
        if ("errorCode" == fieldName) {
            eventReportResult.errorCode = jsonParser.I()
        } else if ("errorMsg" == fieldName) {
            eventReportResult.errorMsg = jsonParser.U()
        }
    }

    override fun serialize(eventReportResult: EventReportResult, jsonGenerator: JsonGenerator,
                           writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.O()
        }
        // errorCode is always written, even when it is the default 0, and errorMsg follows it.
        jsonGenerator.C(eventReportResult.errorCode, "errorCode")
        if (eventReportResult.errorMsg != null) {
            jsonGenerator.U("errorMsg", eventReportResult.errorMsg)
        }
        if (writeStartAndEnd) {
            jsonGenerator.f()
        }
    }
}
