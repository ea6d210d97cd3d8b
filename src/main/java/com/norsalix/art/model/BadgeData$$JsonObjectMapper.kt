package com.norsalix.art.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonToken

class `BadgeData$$JsonObjectMapper` : JsonMapper<BadgeData>() {
    override fun parse(parser: JsonParser): BadgeData? {
        var instance: BadgeData? = BadgeData()
        if (parser.e() == null) {
            parser.Y()
        }
        if (parser.e() != JsonToken.START_OBJECT) {
            parser.b0()
            return null
        }
        while (parser.Y() != JsonToken.END_OBJECT) {
            val fieldName = parser.d()
            parser.Y()
            parseField(instance!!, fieldName, parser)
            parser.b0()
        }
        return instance
    }

    override fun parseField(instance: BadgeData, fieldName: String, jsonParser: JsonParser) {
        if ("badge" == fieldName) {
            // A non-object value, including JSON null, leaves badge null, because the nested parse
            // returns null for it.
            instance.badge = sSimpleModel_Badge_jsonObjectMapper.parse(jsonParser)
        }
    }

    override fun serialize(
            `object`: BadgeData,
            jsonGenerator: JsonGenerator,
            writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jsonGenerator.O()
        }
        // A null badge leaves the key out entirely rather than writing null.
        if (`object`.badge != null) {
            jsonGenerator.i("badge")
            // The key is written first, and true makes the nested mapper write its own object
            // start and end around the fields.
            sSimpleModel_Badge_jsonObjectMapper.serialize(`object`.badge, jsonGenerator, true)
        }
        if (writeStartAndEnd) {
            jsonGenerator.f()
        }
    }

    companion object {
        private val sSimpleModel_Badge_jsonObjectMapper: JsonMapper<Badge> =
                LoganSquare.mapperFor(Badge::class.java)
    }
}
