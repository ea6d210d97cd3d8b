/*
 * Converts ModuleEvent to and from JSON and hands each group_list element to the Group mapper.
 * parse walks the object's fields through parseField, which replaces groupList only when the value
 * is an array. serialize writes group_list as an array of braced Group objects, so title and
 * claimedRewardSet never reach JSON.
 */
package com.norsalix.art.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare

class `ModuleEvent$$JsonObjectMapper` : JsonMapper<ModuleEvent>() {
    //当解析任何对象时，会要解析其中的各个字段

    companion object {
        /**
         * Looked up once and reused for every Group element in both directions.
         */
        private val groupMapper = LoganSquare.mapperFor(Group::class.java)
    }

    override fun parse(parser: com.fasterxml.jackson.core.JsonParser): ModuleEvent? {
        val instance = ModuleEvent()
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
            parser.skipChildren()
        }
        return instance
    }

    //解析具体的字段
    override fun parseField(instance: ModuleEvent, fieldName: String,
                            parser: com.fasterxml.jackson.core.JsonParser) {
        if ("group_list" == fieldName) {
            if (parser.currentToken() == com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
                val lsGroups = java.util.ArrayList<Group>()
                // Each nextToken lands on an element's START_OBJECT, and the Group mapper reads up
                // to its END_OBJECT, so the next call reaches the following element or END_ARRAY.
                while (parser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
                    lsGroups.add(groupMapper.parse(parser))
                }
                instance.groupList = lsGroups
            }
        }
    }

    override fun serialize(instance: ModuleEvent, generator: com.fasterxml.jackson.core.JsonGenerator,
                           writeStartAndEnd: Boolean) {
        // With writeStartAndEnd false, a caller can embed these fields in an object it has already
        // opened.
        if (writeStartAndEnd) {
            generator.writeStartObject()
        }
        if (instance.groupList != null) {
            generator.writeFieldName("group_list")
            generator.writeStartArray()
            for (item_ret: Group? in instance.groupList) {
                if (item_ret == null) continue
                groupMapper.serialize(item_ret, generator, true)
            }
            generator.writeEndArray()
        }
        if (writeStartAndEnd) {
            generator.writeEndObject()
        }
    }
}
