package com.norsalix.art.model

import com.bluelinelabs.logansquare.JsonMapper
import com.ixvonix.lib.JsonGenerator
import com.ixvonix.lib.JsonParser
import com.ixvonix.lib.JsonToken
import com.ixvonix.lib.StringBuilders

/**
 * Maps BlockedRes to and from an object whose only recognised key is color_list, an array of
 * strings.
 */
class `BlockedRes$$JsonObjectMapper` : JsonMapper<BlockedRes>() {
    override fun parse(parser: JsonParser): BlockedRes? {
        val blockedRes = BlockedRes()
        if (parser.e() == null) {
            parser.Y()
        }
        // A value that is not an object yields null rather than an empty BlockedRes.
        if (parser.e() !== JsonToken.START_OBJECT) {
            parser.b0()
            return null
        }
        // Keys other than color_list reach parseField and are dropped there.
        while (parser.Y() !== JsonToken.END_OBJECT) {
            val fieldName: String? = parser.d()
            parser.Y()
            parseField(blockedRes, fieldName, parser)
            parser.b0()
        }
        return blockedRes
    }

    override fun parseField(blockedRes: BlockedRes?, fieldName: String?, parser: JsonParser?) {
        if ("color_list".equals(fieldName)) {
            if (parser!!.e() !== JsonToken.START_ARRAY) {
                // the list is non-null, so a value that is not an array yields an empty list
                blockedRes!!.blockedList = ArrayList<String>()
                return
            }
            val list: MutableList<String> = ArrayList<String>()
            while (parser.Y() !== JsonToken.END_ARRAY) {
                // Elements are read with U() in array order, and duplicates are kept.
                list.add(parser.U())
            }
            blockedRes!!.blockedList = list
        }
    }

    override fun serialize(
        blockedList: BlockedRes?,
        generator: JsonGenerator?,
        includeStartAndEndObject: Boolean
    ) {
        if (includeStartAndEndObject) {
            generator!!.O()
        }
        val listBlockedList = blockedList!!.blockedList
        // Null entries are left out of the written array, so writing and then reading the list
        // drops them.
        if (listBlockedList != null) {
            val iterator: Iterator<*> = StringBuilders.startArrayField(
                generator, "color_list",
                listBlockedList
            )
            while (iterator.hasNext()) {
                val next = iterator.next() as String?
                if (next != null) {
                    generator!!.S(next)
                }
            }
            generator!!.e()
        }
        if (includeStartAndEndObject) {
            generator!!.f()
        }
    }
}
