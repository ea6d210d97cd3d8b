package com.norsalix.art.model

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

/**
 * Maps Card to and from JSON; the key parent_key fills moduleKey, so the two names must stay
 * paired.
 */
class `Card$$JsonObjectMapper` : JsonMapper<Card>() {
    public override fun parse(parser: JsonParser): Card? {
        val card = Card()
        if (parser.e() == null) {
            parser.Y()
        }
        if (parser.e() !== JsonToken.START_OBJECT) {
            parser.b0()
            return null
        }
        while (parser.Y() !== JsonToken.END_OBJECT) {
            val fieldName: String? = parser.d()
            parser.Y()
            parseField(card, fieldName, parser)
            parser.b0()
        }
        return card
    }

    /**
     * Keys are compared case-sensitively, and unmatched keys leave the card's defaults untouched.
     */
    public override fun parseField(card: Card?, fieldName: String?, parser: JsonParser?) {
        if ("card".equals(fieldName)) {
            card!!.card = (parser!!.U())
        } else if ("id".equals(fieldName)) {
            card!!.id = (parser!!.U())
        } else if ("parent_key".equals(fieldName)) {
            card!!.moduleKey = (parser!!.U())
        } else if ("name".equals(fieldName)) {
            card!!.name = (parser!!.U())
        } else if ("ori_layout".equals(fieldName)) {
            // ori_layout and priority are read with I(), while every other field is read with U().
            card!!.oriLayout = (parser!!.I())
        } else if ("priority".equals(fieldName)) {
            card!!.priority = (parser!!.I())
        } else if ("reference_key".equals(fieldName)) {
            card!!.referenceKey = (parser!!.U())
        } else if ("reference_name".equals(fieldName)) {
            card!!.referenceName = (parser!!.U())
        } else if ("type".equals(fieldName)) {
            card!!.type = (parser!!.U())
        } else if ("url".equals(fieldName)) {
            card!!.url = (parser!!.U())
        }
    }

    public override fun serialize(
        card: Card?,
        generator: JsonGenerator?,
        includeStartAndEndObject: Boolean
    ) {
        if (includeStartAndEndObject) {
            generator!!.O()
        }
        // Null string fields are left out of the output, so reading that output back leaves them
        // null.
        if (card!!.card != null) {
            generator!!.U("card", card.card)
        }
        if (card.id != null) {
            generator!!.U("id", card.id)
        }
        if (card.moduleKey != null) {
            generator!!.U("parent_key", card.moduleKey)
        }
        if (card.name != null) {
            generator!!.U("name", card.name)
        }
        // ori_layout and priority are always written, even when 0, because these Int fields cannot
        // be null.
        generator!!.C(card.oriLayout, "ori_layout")
        generator.C(card.priority, "priority")
        if (card.referenceKey != null) {
            generator.U("reference_key", card.referenceKey)
        }
        if (card.referenceName != null) {
            generator.U("reference_name", card.referenceName)
        }
        if (card.type != null) {
            generator.U("type", card.type)
        }
        if (card.url != null) {
            generator.U("url", card.url)
        }
        if (includeStartAndEndObject) {
            generator.f()
        }
    }
}
