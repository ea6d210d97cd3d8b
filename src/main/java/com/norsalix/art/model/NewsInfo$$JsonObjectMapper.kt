/*
 * Converts NewsInfo to and from JSON with Jackson's streaming parser and generator, mapping
 * snake_case keys such as start_at, banner_img and rewards onto its properties. parse walks one
 * object token by token and hands each value to parseField, which assigns scalars directly and
 * delegates the resource and rewards objects to the shared nested mappers. serialize writes the
 * properties in alphabetical order of property name and adds the braces only when asked, so
 * another mapper can nest it.
 */
package com.norsalix.art.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import com.fasterxml.jackson.core.JsonGenerator

/**
 * JSON mapper for [NewsInfo]; LoganSquare finds it by the `$$JsonObjectMapper` class name suffix.
 */
class `NewsInfo$$JsonObjectMapper`: JsonMapper<NewsInfo>() {
    /**
     * Nested mappers are looked up once per class and shared by every instance, so parse and
     * serialize both reuse them.
     */
    companion object {
        private val newsRewardMapper = LoganSquare.mapperFor(NewsReward::class.java)
        private val paintingTaskBriefMapper = LoganSquare.mapperFor(PaintingTaskBrief::class.java)
    }

    override fun parse(jsonParser: JsonParser): NewsInfo? {
        val objectInstance = NewsInfo()
        // A fresh parser has no current token yet, so it is advanced once to reach the first one;
        // a parser handed over by an enclosing mapper already sits on the value.
        if (jsonParser.currentToken() == null) {
            jsonParser.nextToken()
        }
        // A non-object value, for example null or an array, is skipped whole and yields null
        // instead of a NewsInfo.
        if (jsonParser.currentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName()
            jsonParser.nextToken()
            parseField(objectInstance, fieldName, jsonParser)
            // Skips the value of an unknown key that is an object or array; after a nested mapper
            // has consumed up to its END_OBJECT this does nothing.
            jsonParser.skipChildren()
        }
        return objectInstance
    }

    /**
     * Keys not listed here are ignored, and the property keeps its constructor default.
     */
    override fun parseField(objectInstance: NewsInfo, fieldName: String?, jsonParser: JsonParser) {
        when {
            "avatar" == fieldName -> objectInstance.avatar = jsonParser.valueAsString()
            "banner_img" == fieldName -> objectInstance.banner = jsonParser.valueAsString()
            "banner_img_type" == fieldName -> objectInstance.bannerType = jsonParser.valueAsInt()
            "content" == fieldName -> objectInstance.content = jsonParser.valueAsString()
            "start_at" == fieldName -> objectInstance.date = jsonParser.valueAsLong()
            "id" == fieldName -> objectInstance.id = jsonParser.valueAsString()
            "like" == fieldName -> objectInstance.like = jsonParser.valueAsLong()
            "resource" == fieldName -> objectInstance.paintingTaskBrief = paintingTaskBriefMapper.parse(jsonParser)
            "reference_key" == fieldName -> objectInstance.referenceKey = jsonParser.valueAsString()
            "rewards" == fieldName -> objectInstance.reward = newsRewardMapper.parse(jsonParser)
            "title" == fieldName -> objectInstance.title = jsonParser.valueAsString()
            "type" == fieldName -> objectInstance.type = jsonParser.valueAsInt()
            "url" == fieldName -> objectInstance.url = jsonParser.valueAsString()
            "username" == fieldName -> objectInstance.username = jsonParser.valueAsString()
        }
    }

    /**
     * With writeStartAndEnd false only the fields are written, so the caller must have opened the
     * object and must close it.
     */
    override fun serialize(objectInstance: NewsInfo, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        if (objectInstance.avatar != null) {
            jsonGenerator.writeStringField("avatar", objectInstance.avatar)
        }
        if (objectInstance.banner != null) {
            jsonGenerator.writeStringField("banner_img", objectInstance.banner)
        }
        // Numeric fields have no null case and are always written, including when they are 0.
        jsonGenerator.writeNumberField("banner_img_type", objectInstance.bannerType)
        if (objectInstance.content != null) {
            jsonGenerator.writeStringField("content", objectInstance.content)
        }
        jsonGenerator.writeNumberField("start_at", objectInstance.date)
        if (objectInstance.id != null) {
            jsonGenerator.writeStringField("id", objectInstance.id)
        }
        jsonGenerator.writeNumberField("like", objectInstance.like)
        if (objectInstance.paintingTaskBrief != null) {
            jsonGenerator.writeFieldName("resource")
            // Passing true makes the nested mapper write its own braces, giving "resource": {...}.
            paintingTaskBriefMapper.serialize(objectInstance.paintingTaskBrief!!, jsonGenerator, true)
        }
        if (objectInstance.referenceKey != null) {
            jsonGenerator.writeStringField("reference_key", objectInstance.referenceKey)
        }
        if (objectInstance.reward != null) {
            jsonGenerator.writeFieldName("rewards")
            newsRewardMapper.serialize(objectInstance.reward!!, jsonGenerator, true)
        }
        if (objectInstance.title != null) {
            jsonGenerator.writeStringField("title", objectInstance.title)
        }
        jsonGenerator.writeNumberField("type", objectInstance.type)
        if (objectInstance.url != null) {
            jsonGenerator.writeStringField("url", objectInstance.url)
        }
        if (objectInstance.username != null) {
            jsonGenerator.writeStringField("username", objectInstance.username)
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
