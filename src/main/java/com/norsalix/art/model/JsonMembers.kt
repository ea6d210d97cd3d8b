@file:JvmName("JsonMembers")
@file:Suppress("UNCHECKED_CAST")

package com.norsalix.art.model

import com.fasterxml.jackson.core.JsonParser

// The mappers' readers of names and values, visible in this package without an import. The text
// readers hand on the value unchecked, as a Java method would, so a mapper may store it in a
// String or a String? field alike.
private fun <T> javaValue(value: Any?): T = value as T

fun JsonParser.currentName(): String = javaValue(currentName)
fun JsonParser.valueAsString(): String = javaValue(getValueAsString(null))
fun JsonParser.valueAsInt(): Int = valueAsInt
fun JsonParser.valueAsLong(): Long = valueAsLong
