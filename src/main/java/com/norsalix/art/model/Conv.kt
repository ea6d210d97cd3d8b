/*
 * LoganSquare int converter that turns a null into 0 when converting and leaves out zero values
 * when writing.
 */
package com.norsalix.art.model

import com.bluelinelabs.logansquare.typeconverters.IntBasedTypeConverter
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonGenerator
import java.io.IOException

class Conv : IntBasedTypeConverter<Int>() {
    override fun convertToInt(`object`: Int?): Int {
        // Null becomes 0.
        return `object` ?: 0
    }

    override fun getFromInt(intValue: Int): Int? {
        return intValue
    }

    @Throws(IOException::class)
    override fun parse(jsonParser: JsonParser): Int {
        return super.parse(jsonParser)
    }

    @Throws(IOException::class)
    override fun serialize(
        `object`: Int?,
        fieldName: String?,
        writeFieldNameForObject: Boolean,
        jsonGenerator: JsonGenerator
    ) {
        // Only 0 is suppressed: 0 writes nothing, so the field is absent, while 7 or null goes to
        // the base serializer.
        if (`object` == null || `object` != 0) {
            super.serialize(`object`, fieldName, writeFieldNameForObject, jsonGenerator)
        }
    }
}
