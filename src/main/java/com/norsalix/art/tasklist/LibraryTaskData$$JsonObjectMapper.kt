/*
 * Reads and writes LibraryTaskData as JSON through LoganSquare. parse loops over the fields of one
 * object and hands each to parseField, which maps "id", "name", "channel", "achievement" and
 * "imgPreview" onto the instance. The nested name object goes through a Name mapper that is looked
 * up once. serialize emits only the non-null properties and writes the channels as a JSON array of
 * strings.
 */
package com.norsalix.art.tasklist

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import com.ixvonix.lib.StringBuilders

class `LibraryTaskData$$JsonObjectMapper` : JsonMapper<LibraryTaskData>() {

    /**
     * Fetched once per mapper instance and shared by parse and serialize for the nested "name"
     * object.
     */
    private val nameMapper = LoganSquare.mapperFor(Name::class.java)

    override fun parse(parser: JsonParser): LibraryTaskData? {
        val instance = LibraryTaskData()
        if (parser.currentToken == null) { parser.nextToken() }
        if (parser.currentToken != JsonToken.START_OBJECT) {
            parser.skipChildren()
            return null
        } else {
            while (parser.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = parser.currentName
                parser.nextToken()
                parseField(instance, fieldName, parser)
                // Moves past any object or array value that parseField did not consume. A
                // "channel" array has already been read to END_ARRAY by then, so this call does
                // nothing for it.
                parser.skipChildren()
            }
        }
        return instance
    }

    override fun parseField(instance: LibraryTaskData, fieldName: String?, parser: JsonParser) {
        when (fieldName) {
            "achievement" -> instance.achievement = parser.valueAsString
            "channel" -> {
                // Any value other than an array clears channelList to null. For example,
                // "channel": "organic" gives null, not a one-element list.
                if (parser.currentToken == JsonToken.START_ARRAY) {
                    val arrInstance = ArrayList<String>()
                    while (parser.nextToken() != JsonToken.END_ARRAY) {
                        // Each element is stored as its text. A JSON null element is added as
                        // null.
                        arrInstance.add(parser.valueAsString)
                    }
                    instance.channelList = arrInstance
                } else {
                    instance.channelList = null
                }
            }
            "id" -> instance.taskId = parser.valueAsString
            "imgPreview" -> instance.imgPreview = parser.valueAsString
            "name" -> instance.taskName = nameMapper.parse(parser)
        }
    }

    override fun serialize(`object`: LibraryTaskData, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        `object`.achievement?.let {
            jsonGenerator.writeStringField("achievement", it)
        }
        `object`.channelList?.let {
            val listRef = it
            val list = StringBuilders.writeArrayField(jsonGenerator, "channel", listRef)
            while (list.hasNext()) {
                // Null elements are skipped, so the list ["a", null] is written as an array with
                // one entry.
                val element2 = list.next() as String? ?: continue
                jsonGenerator.writeString(element2)
            }
            // The array is closed here, after the loop, whether or not any elements were written.
            jsonGenerator.writeEndArray()
        }
        `object`.taskId?.let {
            jsonGenerator.writeStringField("id", it)
        }
        `object`.imgPreview?.let {
            jsonGenerator.writeStringField("imgPreview", it)
        }
        `object`.taskName?.let {
            // The field name is written first, and the Name mapper is passed true so it opens and
            // closes its own object.
            jsonGenerator.writeFieldName("name")
            nameMapper.serialize(it, jsonGenerator, true)
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
