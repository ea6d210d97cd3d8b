/*
 * Reads and writes PushItem as JSON with Jackson's streaming API, covering only registration_ids
 * and time_to_live; the data property has no mapping here. parse walks the object's fields and
 * hands each value to parseField. serialize writes the id list as an array from the iterator
 * returned by StringBuilders.startArrayIterator, closes it with writeEndArray, then writes the
 * time to live.
 */
package com.norsalix.art.model

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import com.ixvonix.lib.StringBuilders

// @formatter:off
class `PushItem$$JsonObjectMapper` : JsonMapper<PushItem>() {

    override fun parse(jp: JsonParser): PushItem? {
        val instance = PushItem()
        if (jp.currentToken() == null) {
            jp.nextToken()
        }
        // Any top-level value that is not an object is skipped and gives null.
        if (jp.currentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jp.currentName()
            jp.nextToken()
            parseField(instance, fieldName, jp)
            jp.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: PushItem, fieldName: String, jp: JsonParser) {
        if ("registration_ids".equals(fieldName)) {
            if (jp.currentToken() === JsonToken.START_ARRAY) {
                val ret = mutableListOf<String>()
                // Each element is read as a string until the closing bracket, so ["a","b"] becomes
                // a list of a and b. The loop leaves the parser on END_ARRAY, so the later
                // skipChildren in parse has nothing to skip.
                while (jp.nextToken() != JsonToken.END_ARRAY) {
                    ret.add(jp.valueAsString())
                }
                instance.registrationIds = ret
            } else {
                // A missing or null array leaves an empty list
                instance.registrationIds = emptyList()
            }
        } else if ("time_to_live".equals(fieldName)) {
            instance.timeToLive = jp.valueAsLong()
        }
    }

    override fun serialize(`object`: PushItem, jgen: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jgen.writeStartObject()
        }
        // registrationIds is non-null by its declared type, so this branch always runs and may
        // write an empty array.
        if (`object`.registrationIds != null) {
            val list = `object`.registrationIds
            val iterator = StringBuilders.startArrayIterator(jgen, "registration_ids", list)
            while (iterator.hasNext()) {
                // Null elements are left out of the written array.
                val value = iterator.next() as String?
                if (value != null) {
                    jgen.writeString(value)
                }
            }
            jgen.writeEndArray()
        }
        // time_to_live is always written, as 0 by default.
        jgen.writeNumberField("time_to_live", `object`.timeToLive)
        if (writeStartAndEnd) {
            jgen.writeEndObject()
        }
    }
}
// @formatter:on
