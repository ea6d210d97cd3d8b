package com.norsalix.art.model

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonToken

class `ReportEvent$$JsonObjectMapper` : JsonMapper<ReportEvent>() {
    override fun parse(g: JsonParser): ReportEvent? {
        var instance = ReportEvent()
        if (g.e() == null) {
            g.Y()
        }
        // Any input that is not an object gives null.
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
     * Keys are matched exactly. Unmatched keys leave the instance unchanged.
     */
    override fun parseField(instance: ReportEvent, fieldName: String?, g: JsonParser) {
        if ("content".equals(fieldName)) {
            instance.content = g.U()
        } else if ("date".equals(fieldName)) {
            instance.date = g.O()
        } else if ("name".equals(fieldName)) {
            instance.name = g.U()
        } else if ("uuid".equals(fieldName)) {
            instance.uId = g.U()
        }
    }

    /**
     * Keys come out as content, date, name, uuid, whatever the constructor order. date is written
     * even when zero.
     */
    override fun serialize(instance: ReportEvent, g: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            g.O()
        }
        if (instance.content != null) {
            g.U("content", instance.content)
        }
        g.I(instance.date,"date")
        if (instance.name != null) {
            g.U("name", instance.name)
        }
        if (instance.uId != null) {
            g.U("uuid", instance.uId)
        }
        if (writeStartAndEnd) {
            g.f()
        }
    }
}
