/*
 * Converts SimilarResourceQuery to and from JSON. parse walks an object's fields, and parseField
 * reads "myWork" as an array of strings and "vip" as an integer; serialize writes both keys back.
 * Unknown fields are skipped after parseField returns, and non-object input makes parse return
 * null.
 */
package com.norsalix.art.model

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonToken
import com.ixvonix.lib.StringBuilders
import java.io.IOException

class `SimilarResourceQuery$$JsonObjectMapper` : JsonMapper<SimilarResourceQuery>() {

    @Throws(IOException::class)
    override fun parse(jsonParser: JsonParser): SimilarResourceQuery? {
        var instance: SimilarResourceQuery? = SimilarResourceQuery()
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }

        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }

        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            jsonParser.skipChildren()
        }
        return instance
    }

    @Throws(IOException::class)
    override fun parseField(instance: SimilarResourceQuery?, fieldName: String?, jsonParser: JsonParser) {
        if ("myWork" == fieldName) {
            if (jsonParser.currentToken == JsonToken.START_ARRAY) {
                val collection = ArrayList<String>()
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    // valueAsString also returns the text of numbers and booleans, so [1, true]
                    // becomes ["1", "true"].
                    val item = jsonParser.valueAsString
                    collection.add(item)
                }
                instance!!.myWork = collection
            } else {
                // A non-array value, such as null or a single string, leaves myWork empty.
                instance!!.myWork =
                    emptyList()
            }
        } else if ("vip" == fieldName) {
            // valueAsInt converts numeric text and truncates decimals, so "7" and 7.9 both give 7;
            // a value it cannot convert gives 0.
            instance!!.vip = jsonParser.valueAsInt
        }
    }

    @Throws(IOException::class)
    override fun serialize(`object`: SimilarResourceQuery, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }

        val lmyWork = `object`.myWork
        if (lmyWork != null) {
            val collection = StringBuilders.writeListField(jsonGenerator, "myWork", lmyWork)
            while (collection.hasNext()) {
                val element = collection.next()
                // Null strings are left out of the array instead of being written as JSON null.
                if (element != null) {
                    jsonGenerator.writeString(element)
                }
            }
            jsonGenerator.writeEndArray()
        }
        // vip is written on every call, including the default 0.
        jsonGenerator.writeNumberField("vip", `object`.vip)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
