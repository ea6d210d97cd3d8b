/*
 * Converts SearchResult to and from JSON with Jackson's streaming parser and generator, handing
 * each array element to the companion's TagResource and PaintingTaskBrief mappers. parse walks the
 * top-level object and passes each value to parseField, which fills hit_list, keywords, rec_list
 * and color_list (stored in searchList) and ignores any other key. serialize writes those keys
 * back in that same order.
 */
package com.norsalix.art.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import com.ixvonix.lib.StringBuilders
import java.io.IOException

class `SearchResult$$JsonObjectMapper` : JsonMapper<SearchResult>() {

    companion object {
        private val TAG_RESOURCE_MAPPER = LoganSquare.mapperFor<TagResource>(TagResource::class.java)
        private val PAINTING_TASK_BRIEF_MAPPER = LoganSquare.mapperFor<PaintingTaskBrief>(PaintingTaskBrief::class.java)
    }

    @Throws(IOException::class)
    override fun parse(jsonParser: JsonParser): SearchResult? {
        val result = SearchResult()
        // A fresh parser has no current token yet, so it is advanced once and the object check
        // below sees real input.
        if (jsonParser.currentToken() == null) {
            jsonParser.nextToken()
        }
        // Any top-level value other than an object is skipped whole and yields null, never a
        // partly filled result.
        if (jsonParser.currentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }

        // Each pass starts on a field name, and nextToken moves onto its value before parseField
        // runs. skipChildren then jumps past any object or array that parseField left unread, such
        // as one under an unknown key, so the loop stays on field names.
        while (jsonParser.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName()
            jsonParser.nextToken()
            parseField(result, fieldName, jsonParser)
            jsonParser.skipChildren()
        }
        return result
    }

    @Throws(IOException::class)
    override fun parseField(result: SearchResult, fieldName: String, jsonParser: JsonParser) {
        if ("hit_list" == fieldName) {
            // A JSON null or any other non-array value replaces the list with an empty one rather
            // than leaving the previous list in place.
            if (jsonParser.currentToken() == JsonToken.START_ARRAY) {
                val collection = mutableListOf<TagResource>()
                // The element mapper consumes each element through its closing token, so the next
                // nextToken lands on either another element or the array's END_ARRAY.
                while (jsonParser.nextToken() !== JsonToken.END_ARRAY) {
                    collection.add(TAG_RESOURCE_MAPPER.parse(jsonParser))
                }
                result.hitList = collection
            } else {
                result.hitList = mutableListOf()
            }
        } else if ("keywords" == fieldName) {
            // The empty-string default is used when the value is null or cannot be rendered as
            // text.
            result.keywords = jsonParser.getValueAsString("")
        } else if ("rec_list" == fieldName) {
            if (jsonParser.currentToken() == JsonToken.START_ARRAY) {
                val mutableList = mutableListOf<PaintingTaskBrief>()
                while (jsonParser.nextToken() !== JsonToken.END_ARRAY) {
                    mutableList.add(PAINTING_TASK_BRIEF_MAPPER.parse(jsonParser))
                }
                result.recList = mutableList
            } else {
                result.recList = mutableListOf()
            }
        } else if ("color_list" == fieldName) {
            // Same handling as rec_list, but stored in searchList.
            if (jsonParser.currentToken() == JsonToken.START_ARRAY) {
                val mutableList2 = mutableListOf<PaintingTaskBrief>()
                while (jsonParser.nextToken() !== JsonToken.END_ARRAY) {
                    mutableList2.add(PAINTING_TASK_BRIEF_MAPPER.parse(jsonParser))
                }
                result.searchList = mutableList2
            } else {
                result.searchList = mutableListOf()
            }
        }
    }

    @Throws(IOException::class)
    override fun serialize(`object`: SearchResult, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        // Passing false lets a caller write these fields into an object it has already opened.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        val array = `object`.hitList
        if (array != null) {
            // Only non-null elements are written, each as a complete object, and writeEndArray
            // closes this field's array.
            for (tagResource in StringBuilders.beginArrayField(jsonGenerator, "hit_list", array)) {
                if (tagResource != null) {
                    TAG_RESOURCE_MAPPER.serialize(tagResource as TagResource?, jsonGenerator, true)
                }
            }
            jsonGenerator.writeEndArray()
        }
        // A null keywords value omits the key entirely rather than writing JSON null.
        val str = `object`.keywords
        if (str != null) {
            jsonGenerator.writeStringField("keywords", str)
        }
        val mutableList = `object`.recList
        if (mutableList != null) {
            for (paintingTaskBrief in StringBuilders.beginArrayField(jsonGenerator, "rec_list", mutableList)) {
                if (paintingTaskBrief != null) {
                    PAINTING_TASK_BRIEF_MAPPER.serialize(paintingTaskBrief as PaintingTaskBrief?, jsonGenerator, true)
                }
            }
            jsonGenerator.writeEndArray()
        }
        val mutableList2 = `object`.searchList
        if (mutableList2 != null) {
            for (paintingTaskBrief2 in StringBuilders.beginArrayField(jsonGenerator, "color_list", mutableList2)) {
                if (paintingTaskBrief2 != null) {
                    PAINTING_TASK_BRIEF_MAPPER.serialize(paintingTaskBrief2 as PaintingTaskBrief?, jsonGenerator, true)
                }
            }
            jsonGenerator.writeEndArray()
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
