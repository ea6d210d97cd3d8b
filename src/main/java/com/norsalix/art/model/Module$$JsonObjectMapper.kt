/*
 * Reads and writes a Module as JSON through LoganSquare's streaming Jackson parser and generator.
 * parse walks the fields of one object and passes each name to parseField, which fills the
 * matching Module property. The items array goes through the PaintingTaskBrief mapper kept in the
 * companion. serialize writes the same keys back, leaving out a null moduleImage and null list
 * entries.
 */
package com.norsalix.art.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import com.ixvonix.lib.StringBuilders

class `Module$$JsonObjectMapper` : JsonMapper<Module>() {

    companion object {
        /**
         * Looked up once and shared by parse and serialize for every element of items.
         */
        private val PAINTING_TASK_BRIEF__JSONOBJECTMAPPER: JsonMapper<PaintingTaskBrief> =
            LoganSquare.mapperFor(PaintingTaskBrief::class.java)
    }


    override fun parse(jsonParser: JsonParser): Module? {
        val instance = Module()
        // A parser that has not been advanced yet has no current token, so one step moves it onto
        // the start of the object.
        if (jsonParser.currentToken() == null) {
            jsonParser.nextToken()
        }
        // Any value other than an object, such as null or an array, is skipped whole and gives
        // null instead of a Module.
        if (jsonParser.currentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val s = jsonParser.currentName()
            jsonParser.nextToken()
            parseField(instance, s, jsonParser)
            // parseField may ignore a key whose value is an object or array; skipping its children
            // leaves the parser at that value's end, so the next round reads the next field name.
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: Module?, fieldName: String?, jsonParser: JsonParser) {
        // Keys not matched below are ignored here and skipped by parse.
        if ("id" == fieldName) {
            instance!!.id = jsonParser.valueAsString()
        } else if ("items" == fieldName) {
            // Only an array is read element by element; any other value, such as null, sets items
            // to an empty list.
            if (jsonParser.currentToken() == JsonToken.START_ARRAY) {
                val arrayList = ArrayList<PaintingTaskBrief>()
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    val paintingTaskBrief = PAINTING_TASK_BRIEF__JSONOBJECTMAPPER.parse(jsonParser)
                    arrayList.add(paintingTaskBrief)
                }
                instance!!.items = arrayList
            } else {
                instance!!.items = emptyList()
            }
        } else if ("banner_img" == fieldName) {
            // The JSON key banner_img maps to moduleImage.
            instance!!.moduleImage = jsonParser.valueAsString()
        } else if ("moduleType" == fieldName) {
            // Jackson's valueAsInt gives 0 when the value cannot be read as an integer.
            instance!!.moduleType = jsonParser.valueAsInt()
        } else if ("title" == fieldName) {
            instance!!.title = jsonParser.valueAsString()
        }
    }

    /**
     * Passing false for writeStartAndEnd lets a caller write these fields into an object it has
     * already opened.
     */
    override fun serialize(`object`: Module?, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        if (`object`!!.id != null) {
            jsonGenerator.writeStringField("id", `object`!!.id)
        }
        val list = `object`!!.items
        if (list != null) {
            val iterator = StringBuilders.arrayFieldIterator(jsonGenerator, "items", list)
            while (iterator.hasNext()) {
                val paintingTaskBrief = iterator.next() as PaintingTaskBrief?
                if (paintingTaskBrief != null) {
                    PAINTING_TASK_BRIEF__JSONOBJECTMAPPER.serialize(paintingTaskBrief, jsonGenerator, true)
                }
            }
            jsonGenerator.writeEndArray()
        }
        // banner_img is left out entirely when moduleImage is null.
        if (`object`!!.moduleImage != null) {
            jsonGenerator.writeStringField("banner_img", `object`!!.moduleImage)
        }
        // moduleType is always written, even when it still holds the unset value of -1.
        jsonGenerator.writeNumberField("moduleType", `object`!!.moduleType)
        if (`object`!!.title != null) {
            jsonGenerator.writeStringField("title", `object`!!.title)
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
