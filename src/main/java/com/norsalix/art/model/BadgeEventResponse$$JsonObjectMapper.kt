package com.norsalix.art.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.ixvonix.lib.g12
import com.ixvonix.lib.r02
import com.ixvonix.lib.x12

class `BadgeEventResponse$$JsonObjectMapper` : JsonMapper<BadgeEventResponse>() {
    override fun parse(parser: g12): BadgeEventResponse? {
        var instance: BadgeEventResponse? = BadgeEventResponse()
        if (parser.e() == null) {
            parser.Y()
        }
        // Any value other than an object yields null, not an empty BadgeEventResponse.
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

    override fun parseField(
        instance: BadgeEventResponse,
        fieldName: String,
        jsonParser: g12
    ) {
        if ("event" == fieldName) {
            // A non-object value for "event" stores null, because the nested parse returns null
            // for it.
            instance.badgeEventInfo =
                    sSimpleModel_BadgeEventInfo_jsonObjectMapper.parse(jsonParser)
        }
    }

    override fun serialize(
            `object`: BadgeEventResponse,
            jsonGenerator: r02,
            writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jsonGenerator.O()
        }
        // A null badgeEventInfo leaves the "event" key out, so a round trip keeps it null.
        if (`object`.badgeEventInfo != null) {
            jsonGenerator.i("event")
            // The key is written first, and true makes the nested mapper write its own object
            // start and end.
            sSimpleModel_BadgeEventInfo_jsonObjectMapper.serialize(
                    `object`.badgeEventInfo,
                    jsonGenerator,
                    true
            )
        }
        if (writeStartAndEnd) {
            jsonGenerator.f()
        }
    }

    companion object {
        /**
         * This mapper is looked up once and reused for every nested event.
         */
        private val sSimpleModel_BadgeEventInfo_jsonObjectMapper: JsonMapper<BadgeEventInfo> =
                LoganSquare.mapperFor(BadgeEventInfo::class.java)
    }
}
