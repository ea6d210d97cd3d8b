/*
 * Converts BadgeEventInfo to and from JSON on Jackson's streaming parser and generator, in
 * LoganSquare's JsonMapper form. parse walks the fields of one object and hands each value to
 * parseField, which matches it by key name and assigns the property. serialize writes each
 * non-null property under its key in alphabetical key order. res_list elements are delegated to
 * the PaintingTaskBrief mapper in both directions. isDebugging, badgeEventSaveInfo and
 * purchaseLiveData are neither read nor written, so they do not survive a round trip.
 */
package com.norsalix.art.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import com.ixvonix.lib.StringBuilders

class `BadgeEventInfo$$JsonObjectMapper` : JsonMapper<BadgeEventInfo>() {
   /**
    * Looked up once per mapper instance and reused for every res_list element.
    */
   private val PAINTINGTASKBRIEF__JSONOBJECTMAPPER: JsonMapper<PaintingTaskBrief> = LoganSquare.mapperFor(
      PaintingTaskBrief::class.java)

  override fun parse(jsonParser: JsonParser): BadgeEventInfo? {
    // Starts from constructor defaults, so absent keys keep them, such as type =
    // EventType.BADGE.type and an empty resList.
    val instance = BadgeEventInfo()
    // Accepts a parser not yet advanced as well as one already sitting on START_OBJECT.
    if (jsonParser.currentToken() == null) {
      jsonParser.nextToken()
    }
    // An array or scalar at the top is skipped as a whole and yields null instead of an object.
    if (jsonParser.currentToken() !== JsonToken.START_OBJECT) {
      jsonParser.skipChildren()
      return null
    }
    // Each pass starts on a field name, steps to its value and parses it; skipChildren then moves
    // past any object or array value that parseField did not consume, so an unknown key with a
    // nested value is skipped whole.
    while (jsonParser.nextToken() !== JsonToken.END_OBJECT) {
      val fieldName = jsonParser.currentName()
      jsonParser.nextToken()
      parseField(instance, fieldName, jsonParser)
      jsonParser.skipChildren()
    }
    return instance
  }

  /**
   * Keys with no matching branch are ignored. String properties take valueAsString, so a JSON null
   * leaves them null.
   */
  override fun parseField(`object`: BadgeEventInfo, fieldName: String?, jsonParser: JsonParser) {
    if ("badge_bg".equals(fieldName)) {
       `object`.badgeBg = jsonParser.valueAsString()
    } else if ("badge_bg_area".equals(fieldName)) {
       `object`.badgeBgArea = jsonParser.valueAsString()
    } else if ("badge_bg_popups".equals(fieldName)) {
       `object`.badgeBgPopups = jsonParser.valueAsString()
    } else if ("badge_bg_reward_popups".equals(fieldName)) {
       `object`.badgeBgRewardPopups = jsonParser.valueAsString()
    } else if ("badge_close_popups".equals(fieldName)) {
       `object`.badgeClosePopups = jsonParser.valueAsString()
    } else if ("badge_download_button".equals(fieldName)) {
       `object`.badgeDownloadButton = jsonParser.valueAsString()
    } else if ("badge_download_button_unable".equals(fieldName)) {
       `object`.badgeDownloadButtonUnable = jsonParser.valueAsString()
    } else if ("badge_img_border".equals(fieldName)) {
       `object`.badgeImgBorder = jsonParser.valueAsString()
    } else if ("badge_img_poster".equals(fieldName)) {
       `object`.badgeImgPoster = jsonParser.valueAsString()
    } else if ("badge_popups_btn".equals(fieldName)) {
       `object`.badgePopupsBtn = jsonParser.valueAsString()
    } else if ("badge_reward_popups_btn".equals(fieldName)) {
       `object`.badgeRewardPopupsBtn = jsonParser.valueAsString()
    } else if ("badge_start_button".equals(fieldName)) {
       `object`.badgeStartButton = jsonParser.valueAsString()
    } else if ("badge_start_button_unable".equals(fieldName)) {
       `object`.badgeStartButtonUnable = jsonParser.valueAsString()
    } else if ("badge_top_bg".equals(fieldName)) {
       `object`.badgeTopBg = jsonParser.valueAsString()
    } else if ("badge_top_img_bright".equals(fieldName)) {
       `object`.badgeTopImgBright = jsonParser.valueAsString()
    } else if ("badge_top_img_gray".equals(fieldName)) {
       `object`.badgeTopImgGray = jsonParser.valueAsString()
    } else if ("banner".equals(fieldName)) {
       `object`.banner = jsonParser.valueAsString()
    } else if ("desc".equals(fieldName)) {
       `object`.desc = jsonParser.valueAsString()
    } else if ("end_at".equals(fieldName)) {
       // The explicit VALUE_NULL test keeps "end_at": null as null rather than a number, which
       // isInInterval reads as an interval open at the end; "end_at": 120 gives 120.
       `object`.endAt = if (jsonParser.currentToken() != JsonToken.VALUE_NULL) jsonParser.valueAsLong() else null
    } else if ("id".equals(fieldName)) {
       `object`.id = jsonParser.valueAsString()
    } else if ("name".equals(fieldName)) {
       `object`.name = jsonParser.valueAsString()
    } else if ("res_list".equals(fieldName)) {
      // Each nextToken inside the loop lands on an element's start, which the element mapper sees
      // as its current token. A value that is not an array, such as null, gives an empty list.
      if (jsonParser.currentToken() === JsonToken.START_ARRAY) {
        val arrayList = mutableListOf<PaintingTaskBrief>()
        while (jsonParser.nextToken() !== JsonToken.END_ARRAY) {
          val PaintingTaskBrief = PAINTINGTASKBRIEF__JSONOBJECTMAPPER.parse(jsonParser)
          arrayList.add(PaintingTaskBrief)
        }
        `object`.resList = arrayList
      } else {
        `object`.resList = mutableListOf<PaintingTaskBrief>()
      }
    } else if ("start_at".equals(fieldName)) {
       `object`.startAt = if (jsonParser.currentToken() != JsonToken.VALUE_NULL) jsonParser.valueAsLong() else null
    } else if ("type".equals(fieldName)) {
       // An explicit "type": null gives null, not the constructor default.
       `object`.type = if (jsonParser.currentToken() != JsonToken.VALUE_NULL) jsonParser.valueAsInt() else null
    }
  }

  /**
   * With writeStartAndEnd false, only the fields are written into an object the caller has opened.
   * Null properties are omitted, so parsing the output restores the constructor defaults: a null
   * type comes back as EventType.BADGE.type.
   */
  override fun serialize(`object`: BadgeEventInfo, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject()
    }
    if (`object`.badgeBg != null) {
      jsonGenerator.writeStringField("badge_bg", `object`.badgeBg)
    }
    if (`object`.badgeBgArea != null) {
      jsonGenerator.writeStringField("badge_bg_area", `object`.badgeBgArea)
    }
    if (`object`.badgeBgPopups != null) {
      jsonGenerator.writeStringField("badge_bg_popups", `object`.badgeBgPopups)
    }
    if (`object`.badgeBgRewardPopups != null) {
      jsonGenerator.writeStringField("badge_bg_reward_popups", `object`.badgeBgRewardPopups)
    }
    if (`object`.badgeClosePopups != null) {
      jsonGenerator.writeStringField("badge_close_popups", `object`.badgeClosePopups)
    }
    if (`object`.badgeDownloadButton != null) {
      jsonGenerator.writeStringField("badge_download_button", `object`.badgeDownloadButton)
    }
    if (`object`.badgeDownloadButtonUnable != null) {
      jsonGenerator.writeStringField("badge_download_button_unable", `object`.badgeDownloadButtonUnable)
    }
    if (`object`.badgeImgBorder != null) {
      jsonGenerator.writeStringField("badge_img_border", `object`.badgeImgBorder)
    }
    if (`object`.badgeImgPoster != null) {
      jsonGenerator.writeStringField("badge_img_poster", `object`.badgeImgPoster)
    }
    if (`object`.badgePopupsBtn != null) {
      jsonGenerator.writeStringField("badge_popups_btn", `object`.badgePopupsBtn)
    }
    if (`object`.badgeRewardPopupsBtn != null) {
      jsonGenerator.writeStringField("badge_reward_popups_btn", `object`.badgeRewardPopupsBtn)
    }
    if (`object`.badgeStartButton != null) {
      jsonGenerator.writeStringField("badge_start_button", `object`.badgeStartButton)
    }
    if (`object`.badgeStartButtonUnable != null) {
      jsonGenerator.writeStringField("badge_start_button_unable", `object`.badgeStartButtonUnable)
    }
    if (`object`.badgeTopBg != null) {
      jsonGenerator.writeStringField("badge_top_bg", `object`.badgeTopBg)
    }
    if (`object`.badgeTopImgBright != null) {
      jsonGenerator.writeStringField("badge_top_img_bright", `object`.badgeTopImgBright)
    }
    if (`object`.badgeTopImgGray != null) {
      jsonGenerator.writeStringField("badge_top_img_gray", `object`.badgeTopImgGray)
    }
    if (`object`.banner != null) {
      jsonGenerator.writeStringField("banner", `object`.banner)
    }
    if (`object`.desc != null) {
      jsonGenerator.writeStringField("desc", `object`.desc)
    }
    if (`object`.endAt != null) {
      jsonGenerator.writeNumberField("end_at", `object`.endAt!!)
    }
    if (`object`.id != null) {
      jsonGenerator.writeStringField("id", `object`.id)
    }
    if (`object`.name != null) {
      jsonGenerator.writeStringField("name", `object`.name)
    }
    // resList cannot be null, so "res_list" is always written, as [] when empty.
    val lanResList: List<PaintingTaskBrief>? = `object`.resList
    if (lanResList != null) {
      val lanIter: Iterator<*> = StringBuilders.startArrayField(jsonGenerator, "res_list", lanResList)
      while (lanIter.hasNext()) {
        // Null elements are skipped; each other element is written as a complete object.
        val resListElement = lanIter.next() as PaintingTaskBrief? ?: continue
        PAINTINGTASKBRIEF__JSONOBJECTMAPPER.serialize(resListElement, jsonGenerator, true)
      }
      jsonGenerator.writeEndArray()
    }
    if (`object`.startAt != null) {
      jsonGenerator.writeNumberField("start_at", `object`.startAt!!)
    }
    if (`object`.type != null) {
      jsonGenerator.writeNumberField("type", `object`.type!!)
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject()
    }
  }
}
