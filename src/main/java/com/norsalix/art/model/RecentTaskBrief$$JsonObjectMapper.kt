package com.norsalix.art.model

import com.bluelinelabs.logansquare.JsonMapper
import com.ixvonix.lib.g12
import com.ixvonix.lib.r02
import com.ixvonix.lib.x12

class `RecentTaskBrief$$JsonObjectMapper` : JsonMapper<RecentTaskBrief>() {
    override fun parse(g: g12): RecentTaskBrief? {
        var instance = RecentTaskBrief()
        if (g.e() == null) {
            g.Y()
        }
        // Any input that is not START_OBJECT gives null rather than an instance.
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
     * Other keys are ignored and keep their defaults.
     */
    override fun parseField(instance: RecentTaskBrief, fieldName: String?, g: g12) {
        if ("id".equals(fieldName)) {
            instance.id = g.U()
        } else if ("opened_at".equals(fieldName)) {
            instance.lastOpenTime = g.O()
        }
    }

    override fun serialize(instance: RecentTaskBrief, g: r02, writeStartAndEnd: Boolean) {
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
