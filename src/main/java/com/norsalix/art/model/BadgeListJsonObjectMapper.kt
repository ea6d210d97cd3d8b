/*
 * Converts BadgeList to and from JSON with the Jackson streaming parser and generator. parse
 * checks that the input is an object, walks its fields and hands each one to parseField.
 * parseField builds the badge list by passing every array element to the shared Badge mapper.
 * serialize writes the same array back through that mapper.
 */
package com.norsalix.art.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import com.ixvonix.lib.StringBuilders

class `BadgeList$$JsonObjectMapper` : JsonMapper<BadgeList>() {
    override fun parse(parser: JsonParser): BadgeList? {
        val badgeList = BadgeList()
        // A parser that has not been advanced yet has no current token, so one step moves it onto
        // the first token.
        if (parser.currentToken() == null) {
            parser.nextToken()
        }
        // An array, scalar or JSON null input is skipped as a whole and gives null rather than an
        // empty BadgeList.
        if (parser.currentToken() !== JsonToken.START_OBJECT) {
            parser.skipChildren()
            return null
        }
        while (parser.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName: String? = parser.currentName()
            parser.nextToken()
            parseField(badgeList, fieldName, parser)
            // For an unknown field holding an object or array, this skips the whole value, so the
            // loop resumes at the next field name.
            parser.skipChildren()
        }
        return badgeList
    }

    override fun parseField(badgeList: BadgeList?, fieldName: String?, parser: JsonParser?) {
        if ("badge_list".equals(fieldName)) {
            if (parser!!.currentToken() !== JsonToken.START_ARRAY) {
                // the list is non-null, so a value that is not an array yields an empty list
                badgeList!!.badgeList = ArrayList<Badge>()
                return
            }
            val list: MutableList<Badge> = ArrayList<Badge>()
            // The loop stops at the closing bracket, so an empty array leaves an empty list.
            while (parser.nextToken() !== JsonToken.END_ARRAY) {
                val obj = COM_PIXEL_ART_MODEL_BADGE__JSONOBJECTMAPPER.parse(parser)
                list.add(obj)
            }
            badgeList!!.badgeList = list
        }
    }

    override fun serialize(
        badgeList: BadgeList?,
        generator: JsonGenerator?,
        includeStartAndEndObject: Boolean
    ) {
        // When this is false, only the fields are written, so a caller can place them inside an
        // object it opens itself.
        if (includeStartAndEndObject) {
            generator!!.writeStartObject()
        }
        val listBadgeList = badgeList!!.badgeList
        if (listBadgeList != null) {
            val iterator: Iterator<*> = StringBuilders.startArrayField(
                generator, "badge_list",
                listBadgeList
            )
            while (iterator.hasNext()) {
                // Null entries are left out of the written array.
                val next = iterator.next() as Badge?
                if (next != null) {
                    COM_PIXEL_ART_MODEL_BADGE__JSONOBJECTMAPPER.serialize(
                        next,
                        generator,
                        true
                    )
                }
            }
            generator!!.writeEndArray()
        }
        if (includeStartAndEndObject) {
            generator!!.writeEndObject()
        }
    }

    companion object {
        private val COM_PIXEL_ART_MODEL_BADGE__JSONOBJECTMAPPER: JsonMapper<Badge> =
            LoganSquare.mapperFor(Badge::class.java)
    }
}
