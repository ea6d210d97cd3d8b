/*
 * Reads and writes PaintingTaskBriefList as a JSON object through LoganSquare's JsonMapper. Each
 * element of color_list and recent_list is handed to the mapper for PaintingTaskBrief or
 * RecentTaskBrief. parse loops over the fields and passes each one to parseField, which fills the
 * two lists, ori_layout and the flow_ fields and ignores other names. serialize writes each list
 * and string only when it is not null and always writes the two numbers, so a round trip of
 * defaults outputs ori_layout 0 and flow_index 0.
 */
package com.norsalix.art.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import com.ixvonix.lib.StringBuilders

class `PaintingTaskBriefList$$JsonObjectMapper` : JsonMapper<PaintingTaskBriefList>() {
    /**
     * Fetched once, when the companion is initialised, and then shared by every parse and
     * serialize call.
     */
    private companion object {
        private val recentTaskBriefMapper = LoganSquare.mapperFor<RecentTaskBrief>(RecentTaskBrief::class.java)
        private val paintingTaskBriefMapper = LoganSquare.mapperFor<PaintingTaskBrief>(PaintingTaskBrief::class.java)
    }

    override fun parse(jp: JsonParser): PaintingTaskBriefList? {
        val instance = PaintingTaskBriefList()
        if (jp.currentToken() == null) {
            jp.nextToken()
        }
        // A value that is not an object is skipped and gives null, so callers must handle a
        // missing list object.
        if (jp.currentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            val fieldName: String = jp.currentName()
            jp.nextToken()
            parseField(instance, fieldName, jp)
            jp.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: PaintingTaskBriefList, fieldName: String, jp: JsonParser) {
        if ("color_list".equals(fieldName)) {
            if (jp.currentToken() == JsonToken.START_ARRAY) {
                val fullList = ArrayList<PaintingTaskBrief>()
                // The element mapper leaves the parser on each element's closing token, so this
                // nextToken moves to the next element or to END_ARRAY.
                while (jp.nextToken() != JsonToken.END_ARRAY) {
                    val item = paintingTaskBriefMapper.parse(jp)
                    fullList.add(item)
                }
                instance.fullList = fullList
            } else {
                // fullList cannot hold null, so a non-array value leaves it empty
                instance.fullList = ArrayList<PaintingTaskBrief>()
            }
        } else if ("recent_list".equals(fieldName)) {
            if (jp.currentToken() == JsonToken.START_ARRAY) {
                val recentList = ArrayList<RecentTaskBrief>()
                while (jp.nextToken() != JsonToken.END_ARRAY) {
                    val item = recentTaskBriefMapper.parse(jp)
                    recentList.add(item)
                }
                instance.recentList = recentList
            } else {
                // Unlike color_list, a recent_list value that is not an array, including JSON
                // null, sets the list to null.
                instance.recentList = null
            }
        } else if ("ori_layout".equals(fieldName)) {
            // Jackson's valueAsInt gives 0 for a value that is not numeric, such as null or text
            // that does not parse.
            instance.taskType = jp.valueAsInt()
        } else if ("flow_img".equals(fieldName)) {
            // valueAsString gives null for JSON null, an object or an array, and that null is
            // stored as it is.
            instance.transferImg = jp.valueAsString()
        } else if ("flow_index".equals(fieldName)) {
            instance.transferIndex = jp.valueAsInt()
        } else if ("flow_url".equals(fieldName)) {
            instance.transferUrl = jp.valueAsString()
        }
    }

    override fun serialize(`object`: PaintingTaskBriefList, jGen: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jGen.writeStartObject()
        }
        val fullList = `object`.fullList
        if (fullList != null) {
            // The array opened here is closed by writeEndArray after the loop. Null elements are
            // skipped, so the written array can be shorter than the list.
            val lApp: Iterator<*> = StringBuilders.beginArrayField(jGen, "color_list", fullList)
            while (lApp.hasNext()) {
                val obj = lApp.next() as PaintingTaskBrief?
                if (obj != null) {
                    paintingTaskBriefMapper.serialize(obj, jGen, true)
                }
            }
            jGen.writeEndArray()
        }
        val recentList = `object`.recentList
        if (recentList != null) {
            val lApp: Iterator<*> = StringBuilders.beginArrayField(jGen, "recent_list", recentList)
            while (lApp.hasNext()) {
                val obj = lApp.next() as RecentTaskBrief?
                if (obj != null) {
                    recentTaskBriefMapper.serialize(obj, jGen, true)
                }
            }
            jGen.writeEndArray()
        }
        jGen.writeNumberField("ori_layout", `object`.taskType)
        if (`object`.transferImg != null) {
            jGen.writeStringField("flow_img", `object`.transferImg)
        }
        jGen.writeNumberField("flow_index", `object`.transferIndex)
        if (`object`.transferUrl != null) {
            jGen.writeStringField("flow_url", `object`.transferUrl)
        }
        if (writeStartAndEnd) {
            jGen.writeEndObject()
        }
    }
}
