/*
 * Reads and writes PostUgcResult as a JSON object through Jackson's streaming parser and
 * generator. parse checks that the input starts an object, moves to each field's value and passes
 * it to parseField, which sets the matching property. serialize writes the four properties back
 * under the same snake_case keys.
 */
package com.norsalix.art.model

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

// @formatter:off
class `PostUgcResult$$JsonObjectMapper` : JsonMapper<PostUgcResult>() {

    override fun parse(jp: JsonParser): PostUgcResult? {
        val instance = PostUgcResult()
        // A parser that has not been advanced yet has no current token, so it is moved once. A
        // parser already on the object's start is used as is.
        if (jp.currentToken() == null) {
            jp.nextToken()
        }
        // Any value that is not an object is skipped whole and gives null, not an empty instance.
        if (jp.currentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jp.currentName()
            jp.nextToken()
            parseField(instance, fieldName, jp)
            // This steps over any array or object value that parseField left unread, such as an
            // unknown nested field, so the next loop turn lands on a field name.
            jp.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: PostUgcResult, fieldName: String, jp: JsonParser) {
        // Keys that match no branch fall through and are ignored.
        if ("created_at".equals(fieldName)) {
            instance.createdAt = jp.valueAsLong()
        } else if ("finish".equals(fieldName)) {
            instance.finish = jp.valueAsString()
        } else if ("id".equals(fieldName)) {
            instance.id = jp.valueAsString()
        } else if ("preview_finish".equals(fieldName)) {
            instance.previewFinish = jp.valueAsString()
        }
    }

    override fun serialize(`object`: PostUgcResult, jgen: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jgen.writeStartObject()
        }
        // created_at is always written, as 0 when unset. Each string field is written only when it
        // is not null.
        jgen.writeNumberField("created_at", `object`.createdAt)
        if (`object`.finish != null) {
            jgen.writeStringField("finish", `object`.finish)
        }
        if (`object`.id != null) {
            jgen.writeStringField("id", `object`.id)
        }
        if (`object`.previewFinish != null) {
            jgen.writeStringField("preview_finish", `object`.previewFinish)
        }
        if (writeStartAndEnd) {
            jgen.writeEndObject()
        }
    }
}
// @formatter:on
