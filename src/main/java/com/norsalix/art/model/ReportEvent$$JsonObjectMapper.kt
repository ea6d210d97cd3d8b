package com.norsalix.art.model

import com.bluelinelabs.logansquare.JsonMapper
import com.ixvonix.lib.g12
import com.ixvonix.lib.r02
import com.ixvonix.lib.x12

class `ReportEvent$$JsonObjectMapper` : JsonMapper<ReportEvent>() {
    override fun parse(g: g12): ReportEvent? {
        var instance = ReportEvent()
        if (g.e() == null) {
            g.Y()
        }
        // Any input that is not an object gives null.
        if (g.e() != x12.START_OBJECT) {
            g.b0()
            return null
        }
        while (g.Y() != x12.END_OBJECT) {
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
    override fun parseField(instance: ReportEvent, fieldName: String?, g: g12) {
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
    override fun serialize(instance: ReportEvent, g: r02, writeStartAndEnd: Boolean) {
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
