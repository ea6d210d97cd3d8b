package com.norsalix.art.model

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

// @formatter:off
class `PostUgcResult$$JsonObjectMapper` : JsonMapper<PostUgcResult>() {

    /**
     * Returns null when the input does not begin with an object. Fields missing from the JSON keep
     * the constructor defaults.
     */
    override fun parse(jp: JsonParser): PostUgcResult? {
        val instance = PostUgcResult()
        if (jp.e() == null) {
            jp.Y()
        }
        if (jp.e() != JsonToken.START_OBJECT) {
            jp.b0()
            return null
        }
        while (jp.Y() != JsonToken.END_OBJECT) {
            val fieldName = jp.d()
            jp.Y()
            parseField(instance, fieldName, jp)
            jp.b0()
        }
        return instance
    }

    /**
     * Names that match no branch are ignored.
     */
    override fun parseField(instance: PostUgcResult, fieldName: String, jp: JsonParser) {
        if ("created_at".equals(fieldName)) {
            instance.createdAt = jp.O()
        } else if ("finish".equals(fieldName)) {
            instance.finish = jp.U()
        } else if ("id".equals(fieldName)) {
            instance.id = jp.U()
        } else if ("preview_finish".equals(fieldName)) {
            instance.previewFinish = jp.U()
        }
    }

    /**
     * When writeStartAndEnd is false, only the fields are written, with no enclosing calls. This
     * lets the caller embed them in an object it opens itself.
     */
    override fun serialize(`object`: PostUgcResult, jgen: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jgen.O()
        }
        jgen.I(`object`.createdAt, "created_at")
        if (`object`.finish != null) {
            jgen.U("finish", `object`.finish)
        }
        if (`object`.id != null) {
            jgen.U("id", `object`.id)
        }
        if (`object`.previewFinish != null) {
            jgen.U("preview_finish", `object`.previewFinish)
        }
        if (writeStartAndEnd) {
            jgen.f()
        }
    }
}
// @formatter:on
