/*
 * Reads and writes UserNum as JSON with the Jackson streaming API. parse loops over the object's
 * fields and gives each one to parseField, which keeps only "num". serialize always writes num,
 * because an Int field has no null case.
 */
package com.norsalix.art.model

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `UserNum$$JsonObjectMapper` : JsonMapper<UserNum>() {

    override fun parse(parser: JsonParser): UserNum? {
        var userNum = UserNum()
        if (parser.currentToken == null) {
            parser.nextToken()
        }
        // A value that is not an object, for example JSON null, is skipped and returns null
        // instead of a UserNum.
        if (parser.currentToken != JsonToken.START_OBJECT) {
            parser.skipChildren()
            return null
        }
        while (parser.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName = parser.currentName
            parser.nextToken()
            parseField(userNum, fieldName, parser)
            // Skips any nested object or array under an ignored key, so that the next loop read
            // lands on a field name or the closing brace.
            parser.skipChildren()
        }
        return userNum
    }

    override fun parseField(userNum: UserNum, fieldName: String, parser: JsonParser) {
        if ("num" == fieldName) {
            // A numeric string such as "12" gives 12, and a value that cannot be converted gives
            // 0.
            userNum.num = parser.valueAsInt
        }
    }

    override fun serialize(userNum: UserNum, generator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            generator.writeStartObject()
        }
        generator.writeNumberField("num", userNum.num)
        if (writeStartAndEnd) {
            generator.writeEndObject()
        }
    }
}
