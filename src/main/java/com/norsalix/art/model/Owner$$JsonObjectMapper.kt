/*
 * Reads and writes Owner as a JSON object with the string fields avatar, id and name, through
 * LoganSquare's JsonMapper. parse loops over the object's fields and passes each to parseField,
 * which ignores names it does not know. serialize writes each string that is not null and adds the
 * braces only when writeStartAndEnd is true.
 */
package com.norsalix.art.model

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `Owner$$JsonObjectMapper` : JsonMapper<Owner>() {
    override fun parse(jp: JsonParser): Owner? {
        val instance = Owner()
        if (jp.currentToken() == null) {
            jp.nextToken()
        }
        // A non-object value, including JSON null, is skipped and gives null instead of an Owner
        // with empty fields.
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

    override fun parseField(instance: Owner, fieldName: String, jp: JsonParser) {
        if ("avatar".equals(fieldName)) {
            // getValueAsString("") returns "" when the value is JSON null or an object or array,
            // so the non-null String properties never receive null.
            instance.avatar = jp.getValueAsString("")
        } else if ("id".equals(fieldName)) {
            instance.id = jp.getValueAsString("")
        } else if ("name".equals(fieldName)) {
            instance.name = jp.getValueAsString("")
        }
    }

    override fun serialize(`object`: Owner, jGen: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jGen.writeStartObject()
        }
        // Owner declares these properties non-null with empty defaults, so an Owner built without
        // JSON still writes each key with "".
        if (`object`.avatar != null) {
            jGen.writeStringField("avatar", `object`.avatar)
        }
        if (`object`.id != null) {
            jGen.writeStringField("id", `object`.id)
        }
        if (`object`.name != null) {
            jGen.writeStringField("name", `object`.name)
        }
        if (writeStartAndEnd) {
            jGen.writeEndObject()
        }
    }
}
