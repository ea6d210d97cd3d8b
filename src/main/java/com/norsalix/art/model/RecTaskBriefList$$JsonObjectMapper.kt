/*
 * Reads and writes RecTaskBriefList as JSON for LoganSquare, using the Jackson streaming parser
 * and generator. parse first checks that the input is an object. Then, for each key, it moves the
 * parser onto the value and hands it to parseField, which fills the matching property. The
 * elements of rec_list are passed to the shared PaintingTaskBrief mapper. serialize writes the
 * same keys back, and the caller decides whether the enclosing braces are written.
 */
package com.norsalix.art.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.ixvonix.lib.StringBuilders
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonToken

class `RecTaskBriefList$$JsonObjectMapper` : JsonMapper<RecTaskBriefList>() {
    override fun parse(g: JsonParser): RecTaskBriefList? {
        // The instance is built with defaults before any field is set, so displayList keeps the
        // full list as parsed: it reads fullList until a list is set.
        var instance = RecTaskBriefList()
        // A fresh stream has no current token yet, so the parser is moved onto the first one; a
        // caller already standing on the object skips this step.
        if (g.currentToken() == null) {
            g.nextToken()
        }
        // Any value that is not an object gives null, and skipChildren steps over an array or
        // object whole, so the caller's next token comes after it.
        if (g.currentToken() != JsonToken.START_OBJECT) {
            g.skipChildren()
            return null
        }
        // Each pass reads a key, steps onto its value, and then lets skipChildren jump past any
        // object or array that parseField left unread. For example, {"ori_layout":3,"x":{}} sets
        // taskType to 3 and skips x.
        while (g.nextToken() != JsonToken.END_OBJECT) {
            var fieldName = g.currentName()
            g.nextToken()
            parseField(instance, fieldName, g)
            g.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: RecTaskBriefList, fieldName: String?, g: JsonParser) {
        if ("rec_list".equals(fieldName)) {
            if (g.currentToken() == JsonToken.START_ARRAY) {
                var list = ArrayList<PaintingTaskBrief>()
                // Each nextToken lands on an element's START_OBJECT, and the element mapper reads
                // up to its END_OBJECT, so the loop ends on the array's END_ARRAY.
                while (g.nextToken() != JsonToken.END_ARRAY) {
                    list.add(COM_PIXEL_ART_MODEL_PAINTINGTASKBRIEF__JSONOBJECTMAPPER.parse(g))
                }
                instance.fullList = list
            } else {
                // fullList does not accept null
                throw NullPointerException("fullList")
            }
        } else if ("ori_layout".equals(fieldName)) {
            // valueAsInt gives 0 for a value Jackson cannot turn into an int.
            instance.taskType = g.valueAsInt()
        } else if ("flow_img".equals(fieldName)) {
            instance.transferImg = g.valueAsString()
        } else if ("flow_index".equals(fieldName)) {
            instance.transferIndex = g.valueAsInt()
        } else if ("flow_url".equals(fieldName)) {
            instance.transferUrl = g.valueAsString()
        }
    }

    override fun serialize(instance: RecTaskBriefList, g: JsonGenerator, writeStartAndEnd: Boolean) {
        // When writeStartAndEnd is false, the fields are written into an object the caller has
        // already opened.
        if (writeStartAndEnd) {
            g.writeStartObject()
        }
        var lslist = instance.fullList
        lslist?.let {
            var iterator = StringBuilders.startArrayField(g, "rec_list", lslist)
            while (iterator.hasNext()) {
                // Each element is written as a complete object, because writeStartAndEnd is true
                // for it.
                var next = iterator.next() as PaintingTaskBrief?
                next?.let {
                    COM_PIXEL_ART_MODEL_PAINTINGTASKBRIEF__JSONOBJECTMAPPER.serialize(it, g, true)
                }
            }
            g.writeEndArray()
        }
        // The ints are always written, even at 0, while null strings are left out.
        g.writeNumberField("ori_layout", instance.taskType)
        if (instance.transferImg != null) {
            g.writeStringField("flow_img", instance.transferImg)
        }
        g.writeNumberField("flow_index", instance.transferIndex)
        if (instance.transferUrl != null) {
            g.writeStringField("flow_url", instance.transferUrl)
        }
        if (writeStartAndEnd) {
            g.writeEndObject()
        }
    }

    companion object {
        /**
         * The mapper is looked up once and shared by every parse and serialize call.
         */
        private val COM_PIXEL_ART_MODEL_PAINTINGTASKBRIEF__JSONOBJECTMAPPER: JsonMapper<PaintingTaskBrief> = LoganSquare.mapperFor(
            PaintingTaskBrief::class.java)
    }
}
