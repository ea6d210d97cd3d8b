@file:JvmName("JsonTypes")

package com.ixvonix.lib

// jackson-core's streaming types under the names the mappers import; the served LoganSquare
// takes them as they are.
typealias JsonParser = com.fasterxml.jackson.core.JsonParser
typealias JsonGenerator = com.fasterxml.jackson.core.JsonGenerator
typealias JsonToken = com.fasterxml.jackson.core.JsonToken
typealias g12 = com.fasterxml.jackson.core.JsonParser
typealias r02 = com.fasterxml.jackson.core.JsonGenerator
typealias x12 = com.fasterxml.jackson.core.JsonToken
typealias TokenParser = com.fasterxml.jackson.core.JsonParser
typealias TokenWriter = com.fasterxml.jackson.core.JsonGenerator
typealias TokenType = com.fasterxml.jackson.core.JsonToken
typealias JsonTokenWriter = com.fasterxml.jackson.core.JsonGenerator
typealias JsonTokenKind = com.fasterxml.jackson.core.JsonToken

// Gson's key annotation under the names the models import.
typealias r44 = com.google.gson.annotations.SerializedName
typealias SerializedName = com.google.gson.annotations.SerializedName
typealias JsonKey = com.google.gson.annotations.SerializedName
typealias JsonName = com.google.gson.annotations.SerializedName

// Parser members under their short names.
fun g12.e(): x12? = currentToken
fun g12.Y(): x12? = nextToken()
fun g12.b0(): g12 = skipChildren()
fun g12.d(): String? = currentName
fun g12.t(): String? = currentName
fun g12.currentName(): String? = currentName
fun g12.U(): String? = getValueAsString(null)
fun g12.valueAsString(): String? = getValueAsString(null)
fun g12.stringValue(): String? = getValueAsString(null)
fun g12.I(): Int = valueAsInt
fun g12.valueAsInt(): Int = valueAsInt
fun g12.intValue(): Int = valueAsInt
fun g12.O(): Long = valueAsLong
fun g12.valueAsLong(): Long = valueAsLong
fun g12.v(): Boolean = valueAsBoolean

// Generator members under their short names; number writers take the value first.
fun r02.O() = writeStartObject()
fun r02.f() = writeEndObject()
fun r02.L() = writeStartArray()
fun r02.e() = writeEndArray()
fun r02.i(name: String) = writeFieldName(name)
fun r02.S(value: String?) = writeString(value)
fun r02.U(name: String, value: String?) = writeStringField(name, value)
fun r02.d(name: String, value: Boolean) = writeBooleanField(name, value)
fun r02.C(value: Int, name: String) = writeNumberField(name, value)
fun r02.I(value: Long, name: String) = writeNumberField(name, value)
fun r02.writeIntField(name: String, value: Int) = writeNumberField(name, value)
fun r02.writeLongField(name: String, value: Long) = writeNumberField(name, value)
