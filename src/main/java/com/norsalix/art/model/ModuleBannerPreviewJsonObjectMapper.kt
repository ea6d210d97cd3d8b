/*
 * Converts ModuleBannerPreview to and from JSON with Jackson streaming calls under the LoganSquare
 * JsonMapper contract. parse walks the object's fields and hands each one to parseField, which
 * sets previewClean only for the key preview_clean. serialize writes that key only when it is
 * non-null.
 */
package com.norsalix.art.model

import com.bluelinelabs.logansquare.JsonMapper

class `ModuleBannerPreview$$JsonObjectMapper` : JsonMapper<ModuleBannerPreview>() {
    //当解析任何对象时，会要解析其中的各个字段
    override fun parse(parser: com.fasterxml.jackson.core.JsonParser): ModuleBannerPreview? {
        val instance = ModuleBannerPreview()
        if (parser.currentToken() == null) {
            parser.nextToken()
        }
        // Anything other than an object yields null; skipChildren steps over a whole array so the
        // parser ends up past it.
        if (parser.currentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
            parser.skipChildren()
            return null
        }
        while (parser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
            val fieldName = parser.currentName()
            parser.nextToken()
            parseField(instance, fieldName, parser)
            // Skips any object or array value that parseField did not read.
            parser.skipChildren()
        }
        return instance
    }

    //解析具体的字段
    override fun parseField(instance: ModuleBannerPreview, fieldName: String, parser: com.fasterxml.jackson.core.JsonParser) {
        if ("preview_clean" == fieldName) {
            instance.previewClean = parser.valueAsString()
        }
    }

    override fun serialize(instance: ModuleBannerPreview, generator: com.fasterxml.jackson.core.JsonGenerator,
                           writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            generator.writeStartObject()
        }
        if (instance.previewClean != null) {
            generator.writeStringField("preview_clean", instance.previewClean)
        }
        if (writeStartAndEnd) {
            generator.writeEndObject()
        }
    }
}
