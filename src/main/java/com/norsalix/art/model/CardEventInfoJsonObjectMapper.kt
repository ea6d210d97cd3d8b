package com.norsalix.art.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.ixvonix.lib.StringBuilders
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException

class `CardEventInfo$$JsonObjectMapper` : JsonMapper<CardEventInfo>() {
    /**
     * Looked up once and reused for every res_list element in both directions.
     */
    private val paintingTaskBriefMapper = LoganSquare.mapperFor(PaintingTaskBrief::class.java)

    @Throws(IOException::class)
    override fun parse(parser: JsonParser): CardEventInfo? {
        // Created first, so fields absent from the JSON keep constructor defaults, for example
        // wallpaperNum 6, type EventType.CARD.type and an empty resList.
        val modelInstance = CardEventInfo()
        if (parser.e() == null) {
            parser.Y()
        }

        // Input that does not start as JsonToken.START_OBJECT yields null instead of an instance.
        if (parser.e() != JsonToken.START_OBJECT) {
            parser.b0()
            return null
        }

        // Each field is dispatched by name, and names with no branch below are ignored.
        while (parser.Y() != JsonToken.END_OBJECT) {
            val fieldName = parser.d()
            parser.Y()
            parseField(modelInstance, fieldName, parser)
            parser.b0()
        }
        return modelInstance
    }

    @Throws(IOException::class)
    override fun parseField(
        cardEventInfo: CardEventInfo,
        fieldName: String?,
        parser: JsonParser
    ) {
        when (fieldName) {
            "ad_free_props_num" -> {
                // Non-null Int fields are read without a VALUE_NULL check.
                cardEventInfo.adFreePropsNum = parser.I()
            }
            "background_nine" -> {
                cardEventInfo.backgroundNine = parser.U()
            }
            "background_six" -> {
                cardEventInfo.backgroundSix = parser.U()
            }
            "banner" -> {
                cardEventInfo.banner = parser.U()
            }
            "bg_ad_popups" -> {
                cardEventInfo.bgAdPopups = parser.U()
            }
            "bg_border" -> {
                cardEventInfo.bgBorder = parser.U()
            }
            "bg_guide_popups" -> {
                cardEventInfo.bgGuidePopups = parser.U()
            }
            "bg_lottery" -> {
                cardEventInfo.bgLottery = parser.U()
            }
            "bg_lottery_area_nine" -> {
                cardEventInfo.bgLotteryAreaNine = parser.U()
            }
            "bg_lottery_area_six" -> {
                cardEventInfo.bgLotteryAreaSix = parser.U()
            }
            "bg_wallpaper_popups" -> {
                cardEventInfo.bgWallpaperPopups = parser.U()
            }
            "desc" -> {
                cardEventInfo.desc = parser.U()
            }
            "end_at" -> {
                // An explicit JSON null sets null here, unlike an absent field, which keeps the
                // constructor default.
                cardEventInfo.endAt = if (parser.e() != JsonToken.VALUE_NULL) parser.O() else null
            }
            "float_button_text_color" -> {
                cardEventInfo.floatButtonTextColor = parser.U()
            }
            "guide_free_props_num" -> {
                cardEventInfo.guideFreePropsNum = parser.I()
            }
            "icon_ad_popups_button" -> {
                cardEventInfo.iconAdPopupsButton = parser.U()
            }
            "icon_guide_popups_button" -> {
                cardEventInfo.iconGuidePopupsButton = parser.U()
            }
            "id" -> {
                cardEventInfo.id = parser.U()
            }
            "img_buy_button" -> {
                cardEventInfo.imgBuyButton = parser.U()
            }
            "img_buy_button_unable" -> {
                cardEventInfo.imgBuyButtonUnable = parser.U()
            }
            "img_desc" -> {
                cardEventInfo.imgDesc = parser.U()
            }
            "img_get_more" -> {
                cardEventInfo.imgGetMore = parser.U()
            }
            "img_get_more_unable" -> {
                cardEventInfo.imgGetMoreUnable = parser.U()
            }
            "img_lottery_mask" -> {
                cardEventInfo.imgLotteryMask = parser.U()
            }
            "img_lottery_popups_title" -> {
                cardEventInfo.imgLotteryTitle = parser.U()
            }
            "img_start_button" -> {
                cardEventInfo.imgStartButton = parser.U()
            }
            "img_start_button_unable" -> {
                cardEventInfo.imgStartButtonUnable = parser.U()
            }
            "img_start_props" -> {
                cardEventInfo.imgStartProps = parser.U()
            }
            "img_start_props_unable" -> {
                cardEventInfo.imgStartPropsUnable = parser.U()
            }
            "img_time" -> {
                cardEventInfo.imgTime = parser.U()
            }
            "img_title" -> {
                cardEventInfo.imgTitle = parser.U()
            }
            "img_unlock" -> {
                cardEventInfo.imgUnlock = parser.U()
            }
            "img_wallpaper_unlock_border" -> {
                cardEventInfo.imgWallpaperUnlockBorder = parser.U()
            }
            "layer_wallpaper_dynamic" -> {
                cardEventInfo.layerWallpaperDynamic = parser.U()
            }
            "layer_wallpaper_popups" -> {
                cardEventInfo.layerWallpaperPopups = parser.U()
            }
            "layer_wallpaper_unlock" -> {
                cardEventInfo.layerWallpaperUnlock = parser.U()
            }
            "lottery_mask_layer" -> {
                cardEventInfo.lotteryMaskLayer = parser.U()
            }
            "lottery_props_num" -> {
                cardEventInfo.lotteryPropsNum = parser.I()
            }
            "name" -> {
                cardEventInfo.name = parser.U()
            }
            "popups_close_icon" -> {
                cardEventInfo.popupsCloseIcon = parser.U()
            }
            "props_desc" -> {
                cardEventInfo.propsDesc = parser.U()
            }
            "res_list" -> {
                // Anything other than an array, including null, sets an empty list.
                if (parser.e() == JsonToken.START_ARRAY) {
                    val collection = ArrayList<PaintingTaskBrief>()
                    while (parser.Y() != JsonToken.END_ARRAY) {
                        collection.add(paintingTaskBriefMapper.parse(parser))
                    }
                    cardEventInfo.resList = collection
                } else {
                    cardEventInfo.resList = emptyList()
                }
            }
            "start_at" -> {
                cardEventInfo.startAt = if (parser.e() != JsonToken.VALUE_NULL) parser.O() else null
            }
            "top_gather_props_icon" -> {
                cardEventInfo.topGatherPropsIcon = parser.U()
            }
            "top_props_icon" -> {
                cardEventInfo.topPropsIcon = parser.U()
            }
            "type" -> {
                // An explicit null overrides the EventType.CARD.type default. Because serialize
                // omits a null type, a round trip turns null back into EventType.CARD.type.
                cardEventInfo.type = if (parser.e() != JsonToken.VALUE_NULL) parser.I() else null
            }
            "wallpaper_num" -> {
                cardEventInfo.wallpaperNum = parser.I()
            }
        }
    }

    @Throws(IOException::class)
    override fun serialize(
        cardEventInfo: CardEventInfo,
        generator: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        // Following LoganSquare's convention, writeStartAndEnd controls whether this call writes
        // the enclosing object's start and end itself.
        if (writeStartAndEnd) {
            generator.O()
        }
        // Non-nullable Ints are always written, even when they are 0.
        generator.C(cardEventInfo.adFreePropsNum, "ad_free_props_num")
        // Nullable fields are omitted when null, so parsing the output leaves them at their
        // constructor defaults.
        cardEventInfo.backgroundNine?.let { generator.U("background_nine", it) }
        cardEventInfo.backgroundSix?.let { generator.U("background_six", it) }
        cardEventInfo.banner?.let { generator.U("banner", it) }
        cardEventInfo.bgAdPopups?.let { generator.U("bg_ad_popups", it) }
        cardEventInfo.bgBorder?.let { generator.U("bg_border", it) }
        cardEventInfo.bgGuidePopups?.let { generator.U("bg_guide_popups", it) }
        cardEventInfo.bgLottery?.let { generator.U("bg_lottery", it) }
        cardEventInfo.bgLotteryAreaNine?.let { generator.U("bg_lottery_area_nine", it) }
        cardEventInfo.bgLotteryAreaSix?.let { generator.U("bg_lottery_area_six", it) }
        cardEventInfo.bgWallpaperPopups?.let { generator.U("bg_wallpaper_popups", it) }
        cardEventInfo.desc?.let { generator.U("desc", it) }
        cardEventInfo.endAt?.let { generator.I(it, "end_at") }
        cardEventInfo.floatButtonTextColor?.let { generator.U("float_button_text_color", it) }
        generator.C(cardEventInfo.guideFreePropsNum, "guide_free_props_num")
        cardEventInfo.iconAdPopupsButton?.let { generator.U("icon_ad_popups_button", it) }
        cardEventInfo.iconGuidePopupsButton?.let { generator.U("icon_guide_popups_button", it) }
        cardEventInfo.id?.let { generator.U("id", it) }
        cardEventInfo.imgBuyButton?.let { generator.U("img_buy_button", it) }
        cardEventInfo.imgBuyButtonUnable?.let { generator.U("img_buy_button_unable", it) }
        cardEventInfo.imgDesc?.let { generator.U("img_desc", it) }
        cardEventInfo.imgGetMore?.let { generator.U("img_get_more", it) }
        cardEventInfo.imgGetMoreUnable?.let { generator.U("img_get_more_unable", it) }
        cardEventInfo.imgLotteryMask?.let { generator.U("img_lottery_mask", it) }
        cardEventInfo.imgLotteryTitle?.let { generator.U("img_lottery_popups_title", it) }
        cardEventInfo.imgStartButton?.let { generator.U("img_start_button", it) }
        cardEventInfo.imgStartButtonUnable?.let { generator.U("img_start_button_unable", it) }
        cardEventInfo.imgStartProps?.let { generator.U("img_start_props", it) }
        cardEventInfo.imgStartPropsUnable?.let { generator.U("img_start_props_unable", it) }
        cardEventInfo.imgTime?.let { generator.U("img_time", it) }
        cardEventInfo.imgTitle?.let { generator.U("img_title", it) }
        cardEventInfo.imgUnlock?.let { generator.U("img_unlock", it) }
        cardEventInfo.imgWallpaperUnlockBorder?.let { generator.U("img_wallpaper_unlock_border", it) }
        cardEventInfo.layerWallpaperDynamic?.let { generator.U("layer_wallpaper_dynamic", it) }
        cardEventInfo.layerWallpaperPopups?.let { generator.U("layer_wallpaper_popups", it) }
        cardEventInfo.layerWallpaperUnlock?.let { generator.U("layer_wallpaper_unlock", it) }
        cardEventInfo.lotteryMaskLayer?.let { generator.U("lottery_mask_layer", it) }
        generator.C(cardEventInfo.lotteryPropsNum, "lottery_props_num")
        cardEventInfo.name?.let { generator.U("name", it) }
        cardEventInfo.popupsCloseIcon?.let { generator.U("popups_close_icon", it) }
        cardEventInfo.propsDesc?.let { generator.U("props_desc", it) }
        // resList is non-nullable, so res_list is always written, and an empty list gives an empty
        // array.
        cardEventInfo.resList?.let {
            // writes the field name, opens the array and returns an iterator over the list
            val mapper = StringBuilders.startArrayField(generator, "res_list", it)
            while (mapper.hasNext()) {
                val paintingTaskBrief = mapper.next() as PaintingTaskBrief?
                if (paintingTaskBrief != null) {
                    paintingTaskBriefMapper.serialize(paintingTaskBrief, generator, true)
                }
            }
            generator.e()
        }
        cardEventInfo.startAt?.let { generator.I(it, "start_at") }
        cardEventInfo.topGatherPropsIcon?.let { generator.U("top_gather_props_icon", it) }
        cardEventInfo.topPropsIcon?.let { generator.U("top_props_icon", it) }
        cardEventInfo.type?.let { generator.C(it, "type") }
        generator.C(cardEventInfo.wallpaperNum, "wallpaper_num")
        if (writeStartAndEnd) {
            generator.f()
        }
    }
}
