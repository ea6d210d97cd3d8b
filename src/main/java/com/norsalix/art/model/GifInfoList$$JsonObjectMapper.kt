/*
 * Converts GifInfoList to and from JSON by reading and writing its "gif_list" array and handing
 * each element to the GifInfo mapper kept in the companion. parse walks the object's fields and
 * passes each to parseField, which builds the list element by element; serialize writes the
 * elements back in list order.
 */
package com.norsalix.art.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import com.ixvonix.lib.StringBuilders
import java.util.ArrayList

class `GifInfoList$$JsonObjectMapper` : JsonMapper<GifInfoList>() {
    override fun parse(jsonParser: JsonParser): GifInfoList? {
        val instance = GifInfoList()
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        // Fields other than gif_list are ignored by parseField, and skipChildren then passes over
        // any nested content they hold.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: GifInfoList, fieldName: String, jsonParser: JsonParser) {
        if ("gif_list" == fieldName) {
            if (jsonParser.currentToken == JsonToken.START_ARRAY) {
                val gifList = ArrayList<GifInfo>()
                // Each nextToken puts the parser on an element's first token; gifInfoMapper.parse
                // consumes through that element's END_OBJECT, so the next call moves to the
                // following element or the closing bracket.
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    gifList.add(gifInfoMapper.parse(jsonParser))
                }
                instance.gifList = gifList
            } else {
                // gifList is non-null, so a JSON null leaves it empty
                instance.gifList = ArrayList<GifInfo>()
            }
        }
    }

    override fun serialize(
        `object`: GifInfoList,
        jsonGenerator: JsonGenerator,
        writeStartAndEnd: Boolean,
    ) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        if (`object`.gifList != null) {
            // Only the array's end is written below; the elements come from the iterator that
            // writeListField returns.
            val lst = StringBuilders.writeListField(jsonGenerator, "gif_list", `object`.gifList)
            while (lst.hasNext()) {
                val gifListItem = lst.next() as GifInfo?
                if (gifListItem != null) {
                    gifInfoMapper.serialize(gifListItem, jsonGenerator, true)
                }
            }
            jsonGenerator.writeEndArray()
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }

    companion object {
        private val gifInfoMapper = LoganSquare.mapperFor(
            GifInfo::class.java
        )
    }
}
