package com.norsalix.art.model

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import com.ixvonix.lib.StringBuilders

// @formatter:off
class `PushItem$$JsonObjectMapper` : JsonMapper<PushItem>() {

    /**
     * Returns null when the input does not begin with an object; absent fields keep their
     * defaults.
     */
    override fun parse(jp: JsonParser): PushItem? {
        val instance = PushItem()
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

    /**
     * Only registration_ids and time_to_live are read; every other name, including data, is
     * ignored.
     */
    override fun parseField(instance: PushItem, fieldName: String, jp: JsonParser) {
        if ("registration_ids".equals(fieldName)) {
            if (jp.e() === JsonToken.START_ARRAY) {
                val ret = mutableListOf<String>()
                // Every element up to END_ARRAY is read as a string.
                while (jp.Y() != JsonToken.END_ARRAY) {
                    ret.add(jp.U())
                }
                instance.registrationIds = ret
            } else {
                // A missing or null array leaves an empty list
                instance.registrationIds = emptyList()
            }
        } else if ("time_to_live".equals(fieldName)) {
            instance.timeToLive = jp.O()
        }
    }

    /**
     * data is never written. Null elements of registrationIds are skipped, so the output array can
     * be shorter than the list.
     */
    override fun serialize(`object`: PushItem, jgen: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jgen.O()
        }
        if (`object`.registrationIds != null) {
            val list = `object`.registrationIds
            val iterator = StringBuilders.startArrayIterator(jgen, "registration_ids", list)
            while (iterator.hasNext()) {
                val value = iterator.next() as String?
                if (value != null) {
                    jgen.S(value)
                }
            }
            jgen.e()
        }
        jgen.I(`object`.timeToLive, "time_to_live")
        if (writeStartAndEnd) {
            jgen.f()
        }
    }
}
// @formatter:on
