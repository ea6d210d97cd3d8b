package com.norsalix.art.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import com.ixvonix.lib.StringBuilders

class `VoteStatList$$JsonObjectMapper` : JsonMapper<VoteStatList>() {
    override fun parse(jp: JsonParser): VoteStatList? {
        val instance = VoteStatList()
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

    override fun parseField(instance: VoteStatList, fieldName: String?, jp: JsonParser) {
        when (fieldName) {
            "vote_list" -> if (jp.currentToken == JsonToken.START_ARRAY) {
                val list = ArrayList<VoteStat>()
                while (jp.nextToken() != JsonToken.END_ARRAY) {
                    voteStatMapper.parse(jp)?.let { list.add(it) }
                }
                instance.list = list
            }
        }
    }

    override fun serialize(`object`: VoteStatList, jGen: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jGen.writeStartObject()
        }
        `object`.list?.let {
            val iterator = StringBuilders.startArrayField(jGen, "vote_list", it)
            while (iterator.hasNext()) {
                iterator.next()?.let { voteStatMapper.serialize(it, jGen, true) }
            }
            jGen.writeEndArray()
        }
        if (writeStartAndEnd) {
            jGen.writeEndObject()
        }
    }

    companion object {
        private val voteStatMapper: JsonMapper<VoteStat> = LoganSquare.mapperFor(VoteStat::class.java)
    }
}
