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
