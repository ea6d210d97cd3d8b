/*
 * Holds one news entry as read from JSON, with the same key names declared for both Gson and
 * LoganSquare so either library produces identical keys. Every constructor parameter has a
 * default, which gives the no-argument constructor that the mapper calls before filling in fields.
 * isHeart carries no key annotation, and the mapper neither reads nor writes it, so it exists only
 * in memory.
 */
package com.norsalix.art.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import com.google.gson.annotations.SerializedName

@JsonObject
data class NewsInfo(
        @SerializedName("id") @JsonField(name = ["id"]) var id: String = "",
        @SerializedName("type") @JsonField(name = ["type"]) var type: Int = 0,
        @SerializedName("title") @JsonField(name = ["title"]) var title: String = "",
        @SerializedName("content") @JsonField(name = ["content"]) var content: String = "",
        @SerializedName("like") @JsonField(name = ["like"]) var like: Long = 0,
        @SerializedName("username") @JsonField(name = ["username"]) var username: String = "",
        @SerializedName("avatar") @JsonField(name = ["avatar"]) var avatar: String = "",
        @SerializedName("banner_img") @JsonField(name = ["banner_img"]) var banner: String = "",
        @SerializedName("banner_img_type") @JsonField(name = ["banner_img_type"]) var bannerType: Int = 0,
        @SerializedName("reference_key") @JsonField(name = ["reference_key"]) var referenceKey: String = "",
        @SerializedName("url") @JsonField(name = ["url"]) var url: String = "",
        @SerializedName("resource") @JsonField(name = ["resource"]) var paintingTaskBrief: PaintingTaskBrief? = null,
        @SerializedName("start_at") @JsonField(name = ["start_at"]) var date: Long = 0,
        @SerializedName("rewards") @JsonField(name = ["rewards"]) var reward: NewsReward? = null,
        var isHeart: Boolean = false
) {
    /**
     * Computed from bannerType on each read, so it follows any change to bannerType without stored
     * state.
     */
    val isWallpaperImage: Boolean
        get() = bannerType == 0 //0 = 壁纸

    /**
     * Folds all fifteen properties, isHeart included, with the usual multiply-by-31 step, and null
     * nested objects count as 0. For example, with id empty and type 1, the first two steps give 0
     * and then 31 * 0 + 1 = 1. The generated equals compares the same properties, so equal
     * instances get equal hashes.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + type
        result = 31 * result + title.hashCode()
        result = 31 * result + content.hashCode()
        result = 31 * result + like.hashCode()
        result = 31 * result + username.hashCode()
        result = 31 * result + avatar.hashCode()
        result = 31 * result + banner.hashCode()
        result = 31 * result + bannerType
        result = 31 * result + referenceKey.hashCode()
        result = 31 * result + url.hashCode()
        result = 31 * result + (paintingTaskBrief?.hashCode() ?: 0)
        result = 31 * result + date.hashCode()
        result = 31 * result + (reward?.hashCode() ?: 0)
        result = 31 * result + (if (isHeart) 1 else 0)
        return result
    }

    companion object {
        const val NEWS_EVENT_TYPE = 0
        const val NEWS_PAINTING_TYPE = 1
        const val NEWS_LINK_TYPE = 2
        const val NEWS_BADGE_EVENT_TYPE = 3
        const val NEWS_STORE_PAGE_TYPE = 4
        const val NEWS_TASK_TYPE = 5
        const val NEWS_DAILY_PAGE_TYPE = 6
        const val NEWS_PUSH_TYPE = 7
        const val NEWS_TEXT_TYPE = 8
        const val NEWS_REWARD_TYPE = 9
    }
}
