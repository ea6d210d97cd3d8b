package com.norsalix.art.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.ixvonix.lib.JsonGenerator
import com.ixvonix.lib.JsonParser
import com.ixvonix.lib.JsonToken
import com.ixvonix.lib.StringBuilders

class `BadgeEventInfo$$JsonObjectMapper` : JsonMapper<BadgeEventInfo>() {
   /**
    * The nested mapper for res_list elements is looked up once per mapper instance, not once per
    * element.
    */
   private val PAINTINGTASKBRIEF__JSONOBJECTMAPPER: JsonMapper<PaintingTaskBrief> = LoganSquare.mapperFor(
      PaintingTaskBrief::class.java)

  override fun parse(jsonParser: JsonParser): BadgeEventInfo? {
    // Parsing starts from a default instance, so absent keys keep the constructor defaults: type
    // BADGE and an empty resList.
    val instance = BadgeEventInfo()
    if (jsonParser.e() == null) {
      jsonParser.Y()
    }
    // Anything that does not open an object yields null instead of an instance.
    if (jsonParser.e() !== JsonToken.START_OBJECT) {
      jsonParser.b0()
      return null
    }
    // Every key up to END_OBJECT is handed to parseField in turn.
    while (jsonParser.Y() !== JsonToken.END_OBJECT) {
      val fieldName = jsonParser.d()
      jsonParser.Y()
      parseField(instance, fieldName, jsonParser)
      jsonParser.b0()
    }
    return instance
  }

  /**
   * Keys are matched exactly and case-sensitively. An unknown or null key matches no branch and is
   * ignored.
   */
  override fun parseField(`object`: BadgeEventInfo, fieldName: String?, jsonParser: JsonParser) {
    if ("badge_bg".equals(fieldName)) {
       `object`.badgeBg = jsonParser.U()
    } else if ("badge_bg_area".equals(fieldName)) {
       `object`.badgeBgArea = jsonParser.U()
    } else if ("badge_bg_popups".equals(fieldName)) {
       `object`.badgeBgPopups = jsonParser.U()
    } else if ("badge_bg_reward_popups".equals(fieldName)) {
       `object`.badgeBgRewardPopups = jsonParser.U()
    } else if ("badge_close_popups".equals(fieldName)) {
       `object`.badgeClosePopups = jsonParser.U()
    } else if ("badge_download_button".equals(fieldName)) {
       `object`.badgeDownloadButton = jsonParser.U()
    } else if ("badge_download_button_unable".equals(fieldName)) {
       `object`.badgeDownloadButtonUnable = jsonParser.U()
    } else if ("badge_img_border".equals(fieldName)) {
       `object`.badgeImgBorder = jsonParser.U()
    } else if ("badge_img_poster".equals(fieldName)) {
       `object`.badgeImgPoster = jsonParser.U()
    } else if ("badge_popups_btn".equals(fieldName)) {
       `object`.badgePopupsBtn = jsonParser.U()
    } else if ("badge_reward_popups_btn".equals(fieldName)) {
       `object`.badgeRewardPopupsBtn = jsonParser.U()
    } else if ("badge_start_button".equals(fieldName)) {
       `object`.badgeStartButton = jsonParser.U()
    } else if ("badge_start_button_unable".equals(fieldName)) {
       `object`.badgeStartButtonUnable = jsonParser.U()
    } else if ("badge_top_bg".equals(fieldName)) {
       `object`.badgeTopBg = jsonParser.U()
    } else if ("badge_top_img_bright".equals(fieldName)) {
       `object`.badgeTopImgBright = jsonParser.U()
    } else if ("badge_top_img_gray".equals(fieldName)) {
       `object`.badgeTopImgGray = jsonParser.U()
    } else if ("banner".equals(fieldName)) {
       `object`.banner = jsonParser.U()
    } else if ("desc".equals(fieldName)) {
       `object`.desc = jsonParser.U()
    } else if ("end_at".equals(fieldName)) {
       // A JSON null for a numeric field stores null rather than a number.
       `object`.endAt = if (jsonParser.e() != JsonToken.VALUE_NULL) jsonParser.O() else null
    } else if ("id".equals(fieldName)) {
       `object`.id = jsonParser.U()
    } else if ("name".equals(fieldName)) {
       `object`.name = jsonParser.U()
    } else if ("res_list".equals(fieldName)) {
      // Elements are read only when the value is an array.
      if (jsonParser.e() === JsonToken.START_ARRAY) {
        val arrayList = mutableListOf<PaintingTaskBrief>()
        while (jsonParser.Y() !== JsonToken.END_ARRAY) {
          val PaintingTaskBrief = PAINTINGTASKBRIEF__JSONOBJECTMAPPER.parse(jsonParser)
          arrayList.add(PaintingTaskBrief)
        }
        `object`.resList = arrayList
      } else {
        `object`.resList = mutableListOf<PaintingTaskBrief>()
      }
    } else if ("start_at".equals(fieldName)) {
       `object`.startAt = if (jsonParser.e() != JsonToken.VALUE_NULL) jsonParser.O() else null
    } else if ("type".equals(fieldName)) {
       `object`.type = if (jsonParser.e() != JsonToken.VALUE_NULL) jsonParser.I() else null
    }
  }

  /**
   * Null fields are omitted entirely. For example, a null type is not written and comes back as
   * the BADGE default on the next parse.
   */
  override fun serialize(`object`: BadgeEventInfo, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
    // When writeStartAndEnd is false, the fields are written into an object the caller has already
    // opened.
    if (writeStartAndEnd) {
      jsonGenerator.O()
    }
    if (`object`.badgeBg != null) {
      jsonGenerator.U("badge_bg", `object`.badgeBg)
    }
    if (`object`.badgeBgArea != null) {
      jsonGenerator.U("badge_bg_area", `object`.badgeBgArea)
    }
    if (`object`.badgeBgPopups != null) {
      jsonGenerator.U("badge_bg_popups", `object`.badgeBgPopups)
    }
    if (`object`.badgeBgRewardPopups != null) {
      jsonGenerator.U("badge_bg_reward_popups", `object`.badgeBgRewardPopups)
    }
    if (`object`.badgeClosePopups != null) {
      jsonGenerator.U("badge_close_popups", `object`.badgeClosePopups)
    }
    if (`object`.badgeDownloadButton != null) {
      jsonGenerator.U("badge_download_button", `object`.badgeDownloadButton)
    }
    if (`object`.badgeDownloadButtonUnable != null) {
      jsonGenerator.U("badge_download_button_unable", `object`.badgeDownloadButtonUnable)
    }
    if (`object`.badgeImgBorder != null) {
      jsonGenerator.U("badge_img_border", `object`.badgeImgBorder)
    }
    if (`object`.badgeImgPoster != null) {
      jsonGenerator.U("badge_img_poster", `object`.badgeImgPoster)
    }
    if (`object`.badgePopupsBtn != null) {
      jsonGenerator.U("badge_popups_btn", `object`.badgePopupsBtn)
    }
    if (`object`.badgeRewardPopupsBtn != null) {
      jsonGenerator.U("badge_reward_popups_btn", `object`.badgeRewardPopupsBtn)
    }
    if (`object`.badgeStartButton != null) {
      jsonGenerator.U("badge_start_button", `object`.badgeStartButton)
    }
    if (`object`.badgeStartButtonUnable != null) {
      jsonGenerator.U("badge_start_button_unable", `object`.badgeStartButtonUnable)
    }
    if (`object`.badgeTopBg != null) {
      jsonGenerator.U("badge_top_bg", `object`.badgeTopBg)
    }
    if (`object`.badgeTopImgBright != null) {
      jsonGenerator.U("badge_top_img_bright", `object`.badgeTopImgBright)
    }
    if (`object`.badgeTopImgGray != null) {
      jsonGenerator.U("badge_top_img_gray", `object`.badgeTopImgGray)
    }
    if (`object`.banner != null) {
      jsonGenerator.U("banner", `object`.banner)
    }
    if (`object`.desc != null) {
      jsonGenerator.U("desc", `object`.desc)
    }
    if (`object`.endAt != null) {
      jsonGenerator.I(`object`.endAt!!, "end_at")
    }
    if (`object`.id != null) {
      jsonGenerator.U("id", `object`.id)
    }
    if (`object`.name != null) {
      jsonGenerator.U("name", `object`.name)
    }
    // resList is declared non-null, so res_list is always written, even when it is an empty array.
    val lanResList: List<PaintingTaskBrief>? = `object`.resList
    if (lanResList != null) {
      val lanIter: Iterator<*> = StringBuilders.startArrayField(jsonGenerator, "res_list", lanResList)
      while (lanIter.hasNext()) {
        // Null elements are skipped instead of being written.
        val resListElement = lanIter.next() as PaintingTaskBrief? ?: continue
        PAINTINGTASKBRIEF__JSONOBJECTMAPPER.serialize(resListElement, jsonGenerator, true)
      }
      jsonGenerator.e()
    }
    if (`object`.startAt != null) {
      jsonGenerator.I(`object`.startAt!!, "start_at")
    }
    if (`object`.type != null) {
      jsonGenerator.C(`object`.type!!, "type")
    }
    if (writeStartAndEnd) {
      jsonGenerator.f()
    }
  }
}
