/*
 * Converts NewsList to and from JSON; the only key it reads or writes is news_list, which holds an
 * array of news objects. Parsing uses the same token loop as the NewsInfo mapper and hands each
 * array element to the shared NewsInfo mapper. Serializing opens the array through a helper and
 * closes it here.
 */
package com.norsalix.art.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.ixvonix.lib.StringBuilders
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import com.fasterxml.jackson.core.JsonGenerator

/**
 * JSON mapper for [NewsList]; LoganSquare finds it by the `$$JsonObjectMapper` class name suffix.
 */
class `NewsList$$JsonObjectMapper`: JsonMapper<NewsList>() {
    companion object {
        private val newsInfoMapper = LoganSquare.mapperFor(NewsInfo::class.java)
    }

    override fun parse(jsonParser: JsonParser): NewsList? {
        val objectInstance = NewsList()
        if (jsonParser.currentToken() == null) {
            jsonParser.nextToken()
        }
        if (jsonParser.currentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName()
            jsonParser.nextToken()
            parseField(objectInstance, fieldName, jsonParser)
            jsonParser.skipChildren()
        }
        return objectInstance
    }

    override fun parseField(objectInstance: NewsList, fieldName: String?, jsonParser: JsonParser) {
        when {
            "news_list" == fieldName -> {
                // Each nextToken moves onto an element's START_OBJECT, and the NewsInfo mapper
                // then consumes up to that element's END_OBJECT, so the loop next sees the
                // following element or END_ARRAY.
                if (jsonParser.currentToken() == JsonToken.START_ARRAY) {
                    val newsInfoList = ArrayList<NewsInfo>()
                    while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                        newsInfoList.add(newsInfoMapper.parse(jsonParser))
                    }
                    objectInstance.list = newsInfoList
                } else {
                    // A non-array value such as null gives an empty list rather than failing.
                    objectInstance.list = emptyList()
                }
            }
        }
    }

    override fun serialize(objectInstance: NewsList, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        val newsList = objectInstance.list
        if (newsList != null) {
            // writes the field name, opens the array and returns an iterator over the list
            val iterator = StringBuilders.beginArrayField(jsonGenerator, "news_list", newsList)
            while (iterator.hasNext()) {
                // Null elements are skipped rather than written as JSON null.
                val newsInfo = iterator.next() as NewsInfo?
                if (newsInfo != null) {
                    newsInfoMapper.serialize(newsInfo, jsonGenerator, true)
                }
            }
            // Closes the array the helper opened; the two calls must stay paired or the
            // generator's output is unbalanced.
            jsonGenerator.writeEndArray()
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
