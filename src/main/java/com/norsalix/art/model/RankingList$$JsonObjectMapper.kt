package com.norsalix.art.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import com.ixvonix.lib.StringBuilders

class `RankingList$$JsonObjectMapper` : JsonMapper<RankingList>() {
    override fun parse(jp: JsonParser): RankingList? {
        val instance = RankingList()
        if (jp.currentToken == null) {
            jp.nextToken()
        }
        if (jp.currentToken != JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jp.currentName
            jp.nextToken()
            parseField(instance, fieldName, jp)
            jp.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: RankingList, fieldName: String?, jp: JsonParser) {
        when (fieldName) {
            "leaderboard_list" -> if (jp.currentToken == JsonToken.START_ARRAY) {
                val list = ArrayList<RankingTaskList>()
                while (jp.nextToken() != JsonToken.END_ARRAY) {
                    rankingTaskListMapper.parse(jp)?.let { list.add(it) }
                }
                instance.list = list
            }
        }
    }

    override fun serialize(`object`: RankingList, jGen: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jGen.writeStartObject()
        }
        `object`.list?.let {
            val iterator = StringBuilders.startArrayField(jGen, "leaderboard_list", it)
            while (iterator.hasNext()) {
                iterator.next()?.let { rankingTaskListMapper.serialize(it, jGen, true) }
            }
            jGen.writeEndArray()
        }
        if (writeStartAndEnd) {
            jGen.writeEndObject()
        }
    }

    companion object {
        private val rankingTaskListMapper: JsonMapper<RankingTaskList> = LoganSquare.mapperFor(RankingTaskList::class.java)
    }
}
