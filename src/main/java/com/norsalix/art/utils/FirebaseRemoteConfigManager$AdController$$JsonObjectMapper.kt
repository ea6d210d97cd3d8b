/*
 * Reads and writes FirebaseRemoteConfigManager.AdController as JSON, mapping the keys freq, repeat
 * and show_at_first_time to frequency, repeat and showAtFirstTime. parse uses the same
 * token-by-token object walk as the other mappers and dispatches each key to parseField, while
 * serialize always writes all three keys.
 */
package com.norsalix.art.utils

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `FirebaseRemoteConfigManager$AdController$$JsonObjectMapper` : JsonMapper<FirebaseRemoteConfigManager.AdController>() {
    /**
     * Non-object input gives null, and keys missing from the object leave whatever values
     * AdController() set.
     */
    public override fun parse(g: JsonParser): FirebaseRemoteConfigManager.AdController? {
        val instance = FirebaseRemoteConfigManager.AdController()
        if (g.currentToken == null) {
            g.nextToken()
        }
        if (g.currentToken != JsonToken.START_OBJECT) {
            g.skipChildren()
            return null
        }
        while (g.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = g.currentName
            g.nextToken()
            parseField(instance, fieldName, g)
            g.skipChildren()
        }
        return instance
    }

    /**
     * Jackson's valueAsInt and valueAsBoolean getters convert the value where they can and return
     * 0 or false when they cannot.
     */
    public override fun parseField(instance: FirebaseRemoteConfigManager.AdController, fieldName: String?, g: JsonParser) {
        if ("freq" == fieldName) {
            instance.frequency = g.valueAsInt
        } else if ("repeat" == fieldName) {
            instance.repeat = g.valueAsBoolean
        } else if ("show_at_first_time" == fieldName) {
            instance.showAtFirstTime = g.valueAsBoolean
        }
    }

    /**
     * The instance parameter is nullable but is dereferenced with !!, so passing null throws
     * NullPointerException.
     */
    public override fun serialize(instance: FirebaseRemoteConfigManager.AdController?, g: JsonGenerator, isFieldSerialization: Boolean) {
        if (isFieldSerialization) {
            g.writeStartObject()
        }
        // With isFieldSerialization true, the output looks like
        // {"freq":3,"repeat":true,"show_at_first_time":false}.
        g.writeNumberField("freq", instance!!.frequency)
        g.writeBooleanField("repeat", instance!!.repeat)
        g.writeBooleanField("show_at_first_time", instance!!.showAtFirstTime)
        if (isFieldSerialization) {
            g.writeEndObject()
        }
    }
}
