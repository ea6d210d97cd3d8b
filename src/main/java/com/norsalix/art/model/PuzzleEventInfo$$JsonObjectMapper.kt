/*
 * Turns PuzzleEventInfo into JSON and back with LoganSquare's streaming API on a Jackson parser
 * and generator. parse checks that the stream is at an object, then hands each key and its value
 * token to parseField, which sets the matching property and ignores unknown keys. serialize writes
 * the properties back, leaving out each one that is null. Elements of res_list go through the
 * shared PaintingTaskBrief mapper in both directions. Keys are the same snake_case strings as the
 * @JsonField names on the model, so parseField, serialize and the model must stay in step.
 */
package com.norsalix.art.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonToken
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonGenerator
import com.ixvonix.lib.StringBuilders
import java.io.IOException

class `PuzzleEventInfo$$JsonObjectMapper` : JsonMapper<PuzzleEventInfo>() {

    companion object {
        /**
         * Built once when the class is first used and shared by every instance of this mapper;
         * parseField and serialize both use it for res_list elements.
         */
        private val paintingTaskBriefMapper = LoganSquare
                .mapperFor<PaintingTaskBrief>(PaintingTaskBrief::class.java)
    }

    /**
     * A fresh parser has no current token yet, so one token is read first. Any other value, such
     * as an array or a bare string, is skipped whole and gives null. Otherwise the result is a new
     * PuzzleEventInfo in which keys absent from the input keep their constructor defaults, for
     * example type stays EventType.PUZZLE.type and resList stays empty.
     */
    @Throws(IOException::class)
    override fun parse(parser: JsonParser): PuzzleEventInfo? {
        val instance = PuzzleEventInfo()
        if (parser.currentToken() == null) {
            parser.nextToken()
        }
        if (parser.currentToken() !== JsonToken.START_OBJECT) {
            parser.skipChildren()
            return null
        }
        // Each pass reads a key, moves onto its value and lets parseField consume it. skipChildren
        // then skips any object or array that parseField left unread, so the next nextToken lands
        // on the following key or on END_OBJECT. Example: for {"x":{"a":1},"id":"7"} the unknown
        // key x matches no branch, so its nested object is skipped whole and then id is read.
        while (parser.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName = parser.currentName()
            parser.nextToken()
            parseField(instance, fieldName, parser)
            parser.skipChildren()
        }
        return instance
    }

    /**
     * Called with the parser on the value token of fieldName; a key that matches no branch has no
     * effect, and a key repeated in the input is assigned again, so the last value stays. A JSON
     * null on a string key gives null through valueAsString. The numeric keys test VALUE_NULL
     * first because valueAsLong and valueAsInt would turn null into 0; a quoted number is
     * converted, and non-numeric text gives 0.
     */
    @Throws(IOException::class)
    override fun parseField(eventItem: PuzzleEventInfo, fieldName: String, parser: JsonParser) {
        when {
            "banner" == fieldName -> eventItem.banner = parser.valueAsString()
            "desc" == fieldName -> eventItem.desc = parser.valueAsString()
            "end_at" == fieldName -> eventItem.endAt = if (parser.currentToken() !== JsonToken.VALUE_NULL) parser.valueAsLong() else null
            "id" == fieldName -> eventItem.id = parser.valueAsString()
            "name" == fieldName -> eventItem.name = parser.valueAsString()
            "puzzle_bg" == fieldName -> eventItem.puzzleBg = parser.valueAsString()
            "puzzle_bg_area" == fieldName -> eventItem.puzzleBgArea = parser.valueAsString()
            "puzzle_bg_area_square" == fieldName -> eventItem.puzzleBgAreaSquare = parser.valueAsString()
            "puzzle_bg_area_wallpaper" == fieldName -> eventItem.puzzleBgAreaWallpaper = parser.valueAsString()
            "puzzle_bg_guide_popups" == fieldName -> eventItem.puzzleBgGuidePopups = parser.valueAsString()
            "puzzle_bg_reward_popups" == fieldName -> eventItem.puzzleBgRewardPopups = parser.valueAsString()
            "puzzle_bg_shatter_popups_unlock" == fieldName -> eventItem.puzzleBgShatterPopupsUnlock = parser.valueAsString()
            "puzzle_border_reward_popups" == fieldName -> eventItem.puzzleBorderRewardPopups = parser.valueAsString()
            "puzzle_button_reward_popups" == fieldName -> eventItem.puzzleButtonRewardPopups = parser.valueAsString()
            "puzzle_color_button" == fieldName -> eventItem.puzzleColorButton = parser.valueAsString()
            "puzzle_color_button_unable" == fieldName -> eventItem.puzzleColorButtonUnable = parser.valueAsString()
            "puzzle_img_border_overall" == fieldName -> eventItem.puzzleImgBorderOverall = parser.valueAsString()
            "puzzle_img_border_square" == fieldName -> eventItem.puzzleImgBorderSquare = parser.valueAsString()
            "puzzle_img_border_wallpaper" == fieldName -> eventItem.puzzleImgBorderWallpaper = parser.valueAsString()
            "puzzle_img_desc" == fieldName -> eventItem.puzzleImgDesc = parser.valueAsString()
            "puzzle_img_guide_popups" == fieldName -> eventItem.puzzleImgGuidePopups = parser.valueAsString()
            "puzzle_img_shatter_popups_unlock" == fieldName -> eventItem.puzzleImgShatterPopupsUnlock = parser.valueAsString()
            "puzzle_img_title_date" == fieldName -> eventItem.puzzleImgTitleDate = parser.valueAsString()
            "puzzle_mask_left_1" == fieldName -> eventItem.puzzleMaskLeft1 = parser.valueAsString()
            "puzzle_mask_left_2" == fieldName -> eventItem.puzzleMaskLeft2 = parser.valueAsString()
            "puzzle_mask_left_3" == fieldName -> eventItem.puzzleMaskLeft3 = parser.valueAsString()
            "puzzle_mask_right_1" == fieldName -> eventItem.puzzleMaskRight1 = parser.valueAsString()
            "puzzle_mask_right_2" == fieldName -> eventItem.puzzleMaskRight2 = parser.valueAsString()
            "puzzle_mask_right_3" == fieldName -> eventItem.puzzleMaskRight3 = parser.valueAsString()
            "puzzle_popups_close_icon" == fieldName -> eventItem.puzzlePopupsCloseIcon = parser.valueAsString()
            "puzzle_top_bg" == fieldName -> eventItem.puzzleTopBg = parser.valueAsString()
            "puzzle_unlock_left_1" == fieldName -> eventItem.puzzleUnlockLeft1 = parser.valueAsString()
            "puzzle_unlock_left_2" == fieldName -> eventItem.puzzleUnlockLeft2 = parser.valueAsString()
            "puzzle_unlock_left_3" == fieldName -> eventItem.puzzleUnlockLeft3 = parser.valueAsString()
            "puzzle_unlock_right_1" == fieldName -> eventItem.puzzleUnlockRight1 = parser.valueAsString()
            "puzzle_unlock_right_2" == fieldName -> eventItem.puzzleUnlockRight2 = parser.valueAsString()
            "res_list" == fieldName -> if (parser.currentToken() === JsonToken.START_ARRAY) {
                // A new list is made for each res_list key, so a repeated key replaces the list
                // instead of appending to it.
                val collection = ArrayList<PaintingTaskBrief>()
                // Each nextToken moves onto the start of the next element, which the nested mapper
                // then consumes. For [{...},{...}] the loop runs twice and stops when it reaches
                // END_ARRAY.
                while (parser.nextToken() !== JsonToken.END_ARRAY) {
                    collection.add(paintingTaskBriefMapper.parse(parser))
                }
                eventItem.resList = collection
            } else {
                // Any value that is not an array, JSON null included, gives an empty list, which
                // keeps resList non-null.
                eventItem.resList = emptyList()
            }
            "start_at" == fieldName -> eventItem.startAt = if (parser.currentToken() !== JsonToken.VALUE_NULL) parser.valueAsLong() else null
            "type" == fieldName -> eventItem.type = if (parser.currentToken() !== JsonToken.VALUE_NULL) parser.valueAsInt() else null
        }
    }

    /**
     * With writeStartAndEnd false, the fields go into an object the caller has already opened;
     * with true they get their own braces. Keys are written in alphabetical order. Null properties
     * are left out, so a null type is not written and comes back from parse as
     * EventType.PUZZLE.type, not as null.
     */
    @Throws(IOException::class)
    override fun serialize(puzzleEventInfo: PuzzleEventInfo, writer: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            writer.writeStartObject()
        }
        if (puzzleEventInfo.banner != null) {
            writer.writeStringField("banner", puzzleEventInfo.banner)
        }
        if (puzzleEventInfo.desc != null) {
            writer.writeStringField("desc", puzzleEventInfo.desc)
        }
        if (puzzleEventInfo.endAt != null) {
            // The !! reads the property again after the null check, because Kotlin does not
            // smart-cast a mutable property of another class.
            writer.writeNumberField("end_at", puzzleEventInfo.endAt!!)
        }
        if (puzzleEventInfo.id != null) {
            writer.writeStringField("id", puzzleEventInfo.id)
        }
        if (puzzleEventInfo.name != null) {
            writer.writeStringField("name", puzzleEventInfo.name)
        }
        if (puzzleEventInfo.puzzleBg != null) {
            writer.writeStringField("puzzle_bg", puzzleEventInfo.puzzleBg)
        }
        if (puzzleEventInfo.puzzleBgArea != null) {
            writer.writeStringField("puzzle_bg_area", puzzleEventInfo.puzzleBgArea)
        }
        if (puzzleEventInfo.puzzleBgAreaSquare != null) {
            writer.writeStringField("puzzle_bg_area_square", puzzleEventInfo.puzzleBgAreaSquare)
        }
        if (puzzleEventInfo.puzzleBgAreaWallpaper != null) {
            writer.writeStringField("puzzle_bg_area_wallpaper", puzzleEventInfo.puzzleBgAreaWallpaper)
        }
        if (puzzleEventInfo.puzzleBgGuidePopups != null) {
            writer.writeStringField("puzzle_bg_guide_popups", puzzleEventInfo.puzzleBgGuidePopups)
        }
        if (puzzleEventInfo.puzzleBgRewardPopups != null) {
            writer.writeStringField("puzzle_bg_reward_popups", puzzleEventInfo.puzzleBgRewardPopups)
        }
        if (puzzleEventInfo.puzzleBgShatterPopupsUnlock != null) {
            writer.writeStringField("puzzle_bg_shatter_popups_unlock", puzzleEventInfo.puzzleBgShatterPopupsUnlock)
        }
        if (puzzleEventInfo.puzzleBorderRewardPopups != null) {
            writer.writeStringField("puzzle_border_reward_popups", puzzleEventInfo.puzzleBorderRewardPopups)
        }
        if (puzzleEventInfo.puzzleButtonRewardPopups != null) {
            writer.writeStringField("puzzle_button_reward_popups", puzzleEventInfo.puzzleButtonRewardPopups)
        }
        if (puzzleEventInfo.puzzleColorButton != null) {
            writer.writeStringField("puzzle_color_button", puzzleEventInfo.puzzleColorButton)
        }
        if (puzzleEventInfo.puzzleColorButtonUnable != null) {
            writer.writeStringField("puzzle_color_button_unable", puzzleEventInfo.puzzleColorButtonUnable)
        }
        if (puzzleEventInfo.puzzleImgBorderOverall != null) {
            writer.writeStringField("puzzle_img_border_overall", puzzleEventInfo.puzzleImgBorderOverall)
        }
        if (puzzleEventInfo.puzzleImgBorderSquare != null) {
            writer.writeStringField("puzzle_img_border_square", puzzleEventInfo.puzzleImgBorderSquare)
        }
        if (puzzleEventInfo.puzzleImgBorderWallpaper != null) {
            writer.writeStringField("puzzle_img_border_wallpaper", puzzleEventInfo.puzzleImgBorderWallpaper)
        }
        if (puzzleEventInfo.puzzleImgDesc != null) {
            writer.writeStringField("puzzle_img_desc", puzzleEventInfo.puzzleImgDesc)
        }
        if (puzzleEventInfo.puzzleImgGuidePopups != null) {
            writer.writeStringField("puzzle_img_guide_popups", puzzleEventInfo.puzzleImgGuidePopups)
        }
        if (puzzleEventInfo.puzzleImgShatterPopupsUnlock != null) {
            writer.writeStringField("puzzle_img_shatter_popups_unlock", puzzleEventInfo.puzzleImgShatterPopupsUnlock)
        }
        if (puzzleEventInfo.puzzleImgTitleDate != null) {
            writer.writeStringField("puzzle_img_title_date", puzzleEventInfo.puzzleImgTitleDate)
        }
        if (puzzleEventInfo.puzzleMaskLeft1 != null) {
            writer.writeStringField("puzzle_mask_left_1", puzzleEventInfo.puzzleMaskLeft1)
        }
        if (puzzleEventInfo.puzzleMaskLeft2 != null) {
            writer.writeStringField("puzzle_mask_left_2", puzzleEventInfo.puzzleMaskLeft2)
        }
        if (puzzleEventInfo.puzzleMaskLeft3 != null) {
            writer.writeStringField("puzzle_mask_left_3", puzzleEventInfo.puzzleMaskLeft3)
        }
        if (puzzleEventInfo.puzzleMaskRight1 != null) {
            writer.writeStringField("puzzle_mask_right_1", puzzleEventInfo.puzzleMaskRight1)
        }
        if (puzzleEventInfo.puzzleMaskRight2 != null) {
            writer.writeStringField("puzzle_mask_right_2", puzzleEventInfo.puzzleMaskRight2)
        }
        if (puzzleEventInfo.puzzleMaskRight3 != null) {
            writer.writeStringField("puzzle_mask_right_3", puzzleEventInfo.puzzleMaskRight3)
        }
        if (puzzleEventInfo.puzzlePopupsCloseIcon != null) {
            writer.writeStringField("puzzle_popups_close_icon", puzzleEventInfo.puzzlePopupsCloseIcon)
        }
        if (puzzleEventInfo.puzzleTopBg != null) {
            writer.writeStringField("puzzle_top_bg", puzzleEventInfo.puzzleTopBg)
        }
        if (puzzleEventInfo.puzzleUnlockLeft1 != null) {
            writer.writeStringField("puzzle_unlock_left_1", puzzleEventInfo.puzzleUnlockLeft1)
        }
        if (puzzleEventInfo.puzzleUnlockLeft2 != null) {
            writer.writeStringField("puzzle_unlock_left_2", puzzleEventInfo.puzzleUnlockLeft2)
        }
        if (puzzleEventInfo.puzzleUnlockLeft3 != null) {
            writer.writeStringField("puzzle_unlock_left_3", puzzleEventInfo.puzzleUnlockLeft3)
        }
        if (puzzleEventInfo.puzzleUnlockRight1 != null) {
            writer.writeStringField("puzzle_unlock_right_1", puzzleEventInfo.puzzleUnlockRight1)
        }
        if (puzzleEventInfo.puzzleUnlockRight2 != null) {
            writer.writeStringField("puzzle_unlock_right_2", puzzleEventInfo.puzzleUnlockRight2)
        }

        // The loop skips null elements, so they are dropped from the output instead of being
        // written as JSON null. Every other element is written in list order.
        puzzleEventInfo.resList?.let {
            val lstDomain = StringBuilders.beginArrayField(writer, "res_list", it)
            while (lstDomain.hasNext()) {
                val next = lstDomain.next()
                if (next != null) {
                    // Passing true makes the nested mapper write each brief's own braces, one
                    // object per array element.
                    paintingTaskBriefMapper.serialize(next as PaintingTaskBrief, writer, true)
                }
            }
            // Closes the res_list array. Without it, start_at and type would be written inside the
            // array.
            writer.writeEndArray()
        }

        if (puzzleEventInfo.startAt != null) {
            writer.writeNumberField("start_at", puzzleEventInfo.startAt!!)
        }
        // writeNumberField is given the Int itself, so type is written as a JSON number, as
        // parseField expects.
        if (puzzleEventInfo.type != null) {
            writer.writeNumberField("type", puzzleEventInfo.type!!)
        }
        // Closes only what this call opened, to match the writeStartObject above.
        if (writeStartAndEnd) {
            writer.writeEndObject()
        }
    }
}
