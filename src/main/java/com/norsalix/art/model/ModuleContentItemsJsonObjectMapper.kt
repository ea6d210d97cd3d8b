/*
 * Converts ModuleContentItems to and from JSON and hands each element of the items array to the
 * PaintingTaskBrief mapper. parse advances through the object's fields, and parseField builds a
 * fresh list when items holds an array. serialize writes items as an array with one braced object
 * per non-null entry.
 */
package com.norsalix.art.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare

class `ModuleContentItems$$JsonObjectMapper` : JsonMapper<ModuleContentItems>() {
    //当解析任何对象时，会要解析其中的各个字段

    companion object {
        /**
         * Looked up once when the companion is initialized, then shared by parse and serialize for
         * every element.
         */
        private val paintingTaskBriefMapper = LoganSquare.mapperFor(PaintingTaskBrief::class.java)
    }

    override fun parse(parser: com.fasterxml.jackson.core.JsonParser): ModuleContentItems? {
        val instance = ModuleContentItems()
        if (parser.currentToken() == null) {
            parser.nextToken()
        }
        if (parser.currentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
            parser.skipChildren()
            return null
        }
        while (parser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
            val fieldName = parser.currentName()
            parser.nextToken()
            parseField(instance, fieldName, parser)
            // Skips an unread object or array value; after an items array this does nothing,
            // because the parser already sits on END_ARRAY.
            parser.skipChildren()
        }
        return instance
    }

    //解析具体的字段
    override fun parseField(instance: ModuleContentItems, fieldName: String,
                            parser: com.fasterxml.jackson.core.JsonParser) {
        if ("items" == fieldName) {
            // A non-array value such as null leaves the default empty list in place, and an array
            // replaces the list rather than adding to it.
            if (parser.currentToken() == com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
                val lsItems = java.util.ArrayList<PaintingTaskBrief>()
                while (parser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
                    lsItems.add(paintingTaskBriefMapper.parse(parser))
                }
                instance.items = lsItems
            }
        }
    }

    override fun serialize(instance: ModuleContentItems, generator: com.fasterxml.jackson.core.JsonGenerator,
                           writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            generator.writeStartObject()
        }
        if (instance.items != null) {
            generator.writeFieldName("items")
            generator.writeStartArray()
            for (item_ret in instance.items) {
                if (item_ret == null) continue
                paintingTaskBriefMapper.serialize(item_ret, generator, true)
            }
            generator.writeEndArray()
        }
        if (writeStartAndEnd) {
            generator.writeEndObject()
        }
    }
}
