@file:JvmName("JsonMembers")
@file:Suppress("UNCHECKED_CAST")

package com.norsalix.art.model

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonToken

// The mappers call jackson-core's parser and generator members under short names; these are
// visible in this package without an import. The text readers hand on the value unchecked, as a
// Java method would, so a mapper may store it in a String or a String? field alike.
private fun <T> javaValue(value: Any?): T = value as T

fun JsonParser.e(): JsonToken? = currentToken
fun JsonParser.Y(): JsonToken? = nextToken()
fun JsonParser.b0(): JsonParser = skipChildren()
fun JsonParser.d(): String = javaValue(currentName)
fun JsonParser.t(): String = javaValue(currentName)
fun JsonParser.currentName(): String = javaValue(currentName)
fun JsonParser.U(): String = javaValue(getValueAsString(null))
fun JsonParser.valueAsString(): String = javaValue(getValueAsString(null))
fun JsonParser.stringValue(): String = javaValue(getValueAsString(null))
fun JsonParser.I(): Int = valueAsInt
fun JsonParser.valueAsInt(): Int = valueAsInt
fun JsonParser.intValue(): Int = valueAsInt
fun JsonParser.O(): Long = valueAsLong
fun JsonParser.valueAsLong(): Long = valueAsLong
fun JsonParser.v(): Boolean = valueAsBoolean

// Generator members under their short names; the number writers take the value first.
fun JsonGenerator.O() = writeStartObject()
fun JsonGenerator.f() = writeEndObject()
fun JsonGenerator.L() = writeStartArray()
fun JsonGenerator.e() = writeEndArray()
fun JsonGenerator.i(name: String) = writeFieldName(name)
fun JsonGenerator.S(value: String?) = writeString(value)
fun JsonGenerator.U(name: String, value: String?) = writeStringField(name, value)
fun JsonGenerator.d(name: String, value: Boolean) = writeBooleanField(name, value)
fun JsonGenerator.C(value: Int, name: String) = writeNumberField(name, value)
fun JsonGenerator.I(value: Long, name: String) = writeNumberField(name, value)
fun JsonGenerator.writeNumberField(value: Int, name: String) = writeNumberField(name, value)
fun JsonGenerator.writeNumberField(value: Long, name: String) = writeNumberField(name, value)
