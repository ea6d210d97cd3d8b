/*
 * Hooks MsgItem into the LoganSquare JsonMapper contract with the same field loop as the other
 * model mappers: parse reads the fields one by one through parseField and returns null for
 * non-object input.
 */
package com.norsalix.art.model

import com.bluelinelabs.logansquare.JsonMapper

class `MsgItem$$JsonObjectMapper` : JsonMapper<MsgItem>() {

    //当解析任何对象时，会要解析其中的各个字段
    override fun parse(parser: com.fasterxml.jackson.core.JsonParser): MsgItem? {
        val instance = MsgItem()
        // A fresh parser has no current token, so one step moves it onto the first token before
        // the object check.
        if (parser.currentToken() == null) {
            parser.nextToken()
        }
        if (parser.currentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
            parser.skipChildren()
            return null
        }
        while (parser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
            val fieldName = parser.currentName()
            parser.nextToken()
            parseField(instance, fieldName, parser)
            // Steps over any nested object or array value, so the loop's next token is the
            // following field name or END_OBJECT.
            parser.skipChildren()
        }
        return instance
    }

    override fun serialize(instance: MsgItem, generator: com.fasterxml.jackson.core.JsonGenerator,
                           writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            generator.writeStartObject()
        }
        if (writeStartAndEnd) {
            generator.writeEndObject()
        }
    }

    //解析具体的字段
    override fun parseField(instance: MsgItem, fieldName: String, parser: com.fasterxml.jackson.core.JsonParser) {
    }
}
