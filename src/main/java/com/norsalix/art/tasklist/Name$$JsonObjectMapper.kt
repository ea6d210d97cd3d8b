/*
 * Converts Name objects to and from JSON with Jackson's streaming parser and generator, under
 * LoganSquare's JsonMapper contract. parse walks one JSON object token by token and hands each
 * field's value to parseField, which matches the two-letter key to one property of the Name it is
 * filling. serialize writes each non-null property back under the same key. Keys other than the
 * sixteen handled ones are dropped on read, and null properties are left out on write, so a round
 * trip keeps only known keys with non-null values.
 */
package com.norsalix.art.tasklist

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `Name$$JsonObjectMapper` : JsonMapper<Name>() {
    /**
     * The result is null, not an empty Name, when the first token is not START_OBJECT, for example
     * for a top-level string or array; skipChildren then consumes an array so the parser ends up
     * past that value.
     */
    override fun parse(g: JsonParser): Name? {
        val instance = Name()
        // A parser that has not been advanced yet has no current token, so it is moved onto the
        // first one; a parser that is already positioned, as inside an enclosing object, is read
        // from where it stands.
        if (g.currentToken == null) {
            g.nextToken()
        }
        if (g.currentToken != JsonToken.START_OBJECT) {
            g.skipChildren()
            return null
        }
        // Each pass starts on a FIELD_NAME token: the name is read first, and then nextToken moves
        // onto the value that parseField consumes.
        while (g.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = g.currentName
            g.nextToken()
            parseField(instance, fieldName, g)
            // For a scalar value this does nothing; for an object or array value, such as one
            // under an unknown key, it skips to that value's closing token so that the next
            // nextToken lands on the following field name.
            g.skipChildren()
        }
        return instance
    }

    /**
     * Keys match exactly and are case-sensitive, and an unknown key leaves the instance unchanged.
     * A key repeated in the input overwrites the earlier value, and a JSON null stores null. "cn"
     * and "zh" fill two separate properties.
     */
    override fun parseField(instance: Name, fieldName: String?, g: JsonParser) {
        if ("ar" == fieldName) {
            instance.arabic = g.valueAsString
        } else if ("cn" == fieldName) {
            instance.simplifiedChinese = g.valueAsString
        } else if ("de" == fieldName) {
            instance.german = g.valueAsString
        } else if ("en" == fieldName) {
            instance.english = g.valueAsString
        } else if ("es" == fieldName) {
            instance.spanish = g.valueAsString
        } else if ("fr" == fieldName) {
            instance.french = g.valueAsString
        } else if ("hi" == fieldName) {
            instance.hindi = g.valueAsString
        } else if ("id" == fieldName) {
            instance.indonesian = g.valueAsString
        } else if ("it" == fieldName) {
            instance.italian = g.valueAsString
        } else if ("ja" == fieldName) {
            instance.japanese = g.valueAsString
        } else if ("ko" == fieldName) {
            instance.korean = g.valueAsString
        } else if ("pt" == fieldName) {
            instance.portuguese = g.valueAsString
        } else if ("ru" == fieldName) {
            instance.russian = g.valueAsString
        } else if ("th" == fieldName) {
            instance.thai = g.valueAsString
        } else if ("vi" == fieldName) {
            instance.vietnamese = g.valueAsString
        } else if ("zh" == fieldName) {
            instance.chinese = g.valueAsString
        }
    }

    /**
     * When isFieldSerialization is false, no braces are written and the fields go into an object
     * the caller has already opened. Keys are written in this method's order, not in constructor
     * order, and only null is skipped, so an empty string is still written as "".
     */
    override fun serialize(
        instance: Name,
        g: JsonGenerator,
        isFieldSerialization: Boolean
    ) {
        if (isFieldSerialization) {
            g.writeStartObject()
        }
        val value_arabic = instance.arabic
        if (value_arabic != null) {
            g.writeStringField("ar", value_arabic)
        }
        val value_simplifiedChinese = instance.simplifiedChinese
        if (value_simplifiedChinese != null) {
            g.writeStringField("cn", value_simplifiedChinese)
        }
        val value_german = instance.german
        if (value_german != null) {
            g.writeStringField("de", value_german)
        }
        val value_english = instance.english
        if (value_english != null) {
            g.writeStringField("en", value_english)
        }
        val value_spanish = instance.spanish
        if (value_spanish != null) {
            g.writeStringField("es", value_spanish)
        }
        val value_french = instance.french
        if (value_french != null) {
            g.writeStringField("fr", value_french)
        }
        val value_hindi = instance.hindi
        if (value_hindi != null) {
            g.writeStringField("hi", value_hindi)
        }
        val value_indonesian = instance.indonesian
        if (value_indonesian != null) {
            g.writeStringField("id", value_indonesian)
        }
        val value_italian = instance.italian
        if (value_italian != null) {
            g.writeStringField("it", value_italian)
        }
        val value_japanese = instance.japanese
        if (value_japanese != null) {
            g.writeStringField("ja", value_japanese)
        }
        val value_korean = instance.korean
        if (value_korean != null) {
            g.writeStringField("ko", value_korean)
        }
        val value_portuguese = instance.portuguese
        if (value_portuguese != null) {
            g.writeStringField("pt", value_portuguese)
        }
        val value_russian = instance.russian
        if (value_russian != null) {
            g.writeStringField("ru", value_russian)
        }
        val value_thai = instance.thai
        if (value_thai != null) {
            g.writeStringField("th", value_thai)
        }
        val value_vietnamese = instance.vietnamese
        if (value_vietnamese != null) {
            g.writeStringField("vi", value_vietnamese)
        }
        val value_chinese = instance.chinese
        if (value_chinese != null) {
            g.writeStringField("zh", value_chinese)
        }
        // This closes the object opened above, only in the same case in which it was opened.
        if (isFieldSerialization) {
            g.writeEndObject()
        }
    }
}
