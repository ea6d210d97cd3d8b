/*
 * Streams a CardList to and from JSON for LoganSquare using Jackson tokens. parse walks the
 * object's fields and hands each to parseField, which reads only "card_list" and delegates each
 * array element to the shared Card mapper. serialize writes the same key back through that mapper,
 * so both directions agree on one key and one element format.
 */
package com.norsalix.art.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.ixvonix.lib.StringBuilders
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonToken
import java.util.Collections

class `CardList$$JsonObjectMapper` : JsonMapper<CardList>() {
    override fun parse(jsonParser: JsonParser): CardList? {
        val instance = CardList()
        // A null current token means the parser has not been advanced yet, so it steps once to
        // reach the first token.
        if (jsonParser.currentToken() == null) {
            jsonParser.nextToken()
        }
        // Any non-object value, such as a bare array, is skipped whole and yields null rather than
        // an empty CardList.
        if (jsonParser.currentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName: String? = jsonParser.currentName()
            // Moves from the field name to its value so that parseField sees the value token.
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            // If parseField left a START token unread, for example an unknown field holding an
            // object, this skips to its end so the loop resumes at the next field name.
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: CardList?, fieldName: String?, jsonParser: JsonParser) {
        if ("card_list".equals(fieldName)) {
            // A JSON null or scalar under "card_list" gives an empty list instead of an error.
            if (jsonParser.currentToken() == JsonToken.START_ARRAY) {
                val collection = ArrayList<Card>()
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    collection.add(cardMapper.parse(jsonParser))
                }
                instance!!.cardList = collection
            } else {
                instance!!.cardList = Collections.emptyList()
            }
        }
    }

    override fun serialize(cardList: CardList?, generator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            generator.writeStartObject()
        }
        val list = cardList!!.cardList
        if (list != null) {
            val iterator = StringBuilders.startArrayField(generator, "card_list", list) as Iterator<Card>
            while (iterator.hasNext()) {
                val card = iterator.next()
                // Null entries are not written.
                if (card != null) {
                    cardMapper.serialize(card, generator, true)
                }
            }
            // Closes the array opened by startArrayField.
            generator.writeEndArray()
        }
        if (writeStartAndEnd) {
            generator.writeEndObject()
        }
    }

    companion object {

        private val cardMapper: JsonMapper<Card> = LoganSquare.mapperFor(Card::class.java)
    }
}
