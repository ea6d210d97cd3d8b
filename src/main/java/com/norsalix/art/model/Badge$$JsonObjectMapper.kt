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
        if (parser.e() == null) {
            parser.Y()
        }
        // Any value other than an object, such as an array or a scalar, yields null rather than a
        // Badge with default values.
        if (parser.e() != JsonToken.START_OBJECT) {
            parser.b0()
            return null
        }
        while (parser.Y() != JsonToken.END_OBJECT) {
            val fieldName = parser.d()
            parser.Y()
            // Keys with no branch in parseField are ignored, so extra fields never fail the parse.
            parseField(instance!!, fieldName, parser)
            parser.b0()
        }
        return instance
    }

    override fun parseField(instance: Badge, fieldName: String, jsonParser: JsonParser) {
        if ("ad_reward" == fieldName) {
            // An explicit JSON null stores null and replaces the default 0. An absent key keeps 0.
            instance.adRewardCount = if (jsonParser.e() !== JsonToken.VALUE_NULL) jsonParser.I() else null
        } else if ("desc" == fieldName) {
            instance.description = jsonParser.U()
        } else if ("hit_reward" == fieldName) {
            instance.hintRewardCount = if (jsonParser.e() !== JsonToken.VALUE_NULL) jsonParser.I() else null
        } else if ("id" == fieldName) {
            instance.id = jsonParser.U()
        } else if ("img" == fieldName) {
            instance.img = jsonParser.U()
        } else if ("img2" == fieldName) {
            instance.img2 = jsonParser.U()
        } else if ("name" == fieldName) {
            instance.name = jsonParser.U()
        } else if ("opened_at" == fieldName) {
            instance.openedAt = if (jsonParser.e() !== JsonToken.VALUE_NULL) jsonParser.O() else null
        } else if ("res_list" == fieldName) {
            // A non-array value, including null, resets the list to empty, so resList stays
            // non-null.
            if (jsonParser.e() == JsonToken.START_ARRAY) {
                val collection: ArrayList<PaintingTaskBrief> = ArrayList()
                while (jsonParser.Y() != JsonToken.END_ARRAY) {
                    collection.add(sSimpleModel_PaintingTaskBrief_jsonObjectMapper.parse(jsonParser))
                }
                instance.resList = collection
            } else {
                instance.resList = emptyList()
            }
        } else if ("res_key_list" == fieldName) {
            if (jsonParser.e() == JsonToken.START_ARRAY) {
                val collection2: ArrayList<String> = ArrayList()
                while (jsonParser.Y() != JsonToken.END_ARRAY) {
                    val s = jsonParser.U()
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
        if (writeStartAndEnd) {
            jsonGenerator.O()
        }
        // Null values are left out rather than written as null. On reparse the missing key keeps
        // the default, so an adRewardCount of null comes back as 0.
        if (`object`.adRewardCount != null) {
            jsonGenerator.C(`object`.adRewardCount!!, "ad_reward")
        }
        if (`object`.description != null) {
            jsonGenerator.U("desc", `object`.description)
        }
        if (`object`.hintRewardCount != null) {
            jsonGenerator.C(`object`.hintRewardCount!!, "hit_reward")
        }
        if (`object`.id != null) {
            jsonGenerator.U("id", `object`.id)
        }
        if (`object`.img != null) {
            jsonGenerator.U("img", `object`.img)
        }
        if (`object`.img2 != null) {
            jsonGenerator.U("img2", `object`.img2)
        }
        if (`object`.name != null) {
            jsonGenerator.U("name", `object`.name)
        }
        if (`object`.openedAt != null) {
            jsonGenerator.I(`object`.openedAt!!, "opened_at")
        }
        val resList: List<PaintingTaskBrief>? = `object`.resList
        if (resList != null) {
            val iterator = StringBuilders.startArrayField(jsonGenerator, "res_list", resList)
            while (iterator.hasNext()) {
                val brief = iterator.next() as PaintingTaskBrief?
                if (brief != null) {
                    sSimpleModel_PaintingTaskBrief_jsonObjectMapper.serialize(brief, jsonGenerator, true)
                }
            }
            jsonGenerator.e()
        }
        val taskIdList: List<String>? = `object`.taskIdList
        if (taskIdList != null) {
            val iterator = StringBuilders.startArrayField(jsonGenerator, "res_key_list", taskIdList)
            while (iterator.hasNext()) {
                val taskId = iterator.next() as String?
                if (taskId != null) {
                    jsonGenerator.S(taskId)
                }
            }
            jsonGenerator.e()
        }
        if (writeStartAndEnd) {
            jsonGenerator.f()
        }
    }

    /**
     * This mapper is looked up once and shared by every parse and serialize call in this class.
     */
    companion object {
        private val sSimpleModel_PaintingTaskBrief_jsonObjectMapper: JsonMapper<PaintingTaskBrief> =
                LoganSquare.mapperFor(PaintingTaskBrief::class.java)
    }
}
