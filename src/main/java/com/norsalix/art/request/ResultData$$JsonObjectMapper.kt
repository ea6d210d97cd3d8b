package com.norsalix.art.request

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.bluelinelabs.logansquare.ParameterizedType
import com.bluelinelabs.logansquare.util.SimpleArrayMap
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

/**
 * LoganSquare builds this for ResultData<T> with the full type, the type of T and the mappers
 * already under construction, and the mapper of T then reads "data".
 */
class `ResultData$$JsonObjectMapper`<T>(
        type: ParameterizedType<ResultData<T>>,
        typeT: ParameterizedType<T>,
        partialMappers: SimpleArrayMap<ParameterizedType<*>, JsonMapper<*>>
) : JsonMapper<ResultData<T>>() {
    private val dataMapper: JsonMapper<T>

    init {
        partialMappers.put(type, this)
        dataMapper = LoganSquare.mapperFor(typeT, partialMappers)
    }

    override fun parse(jp: JsonParser): ResultData<T>? {
        val instance = ResultData<T>()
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

    override fun parseField(instance: ResultData<T>, fieldName: String?, jp: JsonParser) {
        if ("data" == fieldName) {
            instance.data = if (jp.currentToken == JsonToken.VALUE_NULL) null else dataMapper.parse(jp)
        }
    }

    override fun serialize(`object`: ResultData<T>, jGen: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jGen.writeStartObject()
        }
        `object`.data?.let {
            jGen.writeFieldName("data")
            dataMapper.serialize(it, jGen, true)
        }
        if (writeStartAndEnd) {
            jGen.writeEndObject()
        }
    }
}
