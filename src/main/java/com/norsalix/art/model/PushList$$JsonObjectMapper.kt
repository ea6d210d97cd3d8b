package com.norsalix.art.model

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

// @formatter:off
class `PushList$$JsonObjectMapper` : JsonMapper<PushList>() {

    /**
     * Returns null unless the input begins with an object. Each field name and its value are
     * handed to parseField in turn until END_OBJECT.
     */
    override fun parse(jp: JsonParser): PushList? {
        val instance = PushList()
        if (jp.e() == null) {
            jp.Y()
        }
        if (jp.e() != JsonToken.START_OBJECT) {
            jp.b0()
            return null
        }
        while (jp.Y() != JsonToken.END_OBJECT) {
            val fieldName = jp.d()
            jp.Y()
            parseField(instance, fieldName, jp)
            jp.b0()
        }
        return instance
    }

    override fun parseField(instance: PushList, fieldName: String, jp: JsonParser) {
    }

    override fun serialize(`object`: PushList, jgen: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jgen.O()
        }
        if (writeStartAndEnd) {
            jgen.f()
        }
    }
}
// @formatter:on
