/*
 * Converts SaveGameSettingsData to and from JSON as five flat scalar keys through LoganSquare's
 * streaming Jackson API. parse walks the object's keys and parseField sets the matching property
 * from the current value token. serialize always writes all five keys, so its output parses back
 * with no constructor defaults left in place.
 */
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
        val instance = SaveGameSettingsData()
        if (parser.currentToken() == null) {
            parser.nextToken()
        }
        // Any value other than an object, a JSON null included, is skipped and returns null.
        if (parser.currentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren()
            return null
        }
        // Keys missing from the input keep the constructor defaults, such as highlightArea 3.
        while (parser.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName = parser.currentName()
            parser.nextToken()
            parseField(instance, fieldName, parser)
            // After a scalar this does nothing; it only skips an object or array under an unknown
            // key.
            parser.skipChildren()
        }
        return instance
    }

    // Used by the parse() function to determine which field is being parsed
    @Throws(IOException::class)
    override fun parseField(instance: SaveGameSettingsData?, fieldName: String?, parser: JsonParser) {
        // Unknown keys are ignored; Jackson's valueAs conversions return false or 0 when a value
        // can't be converted, so a mistyped value gives one of those and does not throw.
        if ("fill_animation" == fieldName) {
            instance!!.fillAnimation = parser.valueAsBoolean
        } else if ("finish_vibration" == fieldName) {
            instance!!.finishVibration = parser.valueAsBoolean
        } else if ("highlight_area" == fieldName) {
            instance!!.highlightArea = parser.valueAsInt()
        } else if ("show_complete_in_library" == fieldName) {
            instance!!.showCompleteInLibrary = parser.valueAsBoolean
        } else if ("show_double_hints_gift" == fieldName) {
            instance!!.showDoubleHintsGift = parser.valueAsBoolean
        }
    }

    // Serializes the instance of Object passed inside of the ObjectMapper class and writes it to an output stream
    @Throws(IOException::class)
    override fun serialize(data: SaveGameSettingsData?, generator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            generator.writeStartObject()
        }
        // A null data throws here, before any key is written.
        generator.writeBooleanField("fill_animation", data!!.fillAnimation)
        generator.writeBooleanField("finish_vibration", data.finishVibration)
        generator.writeNumberField("highlight_area", data.highlightArea)
        generator.writeBooleanField("show_complete_in_library", data.showCompleteInLibrary)
        generator.writeBooleanField("show_double_hints_gift", data.showDoubleHintsGift)
        if (writeStartAndEnd) {
            generator.writeEndObject()
        }
    }
}
