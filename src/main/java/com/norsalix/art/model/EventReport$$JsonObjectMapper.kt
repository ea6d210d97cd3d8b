package com.norsalix.art.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.ixvonix.lib.JsonGenerator
import com.ixvonix.lib.JsonParser
import com.ixvonix.lib.JsonToken

class `EventReport$$JsonObjectMapper` : JsonMapper<EventReport>() {

    companion object {
        private val reportEventItemMapper: JsonMapper<ReportEventItem> = LoganSquare.mapperFor(ReportEventItem::class.java)
    }

    /**
     * Anything other than an object yields null. Keys are the single letters declared on
     * EventReport, and fields that are absent keep their defaults.
     */
    override fun parse(jsonParser: JsonParser): EventReport? {
        val eventReport = EventReport()

        if (jsonParser.e()== null) {
            jsonParser.Y()
        }
        if (jsonParser.e()!= JsonToken.START_OBJECT) {
            jsonParser.b0()
            return null
        }

        while (jsonParser.Y()!= JsonToken.END_OBJECT) {
            val fieldName = jsonParser.d()
            jsonParser.Y()
            parseField(eventReport, fieldName, jsonParser)
            jsonParser.b0()
        }

        return eventReport
    }

    /**
     * Unrecognized field names are ignored, so unknown keys never fail the parse.
     */
    override fun parseField(eventReport: EventReport, fieldName: String?, jsonParser: JsonParser) {
        if ("c" == fieldName) {
            eventReport.country = jsonParser.U()
        } else if ("l" == fieldName) {
            // A non-object "l" value, such as null, replaces events with an empty map. Entries
            // whose value is null are kept as null keys rather than dropped.
            if (jsonParser.e()== JsonToken.START_OBJECT) {
                val eventItems = HashMap<String, ReportEventItem?>()
                while (jsonParser.Y()!= JsonToken.END_OBJECT) {
                    val key = jsonParser.t()
                    jsonParser.Y()
                    if (jsonParser.e()== JsonToken.VALUE_NULL) {
                        eventItems[key] = null
                    } else {
                        val value = reportEventItemMapper.parse(jsonParser)
                        eventItems[key] = value
                    }
                }
                eventReport.events = eventItems
            } else {
                eventReport.events = HashMap()
            }
        } else if ("n" == fieldName) {
            eventReport.packageName = jsonParser.U()
        } else if ("p" == fieldName) {
            eventReport.platform = jsonParser.U()
        } else if ("u" == fieldName) {
            eventReport.uid = jsonParser.U()
        } else if ("v" == fieldName) {
            eventReport.version = jsonParser.I()
        }
    }

    /**
     * Fields are written in the fixed order c, l, n, p, u, v, regardless of input order. version
     * is always written, including its default of 0.
     */
    override fun serialize(eventReport: EventReport, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.O()
        }

        if (eventReport.country != null) {
            jsonGenerator.U("c", eventReport.country)
        }
        val events = eventReport.events
        if (events != null) {
            jsonGenerator.i("l")
            jsonGenerator.O()
            for ((key, value) in events) {
                if (value != null) {
                    jsonGenerator.i(key.toString())
                    reportEventItemMapper.serialize(value, jsonGenerator, true)
                } else {
                    jsonGenerator.U(key.toString(), null)
                }
            }
            jsonGenerator.f()
        }
        if (eventReport.packageName != null) {
            jsonGenerator.U("n", eventReport.packageName)
        }
        if (eventReport.platform != null) {
            jsonGenerator.U("p", eventReport.platform)
        }
        if (eventReport.uid != null) {
            jsonGenerator.U("u", eventReport.uid)
        }
        jsonGenerator.C(eventReport.version, "v")
        if (writeStartAndEnd) {
            jsonGenerator.f()
        }
    }
}
