@file:JvmName("JsonMembers")
@file:Suppress("UNCHECKED_CAST")

package com.norsalix.art.model

import com.ixvonix.lib.g12
import com.ixvonix.lib.r02
import com.ixvonix.lib.x12

// The mappers call jackson-core's parser and generator members under short names; these are
// visible in this package without an import. The text readers hand on the value unchecked, as a
// Java method would, so a mapper may store it in a String or a String? field alike.
private fun <T> javaValue(value: Any?): T = value as T

fun g12.e(): x12? = currentToken
fun g12.Y(): x12? = nextToken()
fun g12.b0(): g12 = skipChildren()
fun g12.d(): String = javaValue(currentName)
fun g12.t(): String = javaValue(currentName)
fun g12.currentName(): String = javaValue(currentName)
fun g12.U(): String = javaValue(getValueAsString(null))
fun g12.valueAsString(): String = javaValue(getValueAsString(null))
fun g12.stringValue(): String = javaValue(getValueAsString(null))
fun g12.I(): Int = valueAsInt
fun g12.valueAsInt(): Int = valueAsInt
fun g12.intValue(): Int = valueAsInt
fun g12.O(): Long = valueAsLong
fun g12.valueAsLong(): Long = valueAsLong
fun g12.v(): Boolean = valueAsBoolean

// Generator members under their short names; the number writers take the value first.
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
fun r02.writeIntField(value: Int, name: String) = writeNumberField(name, value)
fun r02.writeLongField(value: Long, name: String) = writeNumberField(name, value)
fun r02.writeNumberField(value: Int, name: String) = writeNumberField(name, value)
fun r02.writeNumberField(value: Long, name: String) = writeNumberField(name, value)
