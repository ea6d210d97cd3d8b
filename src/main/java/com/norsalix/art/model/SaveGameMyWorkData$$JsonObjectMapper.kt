/*
 * Converts SaveGameMyWorkData to and from JSON through LoganSquare's streaming Jackson API, with
 * executeList under "execute_list" and resourceList under "resource_list". parse walks the
 * object's keys and hands each value to parseField, which passes every array element to the
 * ExecuteState or ResourceState mapper. serialize writes the lists back through the same two
 * element mappers. The parser must sit on, or just before, the object's opening brace when parse
 * is called.
 */
package com.norsalix.art.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonToken
import com.norsalix.art.database.entity.ExecuteState
import com.norsalix.art.database.entity.ResourceState
import java.io.IOException

class `SaveGameMyWorkData$$JsonObjectMapper` : JsonMapper<SaveGameMyWorkData>() {
    companion object {
        private val resourceStateMapper = LoganSquare.mapperFor(ResourceState::class.java)
        private val executeStateMapper = LoganSquare.mapperFor(ExecuteState::class.java)
    }

    // Fills in the fields of the instance of Object declared within this ObjectMapper
    @Throws(IOException::class)
    override fun parse(parser: JsonParser): SaveGameMyWorkData? {
        val instance = SaveGameMyWorkData()
        // A fresh parser has no current token yet, so it is advanced once to reach the opening
        // brace; a parser already inside a larger document is left where it is.
        if (parser.currentToken() == null) {
            parser.nextToken()
        }
        // Any value other than an object, such as a JSON null, is skipped in full and gives null
        // rather than an empty instance.
        if (parser.currentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren()
            return null
        }
        while (parser.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName = parser.currentName()
            // Steps from the key to its value, so parseField sees START_ARRAY or a scalar.
            parser.nextToken()
            parseField(instance, fieldName, parser)
            // After a handled array the current token is its END_ARRAY and this does nothing; for
            // an unknown key holding an object or array it skips the whole value, so the loop
            // lands on the next key.
            parser.skipChildren()
        }
        return instance
    }

    // Used by the parse() function to determine which field is being parsed
    @Throws(IOException::class)
    override fun parseField(instance: SaveGameMyWorkData?, fieldName: String?, parser: JsonParser) {
        if ("execute_list" == fieldName) {
            if (parser.currentToken() == JsonToken.START_ARRAY) {
                val collection1 = ArrayList<ExecuteState>()
                // Each element token starts one ExecuteState, and the loop ends at the closing
                // bracket, so [] gives an empty list, not null.
                while (parser.nextToken() !== JsonToken.END_ARRAY) {
                    val value1 = executeStateMapper.parse(parser)
                    collection1.add(value1)
                }
                instance!!.executeList = collection1
            } else {
                // A non-array value such as null clears the list instead of failing.
                instance!!.executeList = null
            }
        } else if ("resource_list" == fieldName) {
            if (parser.currentToken() == JsonToken.START_ARRAY) {
                val collection2 = ArrayList<ResourceState>()
                while (parser.nextToken() !== JsonToken.END_ARRAY) {
                    val value2 = resourceStateMapper.parse(parser)
                    collection2.add(value2)
                }
                instance!!.resourceList = collection2
            } else {
                instance!!.resourceList = null
            }
        }
    }

    // Serializes the instance of Object passed inside of the ObjectMapper class and writes it to an output stream
    @Throws(IOException::class)
    override fun serialize(data: SaveGameMyWorkData?, generator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            generator.writeStartObject()
        }
        // A null data throws here; a null list writes no key, so parsing the output leaves that
        // field at its null default.
        val objectArrayList1 = data!!.executeList
        if (objectArrayList1 != null) {
            generator.writeFieldName("execute_list")
            generator.writeStartArray()
            for (objectArrayListItem1 in objectArrayList1) {
                // Null elements are dropped, so a list [a, null, b] reads back with two entries.
                if (objectArrayListItem1 != null) {
                    executeStateMapper.serialize(objectArrayListItem1, generator, true)
                }
            }
            generator.writeEndArray()
        }
        val objectArrayList2 = data.resourceList
        if (objectArrayList2 != null) {
            generator.writeFieldName("resource_list")
            generator.writeStartArray()
            for (objectArrayListItem2 in objectArrayList2) {
                if (objectArrayListItem2 != null) {
                    resourceStateMapper.serialize(objectArrayListItem2, generator, true)
                }
            }
            generator.writeEndArray()
        }
        if (writeStartAndEnd) {
            generator.writeEndObject()
        }
    }
}
