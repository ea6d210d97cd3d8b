/*
 * Converts SimilarResource to and from JSON through LoganSquare's JsonMapper, using Jackson's
 * streaming parser and generator. parse positions on an object and hands each field's value to
 * parseField. parseField fills hitList from "hit_list" and recList from "rec_list", passing every
 * array element to the TagResource or PaintingTaskBrief mapper held in the companion. serialize
 * writes the same two keys and delegates each element the same way.
 */
package com.norsalix.art.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonToken
import com.ixvonix.lib.StringBuilders
import java.io.IOException

class `SimilarResource$$JsonObjectMapper` : JsonMapper<SimilarResource>() {

    companion object {
        /**
         * Looked up once when the class loads and shared by every instance; parse and serialize
         * both send list elements through these two mappers.
         */
        private val TAGRESOURCE__MAPPER = LoganSquare.mapperFor(TagResource::class.java)
        private val PAINTINGTASKBRIEF__MAPPER = LoganSquare.mapperFor(PaintingTaskBrief::class.java)
    }

    @Throws(IOException::class)
    override fun parse(jsonParser: JsonParser): SimilarResource? {

        var instance: SimilarResource? = SimilarResource()
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }

        // A JSON null, scalar or array here gives null rather than an empty SimilarResource.
        // skipChildren steps over an array, so the caller's parser is left past it.
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }

        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            // Skips the nested content of any key parseField ignores, such as an unknown object
            // value. After a handled list the parser already sits on END_ARRAY, so this call does
            // nothing.
            jsonParser.skipChildren()
        }
        return instance
    }

    @Throws(IOException::class)
    override fun parseField(instance: SimilarResource?, fieldName: String?, jsonParser: JsonParser) {
        if ("hit_list" == fieldName) {
            if (jsonParser.currentToken == JsonToken.START_ARRAY) {
                val collection1: MutableList<TagResource?> = ArrayList()
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    val item1 = TAGRESOURCE__MAPPER.parse(jsonParser)
                    collection1.add(item1)
                }
                instance!!.hitList = collection1 as List<TagResource>
            } else {
                // Any value other than an array, including JSON null, sets the list to empty and
                // does not keep the previous value.
                instance!!.hitList = emptyList()
            }
        } else if ("rec_list" == fieldName) {
            if (jsonParser.currentToken == JsonToken.START_ARRAY) {
                val collection = ArrayList<PaintingTaskBrief?>()
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    val item = PAINTINGTASKBRIEF__MAPPER.parse(jsonParser)
                    collection.add(item)
                }
                instance!!.recList = collection as List<PaintingTaskBrief>
            } else {
                instance!!.recList = emptyList()
            }
        }
    }

    @Throws(IOException::class)
    override fun serialize(
        `object`: SimilarResource,
        jsonGenerator: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        // With false, the caller has already opened the enclosing object and only the fields are
        // written. Nested elements are serialized with true, so each one becomes a complete
        // object.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }

        val lhitList = `object`.hitList
        if (lhitList != null) {
            val collection1 = StringBuilders.writeListField(
                jsonGenerator, "hit_list", lhitList
            )
            while (collection1.hasNext()) {
                val element1 = collection1.next()
                // Null entries are dropped, so a list of a, null, b is written as two objects.
                if (element1 != null) {
                    TAGRESOURCE__MAPPER.serialize(element1, jsonGenerator, true)
                }
            }
            // The array is closed here, after every element, so the output of writeListField must
            // leave it open.
            jsonGenerator.writeEndArray()
        }

        val lrecList = `object`.recList
        if (lrecList != null) {
            val collection = StringBuilders.writeListField(jsonGenerator, "rec_list", lrecList)
            while (collection.hasNext()) {
                val element = collection.next()
                if (element != null) {
                    PAINTINGTASKBRIEF__MAPPER.serialize(element, jsonGenerator, true)
                }
            }
            jsonGenerator.writeEndArray()
        }

        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
