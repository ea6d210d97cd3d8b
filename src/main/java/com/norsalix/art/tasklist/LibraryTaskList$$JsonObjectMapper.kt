/*
 * Converts LibraryTaskList to and from JSON with LoganSquare. parse passes each field of the
 * object to parseField. parseField reads "badge_guide" with the BadgeImageData mapper and reads
 * "cate_List" element by element with the LibraryTaskData mapper. serialize writes the badge guide
 * as a nested object and the tasks as an array of objects, leaving out null entries.
 */
package com.norsalix.art.tasklist

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import com.ixvonix.lib.StringBuilders

class `LibraryTaskList$$JsonObjectMapper` : JsonMapper<LibraryTaskList>() {

    /**
     * Both element mappers are fetched once and shared by parse and serialize.
     */
    private val badgeGuideMapper = LoganSquare.mapperFor(BadgeImageData::class.java)
    private val taskListMapper = LoganSquare.mapperFor(LibraryTaskData::class.java)

    override fun parse(parser: JsonParser): LibraryTaskList? {
        val instance = LibraryTaskList()
        if (parser.currentToken == null) { parser.nextToken() }
        if (parser.currentToken != JsonToken.START_OBJECT) {
            parser.skipChildren()
            return null
        } else {
            while (parser.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = parser.currentName
                parser.nextToken()
                parseField(instance, fieldName, parser)
                parser.skipChildren()
            }
        }
        return instance
    }

    override fun parseField(instance: LibraryTaskList, fieldName: String?, parser: JsonParser) {
        when (fieldName) {
            "badge_guide" -> instance.badgeGuide = badgeGuideMapper.parse(parser)
            "cate_List" -> {
                // "cate_List" must be an array. JSON null or any other value throws, which aborts
                // the whole parse, because taskList cannot hold null.
                if (parser.currentToken != JsonToken.START_ARRAY) {
                    // taskList does not accept null
                    throw NullPointerException("Parameter specified as non-null is null: parameter <set-?>")
                } else {
                    val list = ArrayList<LibraryTaskData>()
                    while (parser.nextToken() != JsonToken.END_ARRAY) {
                        // The task mapper consumes each element's whole object and leaves the
                        // parser on its END_OBJECT, so the next nextToken reaches the next element
                        // or END_ARRAY.
                        list.add(taskListMapper.parse(parser))
                    }
                    instance.taskList = list
                }
            }
        }
    }

    override fun serialize(`object`: LibraryTaskList, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        `object`.badgeGuide?.let {
            jsonGenerator.writeFieldName("badge_guide")
            badgeGuideMapper.serialize(it, jsonGenerator, true)
        }
        // taskList is non-null in the model, so this block always runs; an empty list is written
        // as an empty array.
        `object`.taskList?.let {
            val listRef = it
            val list = StringBuilders.writeArrayField(jsonGenerator, "cate_List", listRef)
            while (list.hasNext()) {
                val element = list.next() as LibraryTaskData?
                if (element == null) {
                    continue
                } else {
                    // Passing true wraps each task in its own object.
                    taskListMapper.serialize(element, jsonGenerator, true)
                }
            }
            jsonGenerator.writeEndArray()
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
