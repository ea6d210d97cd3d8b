/*
 * Converts ModuleList to and from JSON and hands every module_list element to the Module mapper.
 * parse moves field by field through the object, calls parseField on each value and skips whatever
 * parseField leaves unread. serialize emits module_list as an array of braced Module objects and
 * skips null entries.
 */
package com.norsalix.art.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare

class `ModuleList$$JsonObjectMapper` : JsonMapper<ModuleList>() {
    //当解析任何对象时，会要解析其中的各个字段

    companion object {
        private val moduleMapper = LoganSquare.mapperFor(Module::class.java)
    }

    override fun parse(parser: com.fasterxml.jackson.core.JsonParser): ModuleList? {
        val instance = ModuleList()
        // A fresh parser has no current token yet, so one step is taken; a nested caller already
        // sits on the object's START_OBJECT.
        if (parser.currentToken() == null) {
            parser.nextToken()
        }
        if (parser.currentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
            parser.skipChildren()
            return null
        }
        while (parser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
            val fieldName = parser.currentName()
            // Moves from the field name onto its value, which parseField expects as the current
            // token.
            parser.nextToken()
            parseField(instance, fieldName, parser)
            parser.skipChildren()
        }
        return instance
    }

    //解析具体的字段
    override fun parseField(instance: ModuleList, fieldName: String, parser: com.fasterxml.jackson.core.JsonParser) {
        if ("module_list" == fieldName) {
            if (parser.currentToken() == com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
                val lsModule = java.util.ArrayList<Module>()
                while (parser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
                    lsModule.add(moduleMapper.parse(parser))
                }
                // Example: {"module_list":[{...},{...}]} gives a two-element list, while an
                // unknown key such as "x" is ignored here and its value is skipped in parse.
                instance.modulesList = lsModule
            }
        }
    }

    override fun serialize(instance: ModuleList, generator: com.fasterxml.jackson.core.JsonGenerator,
                           writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            generator.writeStartObject()
        }
        if (instance.modulesList != null) {
            generator.writeFieldName("module_list")
            generator.writeStartArray()
            for (item_ret: Module? in instance.modulesList) {
                if (item_ret == null) continue
                moduleMapper.serialize(item_ret, generator, true)
            }
            generator.writeEndArray()
        }
        if (writeStartAndEnd) {
            generator.writeEndObject()
        }
    }
}
