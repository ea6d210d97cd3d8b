/*
 * Reads and writes CountryConfigResponse through Jackson's streaming API for LoganSquare. parse
 * walks the object one field at a time and hands each value token to parseField. parseField fills
 * showSplashStoreList only from a show_splash_store array and ignores every other name. serialize
 * writes the list back as a string array.
 */
package com.norsalix.art.request

import com.bluelinelabs.logansquare.JsonMapper
import com.norsalix.art.model.*
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import com.ixvonix.lib.StringBuilders

class `CountryConfigResponse$$JsonObjectMapper` : JsonMapper<CountryConfigResponse>() {
    /**
     * A parser that has not started yet is advanced once. Any first token other than an object
     * start is skipped and yields null.
     */
    override fun parse(jsonParser: JsonParser?): CountryConfigResponse? {
        val instance = CountryConfigResponse()
        if (jsonParser!!.currentToken() == null) {
            jsonParser!!.nextToken()
        }
        if (jsonParser!!.currentToken() != JsonToken.START_OBJECT) {
            jsonParser!!.skipChildren()
            return null
        }
        while (jsonParser!!.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName()
            jsonParser!!.nextToken()
            parseField(instance, fieldName, jsonParser)
            // skipChildren moves past any object or array that parseField left unread, so unknown
            // nested fields do not derail the loop.
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: CountryConfigResponse, fieldName: String?, jsonParser: JsonParser?) {
        if ("show_splash_store" == fieldName) {
            // the list is non-null, so a missing array cannot be stored
            if (jsonParser!!.currentToken() !== JsonToken.START_ARRAY) {
                throw NullPointerException()
            }
            val list = ArrayList<String>()
            while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                list.add(jsonParser.valueAsString())
            }
            instance.showSplashStoreList = list
        }
    }

    override fun serialize(instance: CountryConfigResponse, jsonGenerator: JsonGenerator?, writeStartAndEnd: Boolean) {
        // This method opens and closes the object itself only when writeStartAndEnd is set, which
        // lets it write fields into an object opened elsewhere.
        if (writeStartAndEnd) {
            jsonGenerator!!.writeStartObject()
        }
        val list = instance.showSplashStoreList
        if (list != null) {
            val iterator = StringBuilders.beginArrayField(jsonGenerator, "show_splash_store", list)
            while (iterator.hasNext()) {
                // Null elements are skipped, so the written array can be shorter than the list.
                val string = iterator.next() as String?
                if (string != null) {
                    jsonGenerator!!.writeString(string)
                }
            }
            jsonGenerator!!.writeEndArray()
        }
        if (writeStartAndEnd) {
            jsonGenerator!!.writeEndObject()
        }
    }
}
