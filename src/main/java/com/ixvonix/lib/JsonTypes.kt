package com.ixvonix.lib

// jackson-core's streaming types under the names the mappers import; the served LoganSquare
// takes them as they are.
typealias JsonParser = com.fasterxml.jackson.core.JsonParser
typealias JsonGenerator = com.fasterxml.jackson.core.JsonGenerator
typealias JsonToken = com.fasterxml.jackson.core.JsonToken

// Gson's key annotation under the names the models import.
typealias r44 = com.google.gson.annotations.SerializedName
typealias SerializedName = com.google.gson.annotations.SerializedName
