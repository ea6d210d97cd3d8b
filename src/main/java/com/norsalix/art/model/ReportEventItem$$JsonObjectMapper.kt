/*
 * Maps ReportEventItem to and from JSON for LoganSquare, using short keys. parse walks the object,
 * and parseField sends the value of each known key through the shared Conv converter to set one
 * count. serialize hands each count, together with its key, to the same converter. Unknown keys
 * are skipped whole.
 */
package com.norsalix.art.model

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonToken

class `ReportEventItem$$JsonObjectMapper` : JsonMapper<ReportEventItem>() {
    override fun parse(g: JsonParser): ReportEventItem? {
        var instance = ReportEventItem()
        if (g.currentToken() == null) {
            g.nextToken()
        }
        if (g.currentToken() != JsonToken.START_OBJECT) {
            g.skipChildren()
            return null
        }
        while (g.nextToken() != JsonToken.END_OBJECT) {
            var fieldName = g.currentName()
            g.nextToken()
            parseField(instance, fieldName, g)
            g.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: ReportEventItem, fieldName: String?, g: JsonParser) {
        if ("c".equals(fieldName)) {
            // Conv reads the value at the parser's current token. The keys map to properties as c
            // to click, f to finish, sh to share, s to show and v to view.
            instance.click = COM_PIXEL_ART_MODEL_CONV.parse(g)
        } else if ("f".equals(fieldName)) {
            instance.finish = COM_PIXEL_ART_MODEL_CONV.parse(g)
        } else if ("sh".equals(fieldName)) {
            instance.share = COM_PIXEL_ART_MODEL_CONV.parse(g)
        } else if ("s".equals(fieldName)) {
            instance.show = COM_PIXEL_ART_MODEL_CONV.parse(g)
        } else if ("v".equals(fieldName)) {
            instance.view = COM_PIXEL_ART_MODEL_CONV.parse(g)
        }
    }

    override fun serialize(instance: ReportEventItem, g: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            g.writeStartObject()
        }
        // Passing true as the third argument makes the converter write the key itself. All five
        // counts are written, even those at 0, in the order c, f, sh, s, v.
        COM_PIXEL_ART_MODEL_CONV.serialize(instance.click, "c", true, g)
        COM_PIXEL_ART_MODEL_CONV.serialize(instance.finish, "f", true, g)
        COM_PIXEL_ART_MODEL_CONV.serialize(instance.share, "sh", true, g)
        COM_PIXEL_ART_MODEL_CONV.serialize(instance.show, "s", true, g)
        COM_PIXEL_ART_MODEL_CONV.serialize(instance.view, "v", true, g)
        if (writeStartAndEnd) {
            g.writeEndObject()
        }
    }

    companion object {
        @JvmField
        val COM_PIXEL_ART_MODEL_CONV = Conv()
    }
}
