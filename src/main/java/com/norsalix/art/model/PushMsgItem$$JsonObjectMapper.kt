/*
 * Reads and writes PushMsgItem as JSON under LoganSquare's mapper contract, yet maps no field:
 * parsing discards every member and returns a default item, and serializing writes at most an
 * empty object.
 */
package com.norsalix.art.model

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `PushMsgItem$$JsonObjectMapper` : JsonMapper<PushMsgItem>(){

    override fun parse(jsonParser: JsonParser): PushMsgItem? {
        var `instance` = PushMsgItem()
        if (jsonParser.currentToken() == null) {
            jsonParser.nextToken()
        }
        // Any value that is not an object, including JSON null, is skipped whole and yields null
        // rather than a default item.
        if (jsonParser.currentToken() !== JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName()
            jsonParser.nextToken()
            parseField(`instance`, fieldName, jsonParser)
            // Skips each member's nested object or array, since parseField reads nothing here.
            jsonParser.skipChildren()
        }
        return `instance`
    }

    // No JSON fields are mapped for this type.
    override fun parseField(instance: PushMsgItem, fieldName: String, jsonParser: JsonParser) {
    }

    override fun serialize(
        `object`: PushMsgItem,
        jsonGenerator: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }

}
