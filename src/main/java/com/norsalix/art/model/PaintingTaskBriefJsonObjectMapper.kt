/*
 * Converts PaintingTaskBrief objects to and from JSON for LoganSquare, using Jackson's streaming
 * parser and generator. parse walks the top-level object key by key and passes each value to
 * parseField. parseField matches the JSON key to a property and hands nested Designer and Owner
 * objects, and arrays of ColorPrice and ModuleBannerPreview, to the mappers held in the companion
 * object. serialize writes the same keys back in a fixed order, leaving out null references but
 * writing the unchecked numeric properties every time. Several JSON keys differ from the property
 * they fill, so any rename has to be made in both parseField and serialize to keep the round trip
 * symmetric.
 */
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
     * Returns null when the current value is not an object, for example a JSON null or an array,
     * after skipping past it. Otherwise it returns a fresh PaintingTaskBrief filled from whichever
     * keys are present.
     */
    override fun parse(jsonParser: JsonParser): PaintingTaskBrief? {
        var `object` = PaintingTaskBrief()
        // A parser that has not been advanced yet has no current token, so it is moved onto the
        // first one. When an enclosing mapper calls this, the parser already sits on this value's
        // start token and is not moved.
        if (jsonParser.currentToken() == null) {
            jsonParser.nextToken()
        }
        if (jsonParser.currentToken() != JsonToken.START_OBJECT) {
            // skipChildren consumes a whole array or object value and does nothing for a scalar,
            // so in either case the caller resumes after this value.
            jsonParser.skipChildren()
            return null
        }
        // Each iteration starts on a FIELD_NAME token. Reading the name and then stepping once
        // more leaves the parser on that key's value when parseField runs.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName()
            jsonParser.nextToken()
            parseField(`object`, fieldName, jsonParser)
            // Keys with no branch in parseField are not read, so an object or array under such a
            // key is skipped here. For values parseField already consumed, the parser sits on an
            // END token or a scalar, and this call does nothing. A duplicate key is parsed again,
            // so its last occurrence wins.
            jsonParser.skipChildren()
        }
        return `object`
    }

    /**
     * Compares fieldName against a chain of exact, case-sensitive strings, and a key with no
     * branch leaves the object untouched. Jackson's valueAsInt and valueAsLong yield 0 for a JSON
     * null, so "likes": null gives likes = 0, while valueAsString yields null.
     */
    override fun parseField(`object`: PaintingTaskBrief, fieldName: String, jsonParser: JsonParser) {
        // The JSON key and the property name differ here. They also differ for swap_url, colors,
        // desc, is_new, category_sub, ori_layout and video_sub, among others.
        if ("gifZip" == fieldName) {
            `object`.animUrl = jsonParser.valueAsString()
        } else if ("badge_url" == fieldName) {
            `object`.badgeUrl = jsonParser.valueAsString()
        } else if ("banner_img2" == fieldName) {
            `object`.bannerImg = jsonParser.valueAsString()
        } else if ("blind" == fieldName) {
            `object`.blind = jsonParser.valueAsInt()
        } else if ("block" == fieldName) {
            `object`.block = jsonParser.valueAsInt()
        } else if ("brief" == fieldName) {
            `object`.brief = jsonParser.valueAsString()
        } else if ("colorNum1" == fieldName) {
            `object`.colorNum1 = jsonParser.valueAsString()
        } else if ("colorNum2" == fieldName) {
            `object`.colorNum2 = jsonParser.valueAsString()
        } else if ("colorNum3" == fieldName) {
            `object`.colorNum3 = jsonParser.valueAsString()
        } else if ("colorNum4" == fieldName) {
            `object`.colorNum4 = jsonParser.valueAsString()
        } else if ("color_price_list" == fieldName) {
            // Any value other than an array, including JSON null, sets the list to null. An object
            // in this position is then skipped by parse.
            if (jsonParser.currentToken() == JsonToken.START_ARRAY) {
                val list = ArrayList<ColorPrice>()
                // Each step moves onto the next element's start token. The element mapper's parse
                // then consumes that element up to its END_OBJECT, so the loop stops on this
                // array's own END_ARRAY.
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    val item = colorPriceMapper.parse(jsonParser)
                    list.add(item)
                }
                `object`.colorPriceList = list
            } else {
                `object`.colorPriceList = null
            }
        } else if ("created_at" == fieldName) {
            `object`.createdAt = jsonParser.valueAsLong()
        } else if ("date" == fieldName) {
            `object`.date = jsonParser.valueAsString()
        } else if ("description" == fieldName) {
            `object`.description = jsonParser.valueAsString()
        } else if ("designer" == fieldName) {
            // The nested mapper returns null for a JSON null, which leaves designer null. For an
            // object, it reads through to the object's closing token.
            `object`.designer = designerMapper.parse(jsonParser)
        } else if ("designer_name" == fieldName) {
            `object`.designerName = jsonParser.valueAsString()
        } else if ("download_num" == fieldName) {
            `object`.downloadNum = jsonParser.valueAsInt()
        } else if ("finish" == fieldName) {
            `object`.finish = jsonParser.valueAsString()
        } else if ("swap_url" == fieldName) {
            `object`.gpUrl = jsonParser.valueAsString()
        } else if ("id" == fieldName) {
            `object`.id = jsonParser.valueAsString()
        } else if ("likes" == fieldName) {
            `object`.likes = jsonParser.valueAsInt()
        } else if ("colors" == fieldName) {
            // Uses the same element loop as color_price_list, but reads from the "colors" key.
            if (jsonParser.currentToken() == JsonToken.START_ARRAY) {
                val list = ArrayList<ModuleBannerPreview>()
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    val item = moduleBannerPreviewMapper.parse(jsonParser)
                    list.add(item)
                }
                `object`.moduleBannerPreviewList = list
            } else {
                `object`.moduleBannerPreviewList = null
            }
        } else if ("last_update_time" == fieldName) {
            // Unlike the plain Int and Long keys, this one checks for VALUE_NULL first, so
            // "last_update_time": null stays null instead of becoming 0.
            `object`.moduleEventLastUpdateTime = if (jsonParser.currentToken() != JsonToken.VALUE_NULL) jsonParser.valueAsLong() else null
        } else if ("module_key" == fieldName) {
            `object`.moduleKey = jsonParser.valueAsString()
        } else if ("music" == fieldName) {
            `object`.music = jsonParser.valueAsString()
        } else if ("opened_at" == fieldName) {
            // Uses the same null check as last_update_time: "opened_at": null gives openAt = null,
            // while "opened_at": 0 gives 0.
            `object`.openAt = if (jsonParser.currentToken() != JsonToken.VALUE_NULL) jsonParser.valueAsLong() else null
        } else if ("owner" == fieldName) {
            `object`.owner = ownerMapper.parse(jsonParser)
        } else if ("pic1" == fieldName) {
            `object`.pic1 = jsonParser.valueAsString()
        } else if ("pic1Gif" == fieldName) {
            `object`.pic1Gif = jsonParser.valueAsString()
        } else if ("pic2" == fieldName) {
            `object`.pic2 = jsonParser.valueAsString()
        } else if ("pic3" == fieldName) {
            `object`.pic3 = jsonParser.valueAsString()
        } else if ("pic4" == fieldName) {
            `object`.pic4 = jsonParser.valueAsString()
        } else if ("preview" == fieldName) {
            `object`.preview = jsonParser.valueAsString()
        } else if ("preview_gif" == fieldName) {
            `object`.previewAnimation = jsonParser.valueAsString()
        } else if ("preview_clean" == fieldName) {
            `object`.previewClean = jsonParser.valueAsString()
        } else if ("preview_finish" == fieldName) {
            `object`.previewFinish = jsonParser.valueAsString()
        } else if ("preview_square" == fieldName) {
            `object`.previewSquare = jsonParser.valueAsString()
        } else if ("resource_total" == fieldName) {
            `object`.resourceTotal = jsonParser.valueAsInt()
        } else if ("show_gray" == fieldName) {
            `object`.showGray = jsonParser.valueAsInt()
        } else if ("social_url" == fieldName) {
            `object`.socialUrl = jsonParser.valueAsString()
        } else if ("is_new" == fieldName) {
            `object`.subNew = jsonParser.valueAsInt()
        } else if ("category_sub" == fieldName) {
            `object`.sub_script = jsonParser.valueAsInt()
        } else if ("ori_layout" == fieldName) {
            `object`.taskType = jsonParser.valueAsInt()
        } else if ("theme_brief" == fieldName) {
            `object`.themeBrief = jsonParser.valueAsString()
        } else if ("theme_key" == fieldName) {
            `object`.themeKey = jsonParser.valueAsString()
        } else if ("theme_name" == fieldName) {
            `object`.themeName = jsonParser.valueAsString()
        } else if ("theme_preview" == fieldName) {
            `object`.themePreview = jsonParser.valueAsString()
        } else if ("title" == fieldName) {
            `object`.title = jsonParser.valueAsString()
        } else if ("desc" == fieldName) {
            `object`.todayTipsText = jsonParser.valueAsString()
        } else if ("unit_price" == fieldName) {
            `object`.unitPrice = jsonParser.valueAsInt()
        } else if ("url" == fieldName) {
            `object`.url = jsonParser.valueAsString()
        } else if ("video_sub" == fieldName) {
            `object`.videoAd = jsonParser.valueAsInt()
        }
    }

    /**
     * With writeStartAndEnd false, a caller can write this object's fields into an object it has
     * already opened. With true, the fields get their own braces, as the nested mapper calls below
     * request.
     */
    override fun serialize(`object`: PaintingTaskBrief, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        // Null strings and references are left out rather than written as JSON null. Parsing the
        // output therefore leaves those properties at whatever a new PaintingTaskBrief holds.
        if (`object`.animUrl != null) {
            jsonGenerator.writeStringField("gifZip", `object`.animUrl)
        }
        if (`object`.badgeUrl != null) {
            jsonGenerator.writeStringField("badge_url", `object`.badgeUrl)
        }
        if (`object`.bannerImg != null) {
            jsonGenerator.writeStringField("banner_img2", `object`.bannerImg)
        }
        // Numeric properties without a null check are written every time. An object that never
        // received "blind" from JSON is still serialized with its current value.
        jsonGenerator.writeNumberField("blind", `object`.blind)
        jsonGenerator.writeNumberField("block", `object`.block)
        if (`object`.brief != null) {
            jsonGenerator.writeStringField("brief", `object`.brief)
        }
        if (`object`.colorNum1 != null) {
            jsonGenerator.writeStringField("colorNum1", `object`.colorNum1)
        }
        if (`object`.colorNum2 != null) {
            jsonGenerator.writeStringField("colorNum2", `object`.colorNum2)
        }
        if (`object`.colorNum3 != null) {
            jsonGenerator.writeStringField("colorNum3", `object`.colorNum3)
        }
        if (`object`.colorNum4 != null) {
            jsonGenerator.writeStringField("colorNum4", `object`.colorNum4)
        }
        val lists = `object`.colorPriceList
        if (lists != null) {
            // StringBuilders.startArrayField receives the generator, the key and the list, and
            // returns an iterator over the list's elements. The writeEndArray below closes the
            // array, so the two calls must stay paired.
            val iterator = StringBuilders.startArrayField(jsonGenerator, "color_price_list", lists)
            while (iterator.hasNext()) {
                val colorPrice = iterator.next() as ColorPrice?
                if (colorPrice != null) {
                    colorPriceMapper.serialize(colorPrice, jsonGenerator, true)
                }
            }
            jsonGenerator.writeEndArray()
        }
        jsonGenerator.writeNumberField("created_at", `object`.createdAt)
        if (`object`.date != null) {
            jsonGenerator.writeStringField("date", `object`.date)
        }
        if (`object`.description != null) {
            jsonGenerator.writeStringField("description", `object`.description)
        }
        if (`object`.designer != null) {
            // The key is written separately because the nested mapper, called with
            // writeStartAndEnd true, writes only the braces and the fields inside them.
            jsonGenerator.writeFieldName("designer")
            designerMapper.serialize(`object`.designer, jsonGenerator, true)
        }
        if (`object`.designerName != null) {
            jsonGenerator.writeStringField("designer_name", `object`.designerName)
        }
        jsonGenerator.writeNumberField("download_num", `object`.downloadNum)
        if (`object`.finish != null) {
            jsonGenerator.writeStringField("finish", `object`.finish)
        }
        if (`object`.gpUrl != null) {
            jsonGenerator.writeStringField("swap_url", `object`.gpUrl)
        }
        if (`object`.id != null) {
            jsonGenerator.writeStringField("id", `object`.id)
        }
        jsonGenerator.writeNumberField("likes", `object`.likes)
        val lists2 = `object`.moduleBannerPreviewList
        if (lists2 != null) {
            val iterator = StringBuilders.startArrayField(jsonGenerator, "colors", lists2)
            while (iterator.hasNext()) {
                val moduleBannerPreview = iterator.next() as ModuleBannerPreview?
                if (moduleBannerPreview != null) {
                    moduleBannerPreviewMapper.serialize(moduleBannerPreview, jsonGenerator, true)
                }
            }
            jsonGenerator.writeEndArray()
        }
        if (`object`.moduleEventLastUpdateTime != null) {
            // The property is read again after the null check, and !! turns the Long? into the
            // Long that writeNumberField takes.
            jsonGenerator.writeNumberField("last_update_time", `object`.moduleEventLastUpdateTime!!)
        }
        if (`object`.moduleKey != null) {
            jsonGenerator.writeStringField("module_key", `object`.moduleKey)
        }
        if (`object`.music != null) {
            jsonGenerator.writeStringField("music", `object`.music)
        }
        if (`object`.openAt != null) {
            jsonGenerator.writeNumberField("opened_at", `object`.openAt!!)
        }
        if (`object`.owner != null) {
            jsonGenerator.writeFieldName("owner")
            ownerMapper.serialize(`object`.owner, jsonGenerator, true)
        }
        if (`object`.pic1 != null) {
            jsonGenerator.writeStringField("pic1", `object`.pic1)
        }
        if (`object`.pic1Gif != null) {
            jsonGenerator.writeStringField("pic1Gif", `object`.pic1Gif)
        }
        if (`object`.pic2 != null) {
            jsonGenerator.writeStringField("pic2", `object`.pic2)
        }
        if (`object`.pic3 != null) {
            jsonGenerator.writeStringField("pic3", `object`.pic3)
        }
        if (`object`.pic4 != null) {
            jsonGenerator.writeStringField("pic4", `object`.pic4)
        }
        if (`object`.preview != null) {
            jsonGenerator.writeStringField("preview", `object`.preview)
        }
        if (`object`.previewAnimation != null) {
            jsonGenerator.writeStringField("preview_gif", `object`.previewAnimation)
        }
        if (`object`.previewClean != null) {
            jsonGenerator.writeStringField("preview_clean", `object`.previewClean)
        }
        if (`object`.previewFinish != null) {
            jsonGenerator.writeStringField("preview_finish", `object`.previewFinish)
        }
        if (`object`.previewSquare != null) {
            jsonGenerator.writeStringField("preview_square", `object`.previewSquare)
        }
        jsonGenerator.writeNumberField("resource_total", `object`.resourceTotal)
        jsonGenerator.writeNumberField("show_gray", `object`.showGray)
        if (`object`.socialUrl != null) {
            jsonGenerator.writeStringField("social_url", `object`.socialUrl)
        }
        jsonGenerator.writeNumberField("is_new", `object`.subNew)
        jsonGenerator.writeNumberField("category_sub", `object`.sub_script)
        jsonGenerator.writeNumberField("ori_layout", `object`.taskType)
        if (`object`.themeBrief != null) {
            jsonGenerator.writeStringField("theme_brief", `object`.themeBrief)
        }
        if (`object`.themeKey != null) {
            jsonGenerator.writeStringField("theme_key", `object`.themeKey)
        }
        if (`object`.themeName != null) {
            jsonGenerator.writeStringField("theme_name", `object`.themeName)
        }
        if (`object`.themePreview != null) {
            jsonGenerator.writeStringField("theme_preview", `object`.themePreview)
        }
        if (`object`.title != null) {
            jsonGenerator.writeStringField("title", `object`.title)
        }
        if (`object`.todayTipsText != null) {
            jsonGenerator.writeStringField("desc", `object`.todayTipsText)
        }
        jsonGenerator.writeNumberField("unit_price", `object`.unitPrice)
        if (`object`.url != null) {
            jsonGenerator.writeStringField("url", `object`.url)
        }
        jsonGenerator.writeNumberField("video_sub", `object`.videoAd)
        // This must mirror the opening check so the braces stay balanced.
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }

    companion object {
        /**
         * Each mapper is looked up once, when the companion is initialized, and shared by every
         * call to parse and serialize. Nested types are reached only through these four mappers.
         */
        private val moduleBannerPreviewMapper = LoganSquare.mapperFor(ModuleBannerPreview::class.java)
        private val colorPriceMapper = LoganSquare.mapperFor(ColorPrice::class.java)
        private val designerMapper = LoganSquare.mapperFor(Designer::class.java)
        private val ownerMapper = LoganSquare.mapperFor(Owner::class.java)
    }
}
