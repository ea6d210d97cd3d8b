package com.norsalix.art.model

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException

class `SaveGameSettingsData$$JsonObjectMapper` : JsonMapper<SaveGameSettingsData>() {
    // Fills in the fields of the instance of Object declared within this ObjectMapper
    @Throws(IOException::class)
    override fun parse(parser: JsonParser): SaveGameSettingsData? {
        // Keys absent from the JSON keep the constructor defaults, e.g. highlightArea stays 3.
        val instance = SaveGameSettingsData()
        if (parser.e() == null) {
            parser.Y()
        }
        // Any value other than an object yields null instead of an instance.
        if (parser.e() != JsonToken.START_OBJECT) {
            parser.b0()
            return null
        }
        // Each pass reads one key and its value.
        while (parser.Y() !== JsonToken.END_OBJECT) {
            val fieldName = parser.d()
            parser.Y()
            parseField(instance, fieldName, parser)
            parser.b0()
        }
        return instance
    }

    // Used by the parse() function to determine which field is being parsed
    @Throws(IOException::class)
    override fun parseField(instance: SaveGameSettingsData?, fieldName: String?, parser: JsonParser) {
        // Keys matching none of the five names are ignored.
        if ("fill_animation" == fieldName) {
            instance!!.fillAnimation = parser.v()
        } else if ("finish_vibration" == fieldName) {
            instance!!.finishVibration = parser.v()
        } else if ("highlight_area" == fieldName) {
            instance!!.highlightArea = parser.I()
        } else if ("show_complete_in_library" == fieldName) {
            instance!!.showCompleteInLibrary = parser.v()
        } else if ("show_double_hints_gift" == fieldName) {
            instance!!.showDoubleHintsGift = parser.v()
        }
    }

    // Serializes the instance of Object passed inside of the ObjectMapper class and writes it to an output stream
    @Throws(IOException::class)
    override fun serialize(data: SaveGameSettingsData?, generator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            generator.O()
        }
        // All five keys are always written, since none of these fields can be null.
        generator.d("fill_animation", data!!.fillAnimation)
        generator.d("finish_vibration", data.finishVibration)
        generator.C(data.highlightArea, "highlight_area")
        generator.d("show_complete_in_library", data.showCompleteInLibrary)
        generator.d("show_double_hints_gift", data.showDoubleHintsGift)
        if (writeStartAndEnd) {
            generator.f()
        }
    }
}
