package com.norsalix.art.model

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `PushMsgItem$$JsonObjectMapper` : JsonMapper<PushMsgItem>(){

    override fun parse(jsonParser: JsonParser): PushMsgItem? {
        var `instance` = PushMsgItem()
        if (jsonParser.e() == null) {
            jsonParser.Y()
        }
        // Input whose root is not a JSON object returns null, not an empty instance.
        if (jsonParser.e() !== JsonToken.START_OBJECT) {
            jsonParser.b0()
            return null
        }
        // Each key's value goes to parseField, and the loop stops at END_OBJECT.
        while (jsonParser.Y() !== JsonToken.END_OBJECT) {
            val fieldName = jsonParser.d()
            jsonParser.Y()
            parseField(`instance`, fieldName, jsonParser)
            jsonParser.b0()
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
        // When writeStartAndEnd is false, the caller provides the enclosing object braces.
        if (writeStartAndEnd) {
            jsonGenerator.O()
        }
        if (writeStartAndEnd) {
            jsonGenerator.f()
        }
    }

}
