/*
 * Reads and writes EventReportResult as an object with errorCode and errorMsg. parse starts from a
 * default result, so a field absent from the JSON keeps its default of 0 or "ok". Unknown fields
 * are skipped.
 */
package com.norsalix.art.model

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `EventReportResult$$JsonObjectMapper` : JsonMapper<EventReportResult>() {

    override fun parse(jsonParser: JsonParser): EventReportResult? {
        val eventReportResult = EventReportResult()

        if (jsonParser.currentToken()== null) {
            jsonParser.nextToken()
        }
        // A body that is not an object, such as an array or null, gives null rather than a result.
        if (jsonParser.currentToken()!= JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken()!= JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName()
            jsonParser.nextToken()
            parseField(eventReportResult, fieldName, jsonParser)
            jsonParser.skipChildren()
        }
        return eventReportResult
    }

    override fun parseField(eventReportResult: EventReportResult, fieldName: String?, jsonParser: JsonParser) {
        if ("errorCode" == fieldName) {
            // Jackson's int accessor turns a value that is not a number into 0.
            eventReportResult.errorCode = jsonParser.valueAsInt()
        } else if ("errorMsg" == fieldName) {
            eventReportResult.errorMsg = jsonParser.valueAsString()
        }
    }

    override fun serialize(eventReportResult: EventReportResult, jsonGenerator: JsonGenerator,
                           writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        // errorCode is always written, while errorMsg is left out when it is null.
        jsonGenerator.writeNumberField("errorCode", eventReportResult.errorCode)
        if (eventReportResult.errorMsg != null) {
            jsonGenerator.writeStringField("errorMsg", eventReportResult.errorMsg)
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
