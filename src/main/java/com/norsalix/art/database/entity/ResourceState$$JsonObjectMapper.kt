package com.norsalix.art.database.entity

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import com.norsalix.art.model.Owner

/**
 * LoganSquare mapper of ResourceState, the form the row takes in a cloud save; its keys are the column names.
 */
class `ResourceState$$JsonObjectMapper` : JsonMapper<ResourceState>() {
    private val ownerMapper = LoganSquare.mapperFor(Owner::class.java)

    override fun parse(jp: JsonParser): ResourceState? {
        val instance = ResourceState()
        if (jp.currentToken == null) {
            jp.nextToken()
        }
        if (jp.currentToken != JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jp.currentName
            jp.nextToken()
            parseField(instance, fieldName, jp)
            jp.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: ResourceState, fieldName: String, jp: JsonParser) {
        when (fieldName) {
            "id" -> instance.id = jp.valueAsString
            "title" -> instance.title = jp.valueAsString
            "preview" -> instance.preview = jp.valueAsString
            "previewClean" -> instance.previewClean = jp.valueAsString
            "previewSquare" -> instance.previewSquare = jp.valueAsString
            "previewFinish" -> instance.previewFinish = jp.valueAsString
            "finish" -> instance.finish = jp.valueAsString
            "url" -> instance.url = jp.valueAsString
            "status" -> instance.status = jp.valueAsString
            "parent_theme_id" -> instance.parentThemeId = jp.valueAsString
            "is_collect" -> instance.isCollect = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.valueAsLong
            "collect_time" -> instance.collectTime = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.valueAsLong
            "sub_script" -> instance.subScript = jp.valueAsInt
            "sub_new" -> instance.subNew = jp.valueAsInt
            "task_type" -> instance.taskType = jp.valueAsInt
            "preview_animation" -> instance.previewAnimation = jp.valueAsString
            "show_gray" -> instance.showGray = jp.valueAsInt
            "unit_price" -> instance.unitPrice = jp.valueAsInt
            "music" -> instance.music = jp.valueAsString
            "remove_watermark" -> instance.removeWatermark = jp.valueAsBoolean
            "created_at" -> instance.createdAt = jp.valueAsLong
            "likes" -> instance.likes = jp.valueAsInt
            "owner" -> instance.owner = ownerMapper.parse(jp)
            "ugc_reported" -> instance.ugcReported = jp.valueAsBoolean
            "ugc_liked" -> instance.ugcLiked = jp.valueAsBoolean
            "ugc_own" -> instance.ugcOwn = jp.valueAsBoolean
            "blind" -> instance.blind = jp.valueAsInt
            "anim_url" -> instance.animUrl = jp.valueAsString
            "designer_name" -> instance.designerName = jp.valueAsString
            "block" -> instance.block = jp.valueAsInt
            "date" -> instance.date = jp.valueAsString
        }
    }

    override fun serialize(data: ResourceState, gen: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            gen.writeStartObject()
        }
        data.id?.let { gen.writeStringField("id", it) }
        data.title?.let { gen.writeStringField("title", it) }
        data.preview?.let { gen.writeStringField("preview", it) }
        data.previewClean?.let { gen.writeStringField("previewClean", it) }
        data.previewSquare?.let { gen.writeStringField("previewSquare", it) }
        data.previewFinish?.let { gen.writeStringField("previewFinish", it) }
        data.finish?.let { gen.writeStringField("finish", it) }
        data.url?.let { gen.writeStringField("url", it) }
        data.status?.let { gen.writeStringField("status", it) }
        data.parentThemeId?.let { gen.writeStringField("parent_theme_id", it) }
        data.isCollect?.let { gen.writeNumberField("is_collect", it) }
        data.collectTime?.let { gen.writeNumberField("collect_time", it) }
        gen.writeNumberField("sub_script", data.subScript)
        gen.writeNumberField("sub_new", data.subNew)
        gen.writeNumberField("task_type", data.taskType)
        data.previewAnimation?.let { gen.writeStringField("preview_animation", it) }
        gen.writeNumberField("show_gray", data.showGray)
        gen.writeNumberField("unit_price", data.unitPrice)
        data.music?.let { gen.writeStringField("music", it) }
        gen.writeBooleanField("remove_watermark", data.removeWatermark)
        gen.writeNumberField("created_at", data.createdAt)
        gen.writeNumberField("likes", data.likes)
        data.owner?.let {
            gen.writeFieldName("owner")
            ownerMapper.serialize(it, gen, true)
        }
        gen.writeBooleanField("ugc_reported", data.ugcReported)
        gen.writeBooleanField("ugc_liked", data.ugcLiked)
        gen.writeBooleanField("ugc_own", data.ugcOwn)
        gen.writeNumberField("blind", data.blind)
        data.animUrl?.let { gen.writeStringField("anim_url", it) }
        data.designerName?.let { gen.writeStringField("designer_name", it) }
        gen.writeNumberField("block", data.block)
        data.date?.let { gen.writeStringField("date", it) }
        if (writeStartAndEnd) {
            gen.writeEndObject()
        }
    }
}
