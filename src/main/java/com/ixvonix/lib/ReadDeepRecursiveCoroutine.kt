package com.ixvonix.lib

import kotlinx.serialization.json.JsonElement

/**
 * Reads one JSON element by dispatching on the byte from reader.a.t(). Four byte values call
 * d(true), d(false), a or c; any other byte goes to reader.a.p with an error message.
 */
internal suspend fun DeepRecursiveScope<Unit, JsonElement>.readDeepRecursive(reader: JsonTreeReader): JsonElement {
    return when (reader.a.t()) {
        1.toByte() -> reader.d(true)
        0.toByte() -> reader.d(false)
        6.toByte() -> with(reader) { a() }
        8.toByte() -> reader.c()
        else -> reader.a.p("Can't begin reading element, unexpected token")
    }
}
