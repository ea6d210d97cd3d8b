package com.norsalix.art.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.ixvonix.lib.g12
import com.ixvonix.lib.r02
import com.ixvonix.lib.x12

class `BadgeData$$JsonObjectMapper` : JsonMapper<BadgeData>() {
    override fun parse(parser: g12): BadgeData? {
        var instance: BadgeData? = BadgeData()
        if (parser.e() == null) {
            parser.Y()
        }
        if (parser.e() != x12.START_OBJECT) {
            parser.b0()
            return null
        }
        while (parser.Y() != x12.END_OBJECT) {
            val fieldName = parser.d()
            parser.Y()
            parseField(instance!!, fieldName, parser)
            parser.b0()
        }
        return instance
    }

    override fun parseField(instance: BadgeData, fieldName: String, jsonParser: g12) {
        if ("badge" == fieldName) {
            // A non-object value, including JSON null, leaves badge null, because the nested parse
            // returns null for it.
            instance.badge = sSimpleModel_Badge_jsonObjectMapper.parse(jsonParser)
        }
    }

    override fun serialize(
            `object`: BadgeData,
            jsonGenerator: r02,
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
