/*
 * Converts CardEventInfo to and from JSON for LoganSquare, using Jackson's streaming parser and
 * generator. parse walks one JSON object token by token and hands each field name, with its value
 * token, to parseField; parseField sets the matching property and passes res_list elements to the
 * PaintingTaskBrief mapper. serialize writes the same keys in alphabetical order, always writes
 * the four Int counts and skips every null property. Only constructor properties take part;
 * cardEventSaveInfo and purchaseLiveData are neither read nor written.
 */
package com.norsalix.art.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.ixvonix.lib.StringBuilders
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException

/**
 * One instance can serve any number of parse and serialize calls; its only state is the element
 * mapper.
 */
class `CardEventInfo$$JsonObjectMapper` : JsonMapper<CardEventInfo>() {
    /**
     * Looked up once when this mapper is built and reused for every res_list element, in both
     * directions.
     */
    private val paintingTaskBriefMapper = LoganSquare.mapperFor(PaintingTaskBrief::class.java)

    @Throws(IOException::class)
    override fun parse(parser: JsonParser): CardEventInfo? {
        // Created before any token check, so every property starts at its constructor default and
        // keeps it when the JSON omits that key, for example wallpaperNum 6.
        val modelInstance = CardEventInfo()
        // A fresh parser has no current token yet, so one advance moves it onto the first token; a
        // parser already placed inside a larger document is left where it is.
        if (parser.currentToken() == null) {
            parser.nextToken()
        }

        // Input that does not start as JsonToken.START_OBJECT yields null instead of an instance.
        if (parser.currentToken() != JsonToken.START_OBJECT) {
            // On a START_ARRAY this skips the whole array, leaving the parser on its closing
            // token; on a scalar it does nothing.
            parser.skipChildren()
            return null
        }

        // Each pass starts on a FIELD_NAME token, and the loop ends at this object's matching
        // END_OBJECT.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            // The name is read while the parser still sits on FIELD_NAME, before the next step
            // moves to the value.
            val fieldName = parser.currentName()
            // Moves onto the value token, which is what parseField reads.
            parser.nextToken()
            parseField(modelInstance, fieldName, parser)
            // If the value was an object or array that parseField did not consume, such as an
            // unknown key holding an object, this jumps to its closing token so the next nextToken
            // lands on the following field name; after res_list the parser already sits on
            // END_ARRAY and nothing is skipped.
            parser.skipChildren()
        }
        return modelInstance
    }

    @Throws(IOException::class)
    override fun parseField(
        cardEventInfo: CardEventInfo,
        fieldName: String?,
        parser: JsonParser
    ) {
        // Keys without a branch are ignored, and the property keeps its current value.
        when (fieldName) {
            "ad_free_props_num" -> {
                // The four Int properties are non-nullable and are read without a VALUE_NULL
                // check.
                cardEventInfo.adFreePropsNum = parser.valueAsInt()
            }
            "background_nine" -> {
                // String properties take the value as text straight from the current token.
                cardEventInfo.backgroundNine = parser.valueAsString()
            }
            "background_six" -> {
                cardEventInfo.backgroundSix = parser.valueAsString()
            }
            "banner" -> {
                cardEventInfo.banner = parser.valueAsString()
            }
            "bg_ad_popups" -> {
                cardEventInfo.bgAdPopups = parser.valueAsString()
            }
            "bg_border" -> {
                cardEventInfo.bgBorder = parser.valueAsString()
            }
            "bg_guide_popups" -> {
                cardEventInfo.bgGuidePopups = parser.valueAsString()
            }
            "bg_lottery" -> {
                cardEventInfo.bgLottery = parser.valueAsString()
            }
            "bg_lottery_area_nine" -> {
                cardEventInfo.bgLotteryAreaNine = parser.valueAsString()
            }
            "bg_lottery_area_six" -> {
                cardEventInfo.bgLotteryAreaSix = parser.valueAsString()
            }
            "bg_wallpaper_popups" -> {
                cardEventInfo.bgWallpaperPopups = parser.valueAsString()
            }
            "desc" -> {
                cardEventInfo.desc = parser.valueAsString()
            }
            "end_at" -> {
                // The null check keeps a JSON null as Kotlin null instead of reading a number:
                // "end_at": 200 gives 200L and "end_at": null gives null.
                cardEventInfo.endAt = if (parser.currentToken() != JsonToken.VALUE_NULL) parser.valueAsLong() else null
            }
            "float_button_text_color" -> {
                cardEventInfo.floatButtonTextColor = parser.valueAsString()
            }
            "guide_free_props_num" -> {
                cardEventInfo.guideFreePropsNum = parser.valueAsInt()
            }
            "icon_ad_popups_button" -> {
                cardEventInfo.iconAdPopupsButton = parser.valueAsString()
            }
            "icon_guide_popups_button" -> {
                cardEventInfo.iconGuidePopupsButton = parser.valueAsString()
            }
            "id" -> {
                // id becomes the key for stored progress in CardEventInfo.save and init.
                cardEventInfo.id = parser.valueAsString()
            }
            "img_buy_button" -> {
                cardEventInfo.imgBuyButton = parser.valueAsString()
            }
            "img_buy_button_unable" -> {
                cardEventInfo.imgBuyButtonUnable = parser.valueAsString()
            }
            "img_desc" -> {
                cardEventInfo.imgDesc = parser.valueAsString()
            }
            "img_get_more" -> {
                cardEventInfo.imgGetMore = parser.valueAsString()
            }
            "img_get_more_unable" -> {
                cardEventInfo.imgGetMoreUnable = parser.valueAsString()
            }
            "img_lottery_mask" -> {
                cardEventInfo.imgLotteryMask = parser.valueAsString()
            }
            "img_lottery_popups_title" -> {
                cardEventInfo.imgLotteryTitle = parser.valueAsString()
            }
            "img_start_button" -> {
                cardEventInfo.imgStartButton = parser.valueAsString()
            }
            "img_start_button_unable" -> {
                cardEventInfo.imgStartButtonUnable = parser.valueAsString()
            }
            "img_start_props" -> {
                cardEventInfo.imgStartProps = parser.valueAsString()
            }
            "img_start_props_unable" -> {
                cardEventInfo.imgStartPropsUnable = parser.valueAsString()
            }
            "img_time" -> {
                cardEventInfo.imgTime = parser.valueAsString()
            }
            "img_title" -> {
                cardEventInfo.imgTitle = parser.valueAsString()
            }
            "img_unlock" -> {
                cardEventInfo.imgUnlock = parser.valueAsString()
            }
            "img_wallpaper_unlock_border" -> {
                cardEventInfo.imgWallpaperUnlockBorder = parser.valueAsString()
            }
            "layer_wallpaper_dynamic" -> {
                cardEventInfo.layerWallpaperDynamic = parser.valueAsString()
            }
            "layer_wallpaper_popups" -> {
                cardEventInfo.layerWallpaperPopups = parser.valueAsString()
            }
            "layer_wallpaper_unlock" -> {
                cardEventInfo.layerWallpaperUnlock = parser.valueAsString()
            }
            "lottery_mask_layer" -> {
                cardEventInfo.lotteryMaskLayer = parser.valueAsString()
            }
            "lottery_props_num" -> {
                cardEventInfo.lotteryPropsNum = parser.valueAsInt()
            }
            "name" -> {
                cardEventInfo.name = parser.valueAsString()
            }
            "popups_close_icon" -> {
                cardEventInfo.popupsCloseIcon = parser.valueAsString()
            }
            "props_desc" -> {
                cardEventInfo.propsDesc = parser.valueAsString()
            }
            "res_list" -> {
                // Inside the loop, each nextToken lands on an element's first token and the
                // element mapper consumes that element; the loop stops at END_ARRAY. Any other
                // token, such as null, sets an empty list.
                if (parser.currentToken() == JsonToken.START_ARRAY) {
                    val collection = ArrayList<PaintingTaskBrief>()
                    while (parser.nextToken() != JsonToken.END_ARRAY) {
                        // Elements are appended in input order.
                        collection.add(paintingTaskBriefMapper.parse(parser))
                    }
                    cardEventInfo.resList = collection
                } else {
                    cardEventInfo.resList = emptyList()
                }
            }
            "start_at" -> {
                // Same null handling as end_at.
                cardEventInfo.startAt = if (parser.currentToken() != JsonToken.VALUE_NULL) parser.valueAsLong() else null
            }
            "top_gather_props_icon" -> {
                cardEventInfo.topGatherPropsIcon = parser.valueAsString()
            }
            "top_props_icon" -> {
                cardEventInfo.topPropsIcon = parser.valueAsString()
            }
            "type" -> {
                // A JSON null replaces the constructor's default type with null.
                cardEventInfo.type = if (parser.currentToken() != JsonToken.VALUE_NULL) parser.valueAsInt() else null
            }
            "wallpaper_num" -> {
                // Overrides the constructor default of 6.
                cardEventInfo.wallpaperNum = parser.valueAsInt()
            }
        }
    }

    @Throws(IOException::class)
    override fun serialize(
        cardEventInfo: CardEventInfo,
        generator: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        // With writeStartAndEnd false only the fields are written, for a caller that opens and
        // closes the enclosing object itself.
        if (writeStartAndEnd) {
            generator.writeStartObject()
        }
        // Non-nullable Int properties are written even when they are 0.
        generator.writeNumberField("ad_free_props_num", cardEventInfo.adFreePropsNum)
        // Nullable properties are skipped when null, so the key is absent from the output rather
        // than written as null.
        cardEventInfo.backgroundNine?.let { generator.writeStringField("background_nine", it) }
        cardEventInfo.backgroundSix?.let { generator.writeStringField("background_six", it) }
        cardEventInfo.banner?.let { generator.writeStringField("banner", it) }
        cardEventInfo.bgAdPopups?.let { generator.writeStringField("bg_ad_popups", it) }
        cardEventInfo.bgBorder?.let { generator.writeStringField("bg_border", it) }
        cardEventInfo.bgGuidePopups?.let { generator.writeStringField("bg_guide_popups", it) }
        cardEventInfo.bgLottery?.let { generator.writeStringField("bg_lottery", it) }
        cardEventInfo.bgLotteryAreaNine?.let { generator.writeStringField("bg_lottery_area_nine", it) }
        cardEventInfo.bgLotteryAreaSix?.let { generator.writeStringField("bg_lottery_area_six", it) }
        cardEventInfo.bgWallpaperPopups?.let { generator.writeStringField("bg_wallpaper_popups", it) }
        cardEventInfo.desc?.let { generator.writeStringField("desc", it) }
        // Written as a JSON number, matching the Long read in parseField.
        cardEventInfo.endAt?.let { generator.writeNumberField("end_at", it) }
        cardEventInfo.floatButtonTextColor?.let { generator.writeStringField("float_button_text_color", it) }
        generator.writeNumberField("guide_free_props_num", cardEventInfo.guideFreePropsNum)
        cardEventInfo.iconAdPopupsButton?.let { generator.writeStringField("icon_ad_popups_button", it) }
        cardEventInfo.iconGuidePopupsButton?.let { generator.writeStringField("icon_guide_popups_button", it) }
        cardEventInfo.id?.let { generator.writeStringField("id", it) }
        cardEventInfo.imgBuyButton?.let { generator.writeStringField("img_buy_button", it) }
        cardEventInfo.imgBuyButtonUnable?.let { generator.writeStringField("img_buy_button_unable", it) }
        cardEventInfo.imgDesc?.let { generator.writeStringField("img_desc", it) }
        cardEventInfo.imgGetMore?.let { generator.writeStringField("img_get_more", it) }
        cardEventInfo.imgGetMoreUnable?.let { generator.writeStringField("img_get_more_unable", it) }
        cardEventInfo.imgLotteryMask?.let { generator.writeStringField("img_lottery_mask", it) }
        cardEventInfo.imgLotteryTitle?.let { generator.writeStringField("img_lottery_popups_title", it) }
        cardEventInfo.imgStartButton?.let { generator.writeStringField("img_start_button", it) }
        cardEventInfo.imgStartButtonUnable?.let { generator.writeStringField("img_start_button_unable", it) }
        cardEventInfo.imgStartProps?.let { generator.writeStringField("img_start_props", it) }
        cardEventInfo.imgStartPropsUnable?.let { generator.writeStringField("img_start_props_unable", it) }
        cardEventInfo.imgTime?.let { generator.writeStringField("img_time", it) }
        cardEventInfo.imgTitle?.let { generator.writeStringField("img_title", it) }
        cardEventInfo.imgUnlock?.let { generator.writeStringField("img_unlock", it) }
        cardEventInfo.imgWallpaperUnlockBorder?.let { generator.writeStringField("img_wallpaper_unlock_border", it) }
        cardEventInfo.layerWallpaperDynamic?.let { generator.writeStringField("layer_wallpaper_dynamic", it) }
        cardEventInfo.layerWallpaperPopups?.let { generator.writeStringField("layer_wallpaper_popups", it) }
        cardEventInfo.layerWallpaperUnlock?.let { generator.writeStringField("layer_wallpaper_unlock", it) }
        cardEventInfo.lotteryMaskLayer?.let { generator.writeStringField("lottery_mask_layer", it) }
        generator.writeNumberField("lottery_props_num", cardEventInfo.lotteryPropsNum)
        cardEventInfo.name?.let { generator.writeStringField("name", it) }
        cardEventInfo.popupsCloseIcon?.let { generator.writeStringField("popups_close_icon", it) }
        cardEventInfo.propsDesc?.let { generator.writeStringField("props_desc", it) }
        // resList is non-nullable, so this block runs for every instance.
        cardEventInfo.resList?.let {
            // writes the field name, opens the array and returns an iterator over the list
            val mapper = StringBuilders.startArrayField(generator, "res_list", it)
            while (mapper.hasNext()) {
                // Null elements are skipped; each other element is written as a complete object
                // because writeStartAndEnd is true.
                val paintingTaskBrief = mapper.next() as PaintingTaskBrief?
                if (paintingTaskBrief != null) {
                    paintingTaskBriefMapper.serialize(paintingTaskBrief, generator, true)
                }
            }
            // Closes the array that startArrayField opened.
            generator.writeEndArray()
        }
        cardEventInfo.startAt?.let { generator.writeNumberField("start_at", it) }
        cardEventInfo.topGatherPropsIcon?.let { generator.writeStringField("top_gather_props_icon", it) }
        cardEventInfo.topPropsIcon?.let { generator.writeStringField("top_props_icon", it) }
        // When type is null no key is written, so parsing this output gives type the constructor
        // default rather than null.
        cardEventInfo.type?.let { generator.writeNumberField("type", it) }
        generator.writeNumberField("wallpaper_num", cardEventInfo.wallpaperNum)
        // Pairs with the writeStartObject at the top, under the same flag.
        if (writeStartAndEnd) {
            generator.writeEndObject()
        }
    }
}
