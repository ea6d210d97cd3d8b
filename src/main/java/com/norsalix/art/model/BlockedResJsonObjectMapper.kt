/*
 * Converts BlockedRes to and from JSON with Jackson streaming. parse makes sure the input is an
 * object and sends each field to parseField, then skips whatever that field's value left unread.
 * parseField fills blockedList from the color_list array. serialize writes that list back under
 * the same key.
 */
package com.norsalix.art.model

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import com.ixvonix.lib.StringBuilders

class `BlockedRes$$JsonObjectMapper` : JsonMapper<BlockedRes>() {
    override fun parse(parser: JsonParser): BlockedRes? {
        val blockedRes = BlockedRes()
        if (parser.currentToken() == null) {
            parser.nextToken()
        }
        if (parser.currentToken() !== JsonToken.START_OBJECT) {
            parser.skipChildren()
            // Input that is not an object yields null, not an empty BlockedRes.
            return null
        }
        while (parser.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName: String? = parser.currentName()
            parser.nextToken()
            parseField(blockedRes, fieldName, parser)
            parser.skipChildren()
        }
        return blockedRes
    }

    override fun parseField(blockedRes: BlockedRes?, fieldName: String?, parser: JsonParser?) {
        // The JSON key color_list maps to the blockedList property. Other keys are ignored.
        if ("color_list".equals(fieldName)) {
            if (parser!!.currentToken() !== JsonToken.START_ARRAY) {
                // the list is non-null, so a value that is not an array yields an empty list
                blockedRes!!.blockedList = ArrayList<String>()
                return
            }
            val list: MutableList<String> = ArrayList<String>()
            while (parser.nextToken() !== JsonToken.END_ARRAY) {
                // valueAsString turns each scalar element into text, so the number 5 is stored as
                // "5".
                list.add(parser.valueAsString())
            }
            blockedRes!!.blockedList = list
        }
    }

    override fun serialize(
        blockedList: BlockedRes?,
        generator: JsonGenerator?,
        includeStartAndEndObject: Boolean
    ) {
        if (includeStartAndEndObject) {
            generator!!.writeStartObject()
        }
        val listBlockedList = blockedList!!.blockedList
        if (listBlockedList != null) {
            val iterator: Iterator<*> = StringBuilders.startArrayField(
                generator, "color_list",
                listBlockedList
            )
            while (iterator.hasNext()) {
                // Null entries are skipped, so the written array can be shorter than the list.
                val next = iterator.next() as String?
                if (next != null) {
                    generator!!.writeString(next)
                }
            }
            generator!!.writeEndArray()
        }
        if (includeStartAndEndObject) {
            generator!!.writeEndObject()
        }
    }
}
