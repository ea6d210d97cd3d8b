/*
 * A LoganSquare mapper that reads and writes EventAllItemList as a JSON object whose only
 * recognised field is "event_list". parse walks the fields of the object and hands each one to
 * parseField, which builds the list by passing every array element to the shared EventItem mapper.
 * serialize writes the list back through that same mapper, and any null elements are dropped.
 */
package com.norsalix.art.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import com.ixvonix.lib.StringBuilders
import java.io.IOException

class `EventAllItemList$$JsonObjectMapper` : JsonMapper<EventAllItemList>() {
    override fun parse(jsonParser: JsonParser): EventAllItemList? {
        val instance = EventAllItemList()
        // A parser that has not been advanced yet is moved onto its first token.
        if (jsonParser.currentToken() == null) {
            jsonParser.nextToken()
        }
        return if (jsonParser.currentToken() === JsonToken.START_OBJECT) {
            while (jsonParser.nextToken() !== JsonToken.END_OBJECT) {
                val fieldName = jsonParser.currentName()
                jsonParser.nextToken()
                parseField(instance, fieldName, jsonParser)
                // This skips any object or array that parseField left unread, such as an unknown
                // field, so the loop resumes at the next field name. For a scalar, or after
                // event_list has been read up to END_ARRAY, it does nothing.
                jsonParser.skipChildren()
            }
            instance
        } else {
            // Input that is not an object, such as a top-level array, is skipped as a whole and
            // produces null.
            jsonParser.skipChildren()
            null
        }
    }

    override fun parseField(instance: EventAllItemList, fieldName: String?, jsonParser: JsonParser) {
        if ("event_list" == fieldName) {
            // A JSON null, or any other non-array value, leaves an empty list instead of throwing.
            if (jsonParser.currentToken() !== JsonToken.START_ARRAY) {
                instance.eventItemList = emptyList()
                return
            }
            val collection = ArrayList<EventItem>()
            while (jsonParser.nextToken() !== JsonToken.END_ARRAY) {
                collection.add(eventItemMapper.parse(jsonParser))
            }
            instance.eventItemList = collection
        }
    }

    @Throws(IOException::class)
    override fun serialize(`object`: EventAllItemList, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        // When false, the caller has already opened the enclosing object and will close it itself.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        val list = `object`.eventItemList
        if (list != null) {
            // Elements come from the iterator returned by beginArrayField. The array is closed by
            // the writeEndArray call after the loop.
            val iterator = StringBuilders.beginArrayField(jsonGenerator, "event_list", list)
            while (iterator.hasNext()) {
                val item = iterator.next() as EventItem?
                if (item != null) {
                    eventItemMapper.serialize(item, jsonGenerator, true)
                }
            }
            jsonGenerator.writeEndArray()
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }

    companion object {
        /**
         * Looked up once and reused for every element.
         */
        private val eventItemMapper: JsonMapper<EventItem> = LoganSquare.mapperFor<EventItem>(
            EventItem::class.java
        )
    }
}
