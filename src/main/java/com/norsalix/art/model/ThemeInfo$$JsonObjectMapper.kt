/*
 * Converts ThemeInfo to and from JSON with the Jackson streaming parser, handing the nested theme
 * object to a Theme mapper that LoganSquare looks up once for the class. parse walks the object's
 * fields and passes each one to parseField, then skips whatever that field left unread. serialize
 * writes the theme only when it is non-null.
 */
package com.norsalix.art.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `ThemeInfo$$JsonObjectMapper` : JsonMapper<ThemeInfo>() {

    override fun parse(parser: JsonParser): ThemeInfo? {
        var themeInfo = ThemeInfo()
        // A fresh parser has no current token yet, so it is advanced once; a parser already
        // sitting on the object start is used as it is.
        if (parser.currentToken == null) {
            parser.nextToken()
        }
        // Anything other than an object, such as JSON null or an array, is skipped whole and
        // yields null instead of an empty ThemeInfo.
        if (parser.currentToken != JsonToken.START_OBJECT) {
            parser.skipChildren()
            return null
        }
        while (parser.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName = parser.currentName
            parser.nextToken()
            parseField(themeInfo, fieldName, parser)
            // For an unknown key holding an object or array, this skips the nested content so that
            // the loop's next token is the next field name.
            parser.skipChildren()
        }
        return themeInfo
    }

    override fun parseField(theme: ThemeInfo, fieldName: String, parser: JsonParser) {
        if ("theme" == fieldName) {
            theme.theme = themeMapper.parse(parser)
        }
    }

    /**
     * Passing false lets a caller place these fields inside an object it opened itself.
     */
    override fun serialize(themeInfo: ThemeInfo, generator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            generator.writeStartObject()
        }
        if (themeInfo.theme != null) {
            generator.writeFieldName("theme")
            themeMapper.serialize(themeInfo.theme, generator, true)
        }
        if (writeStartAndEnd) {
            generator.writeEndObject()
        }
    }

    companion object {
        private val themeMapper = LoganSquare.mapperFor(Theme::class.java)
    }
}
