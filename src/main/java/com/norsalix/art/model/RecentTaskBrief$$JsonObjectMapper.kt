package com.norsalix.art.model

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonToken

class `RecentTaskBrief$$JsonObjectMapper` : JsonMapper<RecentTaskBrief>() {
    override fun parse(g: JsonParser): RecentTaskBrief? {
        var instance = RecentTaskBrief()
        if (g.e() == null) {
            g.Y()
        }
        // Any input that is not START_OBJECT gives null rather than an instance.
        if (g.e() != JsonToken.START_OBJECT) {
            g.b0()
            return null
        }
        while (g.Y() != JsonToken.END_OBJECT) {
            var fieldName = g.d()
            g.Y()
            parseField(instance, fieldName, g)
            g.b0()
        }
        return instance
    }

    /**
     * Other keys are ignored and keep their defaults.
     */
    override fun parseField(instance: RecentTaskBrief, fieldName: String?, g: JsonParser) {
        if ("id".equals(fieldName)) {
            instance.id = g.U()
        } else if ("opened_at".equals(fieldName)) {
            instance.lastOpenTime = g.O()
        }
    }

    override fun serialize(instance: RecentTaskBrief, g: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            g.O()
        }
        if (instance.id != null) {
            g.U("id", instance.id)
        }
        // opened_at is written every time, even when zero.
        g.I(instance.lastOpenTime,"opened_at")
        if (writeStartAndEnd) {
            g.f()
        }
    }
}
