package com.norsalix.art.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import com.ixvonix.lib.StringBuilders

class `Module$$JsonObjectMapper` : JsonMapper<Module>() {

    companion object {
        private val PAINTING_TASK_BRIEF__JSONOBJECTMAPPER: JsonMapper<PaintingTaskBrief> =
            LoganSquare.mapperFor(PaintingTaskBrief::class.java)
    }


    override fun parse(jsonParser: JsonParser): Module? {
        val instance = Module()
        if (jsonParser.e() == null) {
            jsonParser.Y()
        }
        if (jsonParser.e() != JsonToken.START_OBJECT) {
            jsonParser.b0()
            return null
        }
        while (jsonParser.Y() != JsonToken.END_OBJECT) {
            val s = jsonParser.d()
            jsonParser.Y()
            parseField(instance, s, jsonParser)
            jsonParser.b0()
        }
        return instance
    }

    override fun parseField(instance: Module?, fieldName: String?, jsonParser: JsonParser) {
        if ("id" == fieldName) {
            instance!!.id = jsonParser.U()
        } else if ("items" == fieldName) {
            if (jsonParser.e() == JsonToken.START_ARRAY) {
                val arrayList = ArrayList<PaintingTaskBrief>()
                while (jsonParser.Y() != JsonToken.END_ARRAY) {
                    val paintingTaskBrief = PAINTING_TASK_BRIEF__JSONOBJECTMAPPER.parse(jsonParser)
                    arrayList.add(paintingTaskBrief)
                }
                instance!!.items = arrayList
            } else {
                instance!!.items = emptyList()
            }
        } else if ("banner_img" == fieldName) {
            instance!!.moduleImage = jsonParser.U()
        } else if ("moduleType" == fieldName) {
            instance!!.moduleType = jsonParser.I()
        } else if ("title" == fieldName) {
            instance!!.title = jsonParser.U()
        }
    }

    override fun serialize(`object`: Module?, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.O()
        }
        if (`object`!!.id != null) {
            jsonGenerator.U("id", `object`!!.id)
        }
        val list = `object`!!.items
        if (list != null) {
            val iterator = StringBuilders.arrayFieldIterator(jsonGenerator, "items", list)
            while (iterator.hasNext()) {
                val paintingTaskBrief = iterator.next() as PaintingTaskBrief?
                if (paintingTaskBrief != null) {
                    PAINTING_TASK_BRIEF__JSONOBJECTMAPPER.serialize(paintingTaskBrief, jsonGenerator, true)
                }
            }
            jsonGenerator.e()
        }
        if (`object`!!.moduleImage != null) {
            jsonGenerator.U("banner_img", `object`!!.moduleImage)
        }
        jsonGenerator.C(`object`!!.moduleType, "moduleType")
        if (`object`!!.title != null) {
            jsonGenerator.U("title", `object`!!.title)
        }
        if (writeStartAndEnd) {
            jsonGenerator.f()
        }
    }
}
