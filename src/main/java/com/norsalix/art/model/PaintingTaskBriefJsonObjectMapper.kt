package com.norsalix.art.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonGenerator
import com.ixvonix.lib.StringBuilders
import com.fasterxml.jackson.core.JsonToken
import java.util.ArrayList

// The class name is looked up by LoganSquare
class `PaintingTaskBrief$$JsonObjectMapper` : JsonMapper<PaintingTaskBrief>() {

    /**
     * Starts from a default PaintingTaskBrief, so any key absent from the input keeps its
     * constructor default, e.g. downloadNum stays 100. Input that is not a JSON object yields null
     * rather than an empty brief.
     */
    override fun parse(jsonParser: JsonParser): PaintingTaskBrief? {
        var `object` = PaintingTaskBrief()
        if (jsonParser.e() == null) {
            jsonParser.Y()
        }
        if (jsonParser.e() != JsonToken.START_OBJECT) {
            jsonParser.b0()
            return null
        }
        // Handles one key per pass until END_OBJECT. Keys parseField does not know leave the
        // object unchanged.
        while (jsonParser.Y() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.d()
            jsonParser.Y()
            parseField(`object`, fieldName, jsonParser)
            jsonParser.b0()
        }
        return `object`
    }

    override fun parseField(`object`: PaintingTaskBrief, fieldName: String, jsonParser: JsonParser) {
        if ("gifZip" == fieldName) {
            `object`.animUrl = jsonParser.U()
        } else if ("badge_url" == fieldName) {
            `object`.badgeUrl = jsonParser.U()
        } else if ("banner_img2" == fieldName) {
            `object`.bannerImg = jsonParser.U()
        } else if ("blind" == fieldName) {
            `object`.blind = jsonParser.I()
        } else if ("block" == fieldName) {
            `object`.block = jsonParser.I()
        } else if ("brief" == fieldName) {
            `object`.brief = jsonParser.U()
        } else if ("colorNum1" == fieldName) {
            `object`.colorNum1 = jsonParser.U()
        } else if ("colorNum2" == fieldName) {
            `object`.colorNum2 = jsonParser.U()
        } else if ("colorNum3" == fieldName) {
            `object`.colorNum3 = jsonParser.U()
        } else if ("colorNum4" == fieldName) {
            `object`.colorNum4 = jsonParser.U()
        } else if ("color_price_list" == fieldName) {
            // A value that is not an array, including JSON null, sets the list to null rather than
            // to an empty list. Items keep input order.
            if (jsonParser.e() == JsonToken.START_ARRAY) {
                val list = ArrayList<ColorPrice>()
                while (jsonParser.Y() != JsonToken.END_ARRAY) {
                    val item = colorPriceMapper.parse(jsonParser)
                    list.add(item)
                }
                `object`.colorPriceList = list
            } else {
                `object`.colorPriceList = null
            }
        } else if ("created_at" == fieldName) {
            `object`.createdAt = jsonParser.O()
        } else if ("date" == fieldName) {
            `object`.date = jsonParser.U()
        } else if ("description" == fieldName) {
            `object`.description = jsonParser.U()
        } else if ("designer" == fieldName) {
            // Nested objects go through their own mappers, which the companion fetches once.
            `object`.designer = designerMapper.parse(jsonParser)
        } else if ("designer_name" == fieldName) {
            `object`.designerName = jsonParser.U()
        } else if ("download_num" == fieldName) {
            `object`.downloadNum = jsonParser.I()
        } else if ("finish" == fieldName) {
            `object`.finish = jsonParser.U()
        } else if ("swap_url" == fieldName) {
            `object`.gpUrl = jsonParser.U()
        } else if ("id" == fieldName) {
            `object`.id = jsonParser.U()
        } else if ("likes" == fieldName) {
            `object`.likes = jsonParser.I()
        } else if ("colors" == fieldName) {
            if (jsonParser.e() == JsonToken.START_ARRAY) {
                val list = ArrayList<ModuleBannerPreview>()
                while (jsonParser.Y() != JsonToken.END_ARRAY) {
                    val item = moduleBannerPreviewMapper.parse(jsonParser)
                    list.add(item)
                }
                `object`.moduleBannerPreviewList = list
            } else {
                `object`.moduleBannerPreviewList = null
            }
        } else if ("last_update_time" == fieldName) {
            // JSON null stays null instead of becoming 0. isSame treats null and 0 as different
            // values for this field.
            `object`.moduleEventLastUpdateTime = if (jsonParser.e() != JsonToken.VALUE_NULL) jsonParser.O() else null
        } else if ("module_key" == fieldName) {
            `object`.moduleKey = jsonParser.U()
        } else if ("music" == fieldName) {
            `object`.music = jsonParser.U()
        } else if ("opened_at" == fieldName) {
            // isOpened treats null and 0 alike, but they are kept apart here, so a null read back
            // from JSON is not rewritten as 0.
            `object`.openAt = if (jsonParser.e() != JsonToken.VALUE_NULL) jsonParser.O() else null
        } else if ("owner" == fieldName) {
            `object`.owner = ownerMapper.parse(jsonParser)
        } else if ("pic1" == fieldName) {
            `object`.pic1 = jsonParser.U()
        } else if ("pic1Gif" == fieldName) {
            `object`.pic1Gif = jsonParser.U()
        } else if ("pic2" == fieldName) {
            `object`.pic2 = jsonParser.U()
        } else if ("pic3" == fieldName) {
            `object`.pic3 = jsonParser.U()
        } else if ("pic4" == fieldName) {
            `object`.pic4 = jsonParser.U()
        } else if ("preview" == fieldName) {
            `object`.preview = jsonParser.U()
        } else if ("preview_gif" == fieldName) {
            `object`.previewAnimation = jsonParser.U()
        } else if ("preview_clean" == fieldName) {
            `object`.previewClean = jsonParser.U()
        } else if ("preview_finish" == fieldName) {
            `object`.previewFinish = jsonParser.U()
        } else if ("preview_square" == fieldName) {
            `object`.previewSquare = jsonParser.U()
        } else if ("resource_total" == fieldName) {
            `object`.resourceTotal = jsonParser.I()
        } else if ("show_gray" == fieldName) {
            `object`.showGray = jsonParser.I()
        } else if ("social_url" == fieldName) {
            `object`.socialUrl = jsonParser.U()
        } else if ("is_new" == fieldName) {
            `object`.subNew = jsonParser.I()
        } else if ("category_sub" == fieldName) {
            `object`.sub_script = jsonParser.I()
        } else if ("ori_layout" == fieldName) {
            `object`.taskType = jsonParser.I()
        } else if ("theme_brief" == fieldName) {
            `object`.themeBrief = jsonParser.U()
        } else if ("theme_key" == fieldName) {
            `object`.themeKey = jsonParser.U()
        } else if ("theme_name" == fieldName) {
            `object`.themeName = jsonParser.U()
        } else if ("theme_preview" == fieldName) {
            `object`.themePreview = jsonParser.U()
        } else if ("title" == fieldName) {
            `object`.title = jsonParser.U()
        } else if ("desc" == fieldName) {
            `object`.todayTipsText = jsonParser.U()
        } else if ("unit_price" == fieldName) {
            `object`.unitPrice = jsonParser.I()
        } else if ("url" == fieldName) {
            `object`.url = jsonParser.U()
        } else if ("video_sub" == fieldName) {
            `object`.videoAd = jsonParser.I()
        }
    }

    /**
     * With writeStartAndEnd false, the fields go into an object the caller has already opened.
     * Nullable properties that are null are left out, while Int and Long properties are always
     * written. So a parsed brief written back can gain keys such as "blind": 0 that the input
     * lacked.
     */
    override fun serialize(`object`: PaintingTaskBrief, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.O()
        }
        if (`object`.animUrl != null) {
            jsonGenerator.U("gifZip", `object`.animUrl)
        }
        if (`object`.badgeUrl != null) {
            jsonGenerator.U("badge_url", `object`.badgeUrl)
        }
        if (`object`.bannerImg != null) {
            jsonGenerator.U("banner_img2", `object`.bannerImg)
        }
        jsonGenerator.C(`object`.blind, "blind")
        jsonGenerator.C(`object`.block, "block")
        if (`object`.brief != null) {
            jsonGenerator.U("brief", `object`.brief)
        }
        if (`object`.colorNum1 != null) {
            jsonGenerator.U("colorNum1", `object`.colorNum1)
        }
        if (`object`.colorNum2 != null) {
            jsonGenerator.U("colorNum2", `object`.colorNum2)
        }
        if (`object`.colorNum3 != null) {
            jsonGenerator.U("colorNum3", `object`.colorNum3)
        }
        if (`object`.colorNum4 != null) {
            jsonGenerator.U("colorNum4", `object`.colorNum4)
        }
        // Null entries are skipped, so the written array can be shorter than the list in memory.
        val lists = `object`.colorPriceList
        if (lists != null) {
            val iterator = StringBuilders.startArrayField(jsonGenerator, "color_price_list", lists)
            while (iterator.hasNext()) {
                val colorPrice = iterator.next() as ColorPrice?
                if (colorPrice != null) {
                    colorPriceMapper.serialize(colorPrice, jsonGenerator, true)
                }
            }
            jsonGenerator.e()
        }
        // createdAt is always written, even when it is 0.
        jsonGenerator.I(`object`.createdAt, "created_at")
        if (`object`.date != null) {
            jsonGenerator.U("date", `object`.date)
        }
        if (`object`.description != null) {
            jsonGenerator.U("description", `object`.description)
        }
        if (`object`.designer != null) {
            jsonGenerator.i("designer")
            designerMapper.serialize(`object`.designer, jsonGenerator, true)
        }
        if (`object`.designerName != null) {
            jsonGenerator.U("designer_name", `object`.designerName)
        }
        jsonGenerator.C(`object`.downloadNum, "download_num")
        if (`object`.finish != null) {
            jsonGenerator.U("finish", `object`.finish)
        }
        if (`object`.gpUrl != null) {
            jsonGenerator.U("swap_url", `object`.gpUrl)
        }
        if (`object`.id != null) {
            jsonGenerator.U("id", `object`.id)
        }
        jsonGenerator.C(`object`.likes, "likes")
        val lists2 = `object`.moduleBannerPreviewList
        if (lists2 != null) {
            val iterator = StringBuilders.startArrayField(jsonGenerator, "colors", lists2)
            while (iterator.hasNext()) {
                val moduleBannerPreview = iterator.next() as ModuleBannerPreview?
                if (moduleBannerPreview != null) {
                    moduleBannerPreviewMapper.serialize(moduleBannerPreview, jsonGenerator, true)
                }
            }
            jsonGenerator.e()
        }
        // Written only when set, so a null value stays absent on the next parse.
        if (`object`.moduleEventLastUpdateTime != null) {
            jsonGenerator.I(`object`.moduleEventLastUpdateTime!!, "last_update_time")
        }
        if (`object`.moduleKey != null) {
            jsonGenerator.U("module_key", `object`.moduleKey)
        }
        if (`object`.music != null) {
            jsonGenerator.U("music", `object`.music)
        }
        if (`object`.openAt != null) {
            jsonGenerator.I(`object`.openAt!!, "opened_at")
        }
        if (`object`.owner != null) {
            jsonGenerator.i("owner")
            ownerMapper.serialize(`object`.owner, jsonGenerator, true)
        }
        if (`object`.pic1 != null) {
            jsonGenerator.U("pic1", `object`.pic1)
        }
        if (`object`.pic1Gif != null) {
            jsonGenerator.U("pic1Gif", `object`.pic1Gif)
        }
        if (`object`.pic2 != null) {
            jsonGenerator.U("pic2", `object`.pic2)
        }
        if (`object`.pic3 != null) {
            jsonGenerator.U("pic3", `object`.pic3)
        }
        if (`object`.pic4 != null) {
            jsonGenerator.U("pic4", `object`.pic4)
        }
        if (`object`.preview != null) {
            jsonGenerator.U("preview", `object`.preview)
        }
        if (`object`.previewAnimation != null) {
            jsonGenerator.U("preview_gif", `object`.previewAnimation)
        }
        if (`object`.previewClean != null) {
            jsonGenerator.U("preview_clean", `object`.previewClean)
        }
        if (`object`.previewFinish != null) {
            jsonGenerator.U("preview_finish", `object`.previewFinish)
        }
        if (`object`.previewSquare != null) {
            jsonGenerator.U("preview_square", `object`.previewSquare)
        }
        jsonGenerator.C(`object`.resourceTotal, "resource_total")
        jsonGenerator.C(`object`.showGray, "show_gray")
        if (`object`.socialUrl != null) {
            jsonGenerator.U("social_url", `object`.socialUrl)
        }
        jsonGenerator.C(`object`.subNew, "is_new")
        jsonGenerator.C(`object`.sub_script, "category_sub")
        jsonGenerator.C(`object`.taskType, "ori_layout")
        if (`object`.themeBrief != null) {
            jsonGenerator.U("theme_brief", `object`.themeBrief)
        }
        if (`object`.themeKey != null) {
            jsonGenerator.U("theme_key", `object`.themeKey)
        }
        if (`object`.themeName != null) {
            jsonGenerator.U("theme_name", `object`.themeName)
        }
        if (`object`.themePreview != null) {
            jsonGenerator.U("theme_preview", `object`.themePreview)
        }
        if (`object`.title != null) {
            jsonGenerator.U("title", `object`.title)
        }
        if (`object`.todayTipsText != null) {
            jsonGenerator.U("desc", `object`.todayTipsText)
        }
        jsonGenerator.C(`object`.unitPrice, "unit_price")
        if (`object`.url != null) {
            jsonGenerator.U("url", `object`.url)
        }
        jsonGenerator.C(`object`.videoAd, "video_sub")
        if (writeStartAndEnd) {
            jsonGenerator.f()
        }
    }

    /**
     * Nested mappers are fetched once per class load and shared by every parse and serialize call.
     */
    companion object {
        private val moduleBannerPreviewMapper = LoganSquare.mapperFor(ModuleBannerPreview::class.java)
        private val colorPriceMapper = LoganSquare.mapperFor(ColorPrice::class.java)
        private val designerMapper = LoganSquare.mapperFor(Designer::class.java)
        private val ownerMapper = LoganSquare.mapperFor(Owner::class.java)
    }
}
