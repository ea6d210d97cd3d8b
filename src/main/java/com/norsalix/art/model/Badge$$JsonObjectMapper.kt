/*
 * Converts Badge objects to and from JSON with the Jackson streaming API. parse checks that the
 * stream sits at an object, then passes each key with its value to parseField, which fills a Badge
 * that starts from its constructor defaults; keys it does not match are passed over. serialize
 * writes the same names back, leaves out nulls, and uses one shared PaintingTaskBrief mapper for
 * res_list items.
 */
package com.norsalix.art.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.ixvonix.lib.StringBuilders
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonToken

class `Badge$$JsonObjectMapper` : JsonMapper<Badge>() {
    override fun parse(parser: JsonParser): Badge? {
        var instance: Badge? = Badge()
        // A fresh parser has no current token yet, so it is advanced once; a parser already
        // positioned on a token is left where it is.
        if (parser.currentToken() == null) {
            parser.nextToken()
        }
        // Any other value, such as null or an array, is stepped over whole and gives null instead
        // of a Badge.
        if (parser.currentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren()
            return null
        }
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = parser.currentName()
            parser.nextToken()
            parseField(instance!!, fieldName, parser)
            // Jumps past an object or array value that parseField ignored, so the loop resumes at
            // the next key; on scalars, and on a list parseField already read to its end, it does
            // nothing.
            parser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: Badge, fieldName: String, jsonParser: JsonParser) {
        if ("ad_reward" == fieldName) {
            // A JSON null gives a null count, while an absent key keeps the default 0.
            instance.adRewardCount = if (jsonParser.currentToken() !== JsonToken.VALUE_NULL) jsonParser.valueAsInt() else null
        } else if ("desc" == fieldName) {
            instance.description = jsonParser.valueAsString()
        } else if ("hit_reward" == fieldName) {
            instance.hintRewardCount = if (jsonParser.currentToken() !== JsonToken.VALUE_NULL) jsonParser.valueAsInt() else null
        } else if ("id" == fieldName) {
            instance.id = jsonParser.valueAsString()
        } else if ("img" == fieldName) {
            instance.img = jsonParser.valueAsString()
        } else if ("img2" == fieldName) {
            instance.img2 = jsonParser.valueAsString()
        } else if ("name" == fieldName) {
            instance.name = jsonParser.valueAsString()
        } else if ("opened_at" == fieldName) {
            instance.openedAt = if (jsonParser.currentToken() !== JsonToken.VALUE_NULL) jsonParser.valueAsLong() else null
        } else if ("res_list" == fieldName) {
            // A value that is not an array, null included, sets an empty list instead of failing.
            if (jsonParser.currentToken() == JsonToken.START_ARRAY) {
                val collection: ArrayList<PaintingTaskBrief> = ArrayList()
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    // The shared mapper starts at each element's first token; the loop's nextToken
                    // then moves past that element.
                    collection.add(sSimpleModel_PaintingTaskBrief_jsonObjectMapper.parse(jsonParser))
                }
                instance.resList = collection
            } else {
                instance.resList = emptyList()
            }
        } else if ("res_key_list" == fieldName) {
            if (jsonParser.currentToken() == JsonToken.START_ARRAY) {
                val collection2: ArrayList<String> = ArrayList()
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    val s = jsonParser.valueAsString()
                    collection2.add(s)
                }
                instance.taskIdList = collection2
            } else {
                instance.taskIdList = emptyList()
            }
        }
    }

    override fun serialize(
            `object`: Badge,
            jsonGenerator: JsonGenerator,
            writeStartAndEnd: Boolean
    ) {
        // Passing false lets a caller put these fields into an object it opened itself; the nested
        // calls here pass true.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        // Nulls are left out, not written as JSON null, so a Badge with a null adRewardCount
        // parses back with 0.
        if (`object`.adRewardCount != null) {
            jsonGenerator.writeNumberField("ad_reward", `object`.adRewardCount!!)
        }
        if (`object`.description != null) {
            jsonGenerator.writeStringField("desc", `object`.description)
        }
        if (`object`.hintRewardCount != null) {
            jsonGenerator.writeNumberField("hit_reward", `object`.hintRewardCount!!)
        }
        if (`object`.id != null) {
            jsonGenerator.writeStringField("id", `object`.id)
        }
        if (`object`.img != null) {
            jsonGenerator.writeStringField("img", `object`.img)
        }
        if (`object`.img2 != null) {
            jsonGenerator.writeStringField("img2", `object`.img2)
        }
        if (`object`.name != null) {
            jsonGenerator.writeStringField("name", `object`.name)
        }
        if (`object`.openedAt != null) {
            jsonGenerator.writeNumberField("opened_at", `object`.openedAt!!)
        }
        val resList: List<PaintingTaskBrief>? = `object`.resList
        if (resList != null) {
            // Null elements are skipped, so a list of a, null, b is written as a two-item array.
            val iterator = StringBuilders.startArrayField(jsonGenerator, "res_list", resList)
            while (iterator.hasNext()) {
                val brief = iterator.next() as PaintingTaskBrief?
                if (brief != null) {
                    sSimpleModel_PaintingTaskBrief_jsonObjectMapper.serialize(brief, jsonGenerator, true)
                }
            }
            jsonGenerator.writeEndArray()
        }
        val taskIdList: List<String>? = `object`.taskIdList
        if (taskIdList != null) {
            val iterator = StringBuilders.startArrayField(jsonGenerator, "res_key_list", taskIdList)
            while (iterator.hasNext()) {
                val taskId = iterator.next() as String?
                if (taskId != null) {
                    jsonGenerator.writeString(taskId)
                }
            }
            jsonGenerator.writeEndArray()
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }

    companion object {
        /**
         * Looked up once through LoganSquare and reused by every parse and serialize call in this
         * class.
         */
        private val sSimpleModel_PaintingTaskBrief_jsonObjectMapper: JsonMapper<PaintingTaskBrief> =
                LoganSquare.mapperFor(PaintingTaskBrief::class.java)
    }
}
