package com.norsalix.art.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import com.ixvonix.lib.StringBuilders
import java.io.IOException

class `Group$$JsonObjectMapper` : JsonMapper<Group>() {

    /**
     * One PaintingTaskBrief mapper is looked up once and shared by parse and serialize for every
     * Group.
     */
    companion object {
        private val paintingTaskBriefMapper: JsonMapper<PaintingTaskBrief> =
            LoganSquare.mapperFor(PaintingTaskBrief::class.java)
    }

    /**
     * Parses a JSON object from the given JsonParser into an instance
     * of the declared model type.
     *
     * @param jsonParser The parser to use to parse the object
     * @return Your model, or [.null] if parsing fails
     * @throws IOException If there's an IO error reading from the parser
     */
    @Throws(IOException::class)
    override fun parse(jsonParser: JsonParser): Group? {
        val instance = Group()
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken()
        }
        // A non-object value is skipped whole and yields null, not an empty Group.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.getCurrentName()
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            // skipChildren consumes any nested value the field did not read, keeping the parser
            // aligned on the next key.
            jsonParser.skipChildren()
        }
        return instance
    }

    /**
     * Parses the given field with the given key, taken in the current state
     * of the parser, into the given instance. This is most likely implemented by a
     * generated class.
     *
     * @param instance      The instance of your class to set the field on
     * @param fieldName     The key for the current JSON field
     * @param jsonParser    The parser with the current state at the value in your JSON
     * @throws IOException If there's an IO error reading from the parser
     */
    @Throws(IOException::class)
    override fun parseField(instance: Group, fieldName: String?, jsonParser: JsonParser) {
        if ("brief".equals(fieldName)) {
            instance.brief = jsonParser.getValueAsString()
        }
        if ("color_list".equals(fieldName)) {
            // A non-array value, including JSON null, sets coloringList to null. An input of
            // [] gives an empty list instead, though both count as 0 tasks in Group.
            if (jsonParser.getCurrentToken() === JsonToken.START_ARRAY) {
                val list: ArrayList<PaintingTaskBrief> = ArrayList()
                // Each nextToken moves onto the start of the next element, which the element
                // mapper then reads. The loop ends at this array's END_ARRAY.
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    val paintingTaskBrief = paintingTaskBriefMapper.parse(jsonParser)
                    list.add(paintingTaskBrief)
                }
                instance.coloringList = list
            } else {
                instance.coloringList = null
            }
        }
        if ("name".equals(fieldName)) {
            instance.name = jsonParser.getValueAsString()
        }
        if ("open_time".equals(fieldName)) {
            instance.openTime = jsonParser.getValueAsLong()
        }
    }

    /**
     * Serializes the given object as JSON onto the given JsonGenerator.
     *
     * @param object              The object to serialize
     * @param jsonGenerator       The generator to serialize the object onto
     * @param writeStartAndEnd    If true, the method should write START_OBJECT before
     * and END_OBJECT after the object. If false, just the
     * fields of the object should be written
     * @throws IOException If there's an IO error writing to the generator
     */
    @Throws(IOException::class)
    override fun serialize(`object`: Group, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        if (`object`.brief != null) {
            jsonGenerator.writeStringField("brief", `object`.brief)
        }
        // A null coloringList writes no "color_list" key. Null elements are skipped, so the
        // written array can be shorter than the list.
        val lista: List<PaintingTaskBrief?>? = `object`.coloringList
        if (lista != null) {
            val iterator: Iterator<PaintingTaskBrief?> = StringBuilders.startArrayField(jsonGenerator, "color_list", lista)
            while (iterator.hasNext()) {
                val paintingTaskBrief: PaintingTaskBrief? = iterator.next()
                if (paintingTaskBrief != null) {
                    // true makes each element a complete object with its own braces inside the
                    // array.
                    paintingTaskBriefMapper.serialize(paintingTaskBrief, jsonGenerator, true)
                }
            }
            // Closes the array after the last element, before the remaining fields are written.
            jsonGenerator.writeEndArray()
        }
        if (`object`.name != null) {
            jsonGenerator.writeStringField("name", `object`.name)
        }
        jsonGenerator.writeNumberField("open_time", `object`.openTime)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }

}
