/*
 * Converts EventItemList to and from JSON with Jackson's streaming parser and generator, handing
 * every element of the two event arrays to the shared EventItem mapper in the companion object.
 * parse walks the object's fields and passes each one to parseField, which fills cardEventItemList
 * from "card_event_list" and themeEventItemList from "theme_event_list" and ignores other names.
 * serialize writes the same two arrays back, with the card list first.
 */
package com.norsalix.art.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import com.ixvonix.lib.StringBuilders

class `EventItemList$$JsonObjectMapper` : JsonMapper<EventItemList>() {

    companion object {
        private val eventItemMapper: JsonMapper<EventItem> = LoganSquare.mapperFor(EventItem::class.java)
    }

    override fun parse(jsonParser: JsonParser): EventItemList? {
        val eventItemList = EventItemList()

        // A parser that has not read anything yet has no current token, so one step moves it onto
        // the opening brace. A parser already placed on a value, as when this mapper is nested, is
        // left where it is.
        if (jsonParser.currentToken()== null) {
            jsonParser.nextToken()
        }
        // Any value other than an object yields null, including JSON null. skipChildren passes
        // over an array, so the caller's parser stays in step.
        if (jsonParser.currentToken()!= JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken()!= JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName()
            jsonParser.nextToken()
            parseField(eventItemList, fieldName, jsonParser)
            // Steps past anything parseField left unread, such as an object under an unknown
            // field. After a consumed array the parser sits on END_ARRAY, and this does nothing.
            jsonParser.skipChildren()
        }
        return eventItemList
    }

    override fun parseField(eventItemList: EventItemList, fieldName: String?, jsonParser: JsonParser) {
        if ("card_event_list" == fieldName) {
            // For example, {"card_event_list": [{...}, {...}]} gives two items, while a null or
            // scalar value gives an empty list instead of an error.
            if (jsonParser.currentToken()== JsonToken.START_ARRAY) {
                val eventItems = ArrayList<EventItem>()
                // Each step lands on an element's opening token, and the EventItem mapper reads
                // the whole element from there.
                while (jsonParser.nextToken()!= JsonToken.END_ARRAY) {
                    val item = eventItemMapper.parse(jsonParser)
                    eventItems.add(item)
                }
                eventItemList.cardEventItemList = eventItems
            } else {
                eventItemList.cardEventItemList = emptyList()
            }
        } else if ("theme_event_list" == fieldName) {
            if (jsonParser.currentToken()== JsonToken.START_ARRAY) {
                val eventItems = ArrayList<EventItem>()
                while (jsonParser.nextToken()!= JsonToken.END_ARRAY) {
                    val item = eventItemMapper.parse(jsonParser)
                    eventItems.add(item)
                }
                eventItemList.themeEventItemList = eventItems
            } else {
                eventItemList.themeEventItemList = emptyList()
            }
        }
    }

    override fun serialize(eventItemList: EventItemList, jsonGenerator: JsonGenerator,
                           writeStartAndEnd: Boolean) {
        // Passing false lets a caller write these fields inside an object it has already opened.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        val cardEventItemList = eventItemList.cardEventItemList
        if (cardEventItemList != null) {
            // writes the field name, opens the array and returns an iterator over the items
            val iterator = StringBuilders.startArrayField(jsonGenerator, "card_event_list", cardEventItemList)
            while (iterator.hasNext()) {
                val value = iterator.next() as EventItem?
                if (value != null) {
                    eventItemMapper.serialize(value, jsonGenerator, true)
                }
            }
            jsonGenerator.writeEndArray()
        }

        val themeEventItemList = eventItemList.themeEventItemList
        if (themeEventItemList != null) {
            val iterator = StringBuilders.startArrayField(jsonGenerator, "theme_event_list", themeEventItemList)
            while (iterator.hasNext()) {
                val value = iterator.next() as EventItem?
                if (value != null) {
                    eventItemMapper.serialize(value, jsonGenerator, true)
                }
            }
            jsonGenerator.writeEndArray()
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
