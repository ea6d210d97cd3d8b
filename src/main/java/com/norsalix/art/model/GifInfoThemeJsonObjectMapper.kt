package com.norsalix.art.model

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException

class `GifInfoTheme$$JsonObjectMapper` : JsonMapper<GifInfoTheme>() {

    /**
     * Parses a JSON object from the given JsonParser into an instance
     * of the declared model type.
     *
     * @param jsonParser The parser to use to parse the object
     * @return Your model, or [.null] if parsing fails
     * @throws IOException If there's an IO error reading from the parser
     */
    @Throws(IOException::class)
    override fun parse(jsonParser: JsonParser): GifInfoTheme? {
        // Keys absent from the JSON keep the constructor defaults: empty strings, 0 for Ints, and
        // null for moduleKey.
        val instance = GifInfoTheme()
        // A fresh parser has no current token, so it is advanced once. A parser already sitting on
        // this object's START_OBJECT, such as a list element, is left in place.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken()
        }
        // Any non-object value, including an array, a scalar or a JSON null, is skipped whole and
        // yields null rather than a half-filled instance.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        // Each step reads a key, moves onto its value, and parses it. skipChildren then consumes
        // any nested object or array the field did not read, so the next nextToken lands on the
        // following key. The loop stops at this object's END_OBJECT.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.getCurrentName()
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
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
    override fun parseField(instance: GifInfoTheme, fieldName: String?, jsonParser: JsonParser) {
        // Each key is tested on its own. Unknown keys match nothing and are ignored. A key
        // repeated in the input overwrites the earlier value, so the last one wins.
        if ("adult".equals(fieldName)) {
            instance.adult = jsonParser.getValueAsInt()
        }
        if ("banner_img".equals(fieldName)) {
            instance.bannerImg1 = jsonParser.getValueAsString() ?: ""
        }
        if ("banner_img2".equals(fieldName)) {
            instance.bannerImg2 = jsonParser.getValueAsString() ?: ""
        }
        if ("bg_color".equals(fieldName)) {
            instance.bgColor = jsonParser.getValueAsString() ?: ""
        }
        if ("brief".equals(fieldName)) {
            instance.brief = jsonParser.getValueAsString() ?: ""
        }
        if ("description".equals(fieldName)) {
            instance.description = jsonParser.getValueAsString() ?: ""
        }
        if ("id".equals(fieldName)) {
            instance.id = jsonParser.getValueAsString() ?: ""
        }
        if ("parent_key".equals(fieldName)) {
            // The JSON key "parent_key" fills moduleKey, which is the only nullable field.
            instance.moduleKey = jsonParser.getValueAsString()
        }
        if ("ori_layout".equals(fieldName)) {
            instance.oriLayout = jsonParser.getValueAsInt()
        }
        if ("swap_url".equals(fieldName)) {
            instance.swapUrl = jsonParser.getValueAsString() ?: ""
        }
        if ("theme_type".equals(fieldName)) {
            instance.themeType = jsonParser.getValueAsInt()
        }
        if ("title".equals(fieldName)) {
            instance.title = jsonParser.getValueAsString() ?: ""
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
    override fun serialize(`object`: GifInfoTheme, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        // With writeStartAndEnd false, only the fields are written, so a caller can place them
        // inside an object it opened itself.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        jsonGenerator.writeNumberField("adult", `object`.adult)
        if (`object`.bannerImg1 != null) {
            jsonGenerator.writeStringField("banner_img", `object`.bannerImg1)
        }
        if (`object`.bannerImg2 != null) {
            jsonGenerator.writeStringField("banner_img2", `object`.bannerImg2)
        }
        if (`object`.bgColor != null) {
            jsonGenerator.writeStringField("bg_color", `object`.bgColor)
        }
        if (`object`.brief != null) {
            jsonGenerator.writeStringField("brief", `object`.brief)
        }
        if (`object`.description != null) {
            jsonGenerator.writeStringField("description", `object`.description)
        }
        if (`object`.id != null) {
            jsonGenerator.writeStringField("id", `object`.id)
        }
        // When moduleKey is null, no "parent_key" key is written. A later parse then leaves it at
        // its null default.
        if (`object`.moduleKey != null) {
            jsonGenerator.writeStringField("parent_key", `object`.moduleKey)
        }
        jsonGenerator.writeNumberField("ori_layout", `object`.oriLayout)
        if (`object`.swapUrl != null) {
            jsonGenerator.writeStringField("swap_url", `object`.swapUrl)
        }
        jsonGenerator.writeNumberField("theme_type", `object`.themeType)
        if (`object`.title != null) {
            jsonGenerator.writeStringField("title", `object`.title)
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
