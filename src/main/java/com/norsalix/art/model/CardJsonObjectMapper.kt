/*
 * Converts Card to and from JSON with Jackson streaming. parse checks that the input is an object.
 * It then moves past each field name onto the value and lets parseField copy matching keys into
 * the card's properties. serialize writes the same keys back, leaving out null strings. Unknown
 * keys are ignored on input, and parse skips their nested content.
 */
package com.norsalix.art.model

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `Card$$JsonObjectMapper` : JsonMapper<Card>() {
    public override fun parse(parser: JsonParser): Card? {
        val card = Card()
        if (parser.currentToken() == null) {
            parser.nextToken()
        }
        if (parser.currentToken() !== JsonToken.START_OBJECT) {
            parser.skipChildren()
            return null
        }
        while (parser.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName: String? = parser.currentName()
            // parseField reads the value token, so the parser must sit on it rather than on the
            // name.
            parser.nextToken()
            parseField(card, fieldName, parser)
            parser.skipChildren()
        }
        return card
    }

    public override fun parseField(card: Card?, fieldName: String?, parser: JsonParser?) {
        if ("card".equals(fieldName)) {
            // valueAsString gives null for an object or array value, so such a card key is stored
            // as null.
            card!!.card = (parser!!.valueAsString())
        } else if ("id".equals(fieldName)) {
            card!!.id = (parser!!.valueAsString())
        } else if ("parent_key".equals(fieldName)) {
            // The JSON key parent_key fills moduleKey, and serialize writes it back under the same
            // key.
            card!!.moduleKey = (parser!!.valueAsString())
        } else if ("name".equals(fieldName)) {
            card!!.name = (parser!!.valueAsString())
        } else if ("ori_layout".equals(fieldName)) {
            // valueAsInt converts numeric text and falls back to 0. For example "3" becomes 3, and
            // "abc" or null becomes 0.
            card!!.oriLayout = (parser!!.valueAsInt())
        } else if ("priority".equals(fieldName)) {
            card!!.priority = (parser!!.valueAsInt())
        } else if ("reference_key".equals(fieldName)) {
            card!!.referenceKey = (parser!!.valueAsString())
        } else if ("reference_name".equals(fieldName)) {
            card!!.referenceName = (parser!!.valueAsString())
        } else if ("type".equals(fieldName)) {
            card!!.type = (parser!!.valueAsString())
        } else if ("url".equals(fieldName)) {
            card!!.url = (parser!!.valueAsString())
        }
    }

    public override fun serialize(
        card: Card?,
        generator: JsonGenerator?,
        includeStartAndEndObject: Boolean
    ) {
        if (includeStartAndEndObject) {
            generator!!.writeStartObject()
        }
        // Each null string property is left out of the output.
        if (card!!.card != null) {
            generator!!.writeStringField("card", card.card)
        }
        if (card.id != null) {
            generator!!.writeStringField("id", card.id)
        }
        if (card.moduleKey != null) {
            generator!!.writeStringField("parent_key", card.moduleKey)
        }
        if (card.name != null) {
            generator!!.writeStringField("name", card.name)
        }
        // The int fields are always written. So a card read without ori_layout is written back
        // with ori_layout 0.
        generator!!.writeNumberField("ori_layout", card.oriLayout)
        generator.writeNumberField("priority", card.priority)
        if (card.referenceKey != null) {
            generator.writeStringField("reference_key", card.referenceKey)
        }
        if (card.referenceName != null) {
            generator.writeStringField("reference_name", card.referenceName)
        }
        if (card.type != null) {
            generator.writeStringField("type", card.type)
        }
        if (card.url != null) {
            generator.writeStringField("url", card.url)
        }
        if (includeStartAndEndObject) {
            generator.writeEndObject()
        }
    }
}
