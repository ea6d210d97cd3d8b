/*
 * Converts SaveGameResourceData to and from JSON through LoganSquare's streaming Jackson API, with
 * its single list under "resource_list". parse walks the object's keys, parseField turns the
 * matching array into ResourceState elements, and serialize writes them back through the same
 * shared element mapper.
 */
package com.norsalix.art.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonToken
import com.norsalix.art.database.entity.ResourceState
import java.io.IOException

class `SaveGameResourceData$$JsonObjectMapper` : JsonMapper<SaveGameResourceData>() {
    companion object {
        private val resourceStateMapper = LoganSquare.mapperFor(ResourceState::class.java)
    }

    // Fills in the fields of the instance of Object declared within this ObjectMapper
    @Throws(IOException::class)
    override fun parse(parser: JsonParser): SaveGameResourceData? {
        val instance = SaveGameResourceData()
        if (parser.currentToken() == null) {
            parser.nextToken()
        }
        // A JSON null or any other non-object value is skipped in full and returns null.
        if (parser.currentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren()
            return null
        }
        while (parser.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName = parser.currentName()
            parser.nextToken()
            parseField(instance, fieldName, parser)
            // Skips an unknown key's object or array value so the loop lands on the next key;
            // after a handled array this does nothing.
            parser.skipChildren()
        }
        return instance
    }

    // Used by the parse() function to determine which field is being parsed
    @Throws(IOException::class)
    override fun parseField(instance: SaveGameResourceData?, fieldName: String?, parser: JsonParser) {
        if ("resource_list" == fieldName) {
            if (parser.currentToken() == JsonToken.START_ARRAY) {
                val collection = ArrayList<ResourceState>()
                // Reads one ResourceState per element until the closing bracket, so [] gives an
                // empty list, not null.
                while (parser.nextToken() !== JsonToken.END_ARRAY) {
                    val value = resourceStateMapper.parse(parser)
                    collection.add(value)
                }
                instance!!.resourceList = collection
            } else {
                // A non-array value, null included, leaves the list null.
                instance!!.resourceList = null
            }
        }
    }

    // Serializes the instance of Object passed inside of the ObjectMapper class and writes it to an output stream
    @Throws(IOException::class)
    override fun serialize(data: SaveGameResourceData, generator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            generator.writeStartObject()
        }
        val resourceList = data.resourceList
        // A null list writes no "resource_list" key, which parses back as null.
        if (resourceList != null) {
            generator.writeFieldName("resource_list")
            generator.writeStartArray()
            for (objectArrayListItem in resourceList) {
                // Null elements are not written, so they disappear in a round trip.
                if (objectArrayListItem != null) {
                    resourceStateMapper.serialize(objectArrayListItem, generator, true)
                }
            }
            generator.writeEndArray()
        }
        if (writeStartAndEnd) {
            generator.writeEndObject()
        }
    }
}
