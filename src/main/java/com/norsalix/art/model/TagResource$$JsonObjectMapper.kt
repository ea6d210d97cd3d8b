/*
 * Converts TagResource to and from JSON. parse checks for an object and passes each field to
 * parseField, which fills id from a string and data from an array whose elements go through the
 * shared PaintingTaskBrief mapper. serialize writes data first and then id, using the same mapper
 * for each element.
 */
package com.norsalix.art.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonToken
import com.ixvonix.lib.StringBuilders
import java.io.IOException

class `TagResource$$JsonObjectMapper` : JsonMapper<TagResource>() {

    companion object {
        /**
         * Resolved once and shared by parse and serialize for every element of data.
         */
        private val PAINTINGTASKBRIEF__MAPPER = LoganSquare.mapperFor(PaintingTaskBrief::class.java)
    }

    @Throws(IOException::class)
    override fun parse(jsonParser: JsonParser): TagResource? {
        var instance: TagResource? = TagResource()
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }

        // A null or non-object value gives null, so a JSON null element inside SimilarResource's
        // hit_list comes back as null.
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }

        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            // Lets unknown keys whose values are objects or arrays be skipped whole. Known lists
            // end on END_ARRAY, where this call does nothing.
            jsonParser.skipChildren()
        }
        return instance
    }

    @Throws(IOException::class)
    override fun parseField(instance: TagResource?, fieldName: String?, jsonParser: JsonParser) {
        if ("data" == fieldName) {
            if (jsonParser.currentToken == JsonToken.START_ARRAY) {
                val collection =
                    ArrayList<PaintingTaskBrief>()
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    val item = PAINTINGTASKBRIEF__MAPPER.parse(jsonParser)
                    collection.add(item)
                }
                instance!!.data = collection
            } else {
                // Any non-array value, including JSON null, replaces data with an empty list.
                instance!!.data =
                    emptyList()
            }
        } else if ("id" == fieldName) {
            // valueAsString gives text for any scalar, so an id of 42 is stored as "42".
            instance!!.id = jsonParser.valueAsString
        }
    }

    @Throws(IOException::class)
    override fun serialize(`object`: TagResource, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }

        val ldata = `object`.data
        if (ldata != null) {
            val collection = StringBuilders.writeListField(
                jsonGenerator, "data", ldata
            )
            while (collection.hasNext()) {
                val element = collection.next()
                // Null elements are left out of the written array.
                if (element != null) {
                    PAINTINGTASKBRIEF__MAPPER.serialize(element, jsonGenerator, true)
                }
            }
            jsonGenerator.writeEndArray()
        }

        if (`object`.id != null) {
            jsonGenerator.writeStringField("id", `object`.id)
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
