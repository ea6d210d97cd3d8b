package com.norsalix.art.anim

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `AnimConfigList$$JsonObjectMapper` : JsonMapper<AnimConfigList>() {
    private val configMapper = `AnimConfig$$JsonObjectMapper`()

    override fun parse(parser: JsonParser): AnimConfigList? {
        if (parser.currentToken == null) parser.nextToken()
        if (parser.currentToken != JsonToken.START_OBJECT) {
            parser.skipChildren()
            return null
        }
        val instance = AnimConfigList()
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = parser.currentName
            parser.nextToken()
            parseField(instance, fieldName, parser)
            parser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: AnimConfigList, fieldName: String?, parser: JsonParser) {
        if ("configs" == fieldName && parser.currentToken == JsonToken.START_ARRAY) {
            val list = ArrayList<AnimConfig?>()
            while (parser.nextToken() != JsonToken.END_ARRAY) {
                list.add(configMapper.parse(parser))
            }
            instance.configs = list
        }
    }

    override fun serialize(instance: AnimConfigList, generator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) generator.writeStartObject()
        generator.writeArrayFieldStart("configs")
        for (config in instance.configs) {
            if (config == null) generator.writeNull() else configMapper.serialize(config, generator, true)
        }
        generator.writeEndArray()
        if (writeStartAndEnd) generator.writeEndObject()
    }
}

class `AnimConfig$$JsonObjectMapper` : JsonMapper<AnimConfig>() {
    override fun parse(parser: JsonParser): AnimConfig? {
        if (parser.currentToken == null) parser.nextToken()
        if (parser.currentToken != JsonToken.START_OBJECT) {
            parser.skipChildren()
            return null
        }
        val instance = AnimConfig()
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = parser.currentName
            parser.nextToken()
            parseField(instance, fieldName, parser)
            parser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: AnimConfig, fieldName: String?, parser: JsonParser) {
        if ("index" == fieldName) {
            instance.index = parser.valueAsInt
        } else if ("section_ids" == fieldName && parser.currentToken == JsonToken.START_ARRAY) {
            val ids = ArrayList<Int>()
            while (parser.nextToken() != JsonToken.END_ARRAY) {
                ids.add(parser.valueAsInt)
            }
            instance.sectionIds = ids
        }
    }

    override fun serialize(instance: AnimConfig, generator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) generator.writeStartObject()
        generator.writeNumberField("index", instance.index)
        generator.writeArrayFieldStart("section_ids")
        for (id in instance.sectionIds) generator.writeNumber(id)
        generator.writeEndArray()
        if (writeStartAndEnd) generator.writeEndObject()
    }
}
