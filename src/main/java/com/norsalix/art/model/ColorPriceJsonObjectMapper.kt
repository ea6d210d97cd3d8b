package com.norsalix.art.model

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonToken

class `ColorPrice$$JsonObjectMapper` : JsonMapper<ColorPrice>() {
    override fun parse(jsonParser: JsonParser): ColorPrice? {
        val instance = ColorPrice()
        if (jsonParser.e() == null) {
            jsonParser.Y()
        }
        if (jsonParser.e() != JsonToken.START_OBJECT) {
            jsonParser.b0()
            return null
        }
        while (jsonParser.Y() != JsonToken.END_OBJECT) {
            val fieldName: String? = jsonParser.d()
            jsonParser.Y()
            parseField(instance, fieldName, jsonParser)
            jsonParser.b0()
        }
        return instance
    }

    /**
     * Only "id" and "unit_price" are read. Other names leave the defaults ("" and 0).
     */
    override fun parseField(instance: ColorPrice?, fieldName: String?, jsonParser: JsonParser) {
        if ("id".equals(fieldName)) {
            instance!!.id = jsonParser.U()
        } else if ("unit_price".equals(fieldName)) {
            instance!!.unitPrice = jsonParser.I()
        }
    }

    override fun serialize(colorPrice: ColorPrice?, generator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            generator.O()
        }
        if (colorPrice!!.id != null) {
            generator.U("id", colorPrice.id)
        }
        // unit_price is always written, including 0, unlike id.
        generator.C(colorPrice.unitPrice, "unit_price")
        if (writeStartAndEnd) {
            generator.f()
        }
    }
}
