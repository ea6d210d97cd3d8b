/*
 * Models one painting task as it appears in a listing. The constructor holds fields that Gson and
 * LoganSquare map from JSON, and the body adds local state such as collection, progress and UGC
 * flags that no mapper reads. Derived properties turn the raw fields into display decisions: which
 * preview URL to show, which badge to draw under the FeatureFlags switches, and whether the
 * year-month-day date string is today or in the past. isSame compares the fields a listing depends
 * on, both mapped and local. The extension functions at the end copy a brief, find a stored
 * preview file and record where the brief was opened from.
 */
package com.norsalix.art.model

import android.content.Context
import android.text.TextUtils
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

import com.ixvonix.lib.FeatureFlags
import com.ixvonix.lib.TaskListCache
import com.ixvonix.lib.fileExists
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Every constructor parameter has a default, so a no-argument constructor exists for the mappers.
 * Several JSON keys differ from the property names (category_sub to sub_script, ori_layout to
 * taskType, swap_url to gpUrl, gifZip to animUrl, desc to todayTipsText, colors to
 * moduleBannerPreviewList), so search by JSON key when tracing a value.
 */
@JsonObject
data class PaintingTaskBrief(

        @JsonField(name = ["id"])
        @SerializedName("id")
        var id: String = "",

        @JsonField(name = ["title"])
        @SerializedName("title")
        var title: String = "",

        @JsonField(name = ["brief"])
        @SerializedName("brief")
        var brief: String? = null,

        @JsonField(name = ["description"])
        @SerializedName("description")
        var description: String? = null,

        @JsonField(name = ["preview"])
        @SerializedName("preview")
        var preview: String = "",

        @JsonField(name = ["preview_clean"])
        @SerializedName("preview_clean")
        var previewClean: String? = null,

        @JsonField(name = ["preview_square"])
        @SerializedName("preview_square")
        var previewSquare: String? = null,

        @JsonField(name = ["preview_finish"])
        @SerializedName("preview_finish")
        var previewFinish: String? = null,

        @JsonField(name = ["finish"])
        @SerializedName("finish")
        var finish: String? = null,

        @JsonField(name = ["url"])
        @SerializedName("url")
        var url: String? = null,

        @JsonField(name = ["category_sub"])
        @SerializedName("category_sub")
        @PaintingTaskBrief.Subscript
        var sub_script: Int = 0,

        @JsonField(name = ["date"])
        @SerializedName("date")
        var date: String = "",

        @JsonField(name = ["video_sub"])
        @SerializedName("video_sub")
        var videoAd: Int = 0,

        @JsonField(name = ["resource_total"])
        @SerializedName("resource_total")
        var resourceTotal: Int = 0,

        @JsonField(name = ["is_new"])
        @SerializedName("sub_new")
        var subNew: Int = 0,

        @JsonField(name = ["ori_layout"])
        @SerializedName("ori_layout")
        var taskType: Int = 0,

        @JsonField(name = ["preview_gif"])
        @SerializedName("preview_gif")
        var previewAnimation: String? = null,

        @JsonField(name = ["show_gray"])
        @SerializedName("show_gray")
        var showGray: Int = 0,

        @JsonField(name = ["banner_img2"])
        @SerializedName("banner_img2")
        var bannerImg: String? = null,

        @JsonField(name = ["swap_url"])
        @SerializedName("swap_url")
        var gpUrl: String? = null,

        @JsonField(name = ["download_num"])
        @SerializedName("download_num")
        var downloadNum: Int = DOWNLOAD_NUMBER,

        @JsonField(name = ["unit_price"])
        @SerializedName("unit_price")
        var unitPrice: Int = 0,

        @JsonField(name = ["color_price_list"])
        @SerializedName("color_price_list")
        var colorPriceList: List<ColorPrice>? = null,

        @JsonField(name = ["social_url"])
        @SerializedName("social_url")
        var socialUrl: String? = null,

        @JsonField(name = ["designer"])
        @SerializedName("designer")
        var designer: Designer? = null,

        @JsonField(name = ["designer_name"])
        @SerializedName("designer_name")
        var designerName: String? = "",

        @JsonField(name = ["last_update_time"])
        @SerializedName("last_update_time")
        var moduleEventLastUpdateTime: Long? = null,

        @JsonField(name = ["music"])
        @SerializedName("music")
        var music: String? = null,

        @JsonField(name = ["block"])
        @SerializedName("block")
        var block: Int = 0,

        @JsonField(name = ["created_at"])
        @SerializedName("created_at")
        var createdAt: Long = 0,

        @JsonField(name = ["likes"])
        @SerializedName("likes")
        var likes: Int = 0,

        @JsonField(name = ["owner"])
        @SerializedName("owner")
        var owner: Owner? = null,

        @JsonField(name = ["blind"])
        @SerializedName("blind")
        var blind: Int = BLIND_TYPE_NORMAL,

        @JsonField(name = ["gifZip"])
        @SerializedName("gifZip")
        var animUrl: String? = null,

        @JsonField(name = ["pic1"])
        @SerializedName("pic1")
        var pic1: String? = null,

        @JsonField(name = ["pic1Gif"])
        @SerializedName("pic1Gif")
        var pic1Gif: String? = null,

        @JsonField(name = ["pic2"])
        @SerializedName("pic2")
        var pic2: String? = null,

        @JsonField(name = ["pic3"])
        @SerializedName("pic3")
        var pic3: String? = null,

        @JsonField(name = ["pic4"])
        @SerializedName("pic4")
        var pic4: String? = null,

        @JsonField(name = ["colorNum1"])
        @SerializedName("colorNum1")
        var colorNum1: String? = null,

        @JsonField(name = ["colorNum2"])
        @SerializedName("colorNum2")
        var colorNum2: String? = null,

        @JsonField(name = ["colorNum3"])
        @SerializedName("colorNum3")
        var colorNum3: String? = null,

        @JsonField(name = ["colorNum4"])
        @SerializedName("colorNum4")
        var colorNum4: String? = null,

        @JsonField(name = ["theme_key"])
        @SerializedName("theme_key")
        var themeKey: String = "",

        @JsonField(name = ["theme_name"])
        @SerializedName("theme_name")
        var themeName: String = "",

        @JsonField(name = ["theme_preview"])
        @SerializedName("theme_preview")
        var themePreview: String = "",

        @JsonField(name = ["theme_brief"])
        @SerializedName("theme_brief")
        var themeBrief: String = "",

        @JsonField(name = ["module_key"])
        @SerializedName("module_key")
        var moduleKey: String = "",

        @JsonField(name = ["colors"])
        @SerializedName("colors")
        var moduleBannerPreviewList: List<ModuleBannerPreview>? = null,

        @JsonField(name = ["opened_at"])
        @SerializedName("opened_at")
        var openAt: Long? = null,

        @JsonField(name = ["badge_url"])
        @SerializedName("badge_url")
        var badgeUrl: String? = null,

        @JsonField(name = ["desc"])
        @SerializedName("desc")
        var todayTipsText: String? = null
) : Serializable {

    // From here on, fields sit outside the constructor, so no JSON mapping and none of the data
    // class's equals, hashCode, copy or toString covers them. isSame compares some of them
    // explicitly.
    var dailyTag = 0

    var lastUpdateTime: Long = 0

    var isCollect = 0

    var collectTime: Long = 0

    var completeCount = 0

    // Task transfer
    var transferUrl: String? = null

    var transferImg: String? = null

    // Set by updateRealFrom at the end of this file. It is empty when that call gets a null
    // source.
    var realFrom: String = ""

    var isEnable = true

    var isSelected = false

    var ugcLiked = false

    var ugcOwn = false

    var ugcReported = false

    var flipped = false

    // Reads true when it has been set or whenever an owner was parsed. Setting it to false
    // therefore has no visible effect while owner is non-null.
    var isUgc = false
        get() = field || owner != null

    var jigsawPiecesResId = 0
    var jigsawIsLandscape = false
    var jigsawIsRotate = false

    // isNew hides the new mark once this is Done, and showVideoLabel shows the video label only
    // while this is None.
    var executeStatus: ExecuteStatus = ExecuteStatus.None

    var isRare = false

    var percentage = 0

    // The badge to draw, derived from sub_script. The first branch that matches wins. With no
    // flags on, 4 (WALLPAPER) and 3 (SPECIAL) give NONE and 5 (FEATURED) stays 5. If any of the
    // five flags in the first branch is on, every value except NEW, MUSIC, WALLPAPER and ANIMATED
    // becomes NONE.
    val subScript: Int
        @Subscript get() {
            val order = sub_script
            return when {
                (FeatureFlags.OFFLINE_MODE || FeatureFlags.REWARDED_VIDEO || FeatureFlags.SPLASH_PRELOAD || FeatureFlags.LEGACY_LAYOUT || FeatureFlags.BANNER_ADS)
                        && order != SUBSCRIPT_NEW && order != SUBSCRIPT_MUSIC
                        && order != SUBSCRIPT_WALLPAPER && order != SUBSCRIPT_ANIMATED -> SUBSCRIPT_NONE

                // && binds tighter than ||, so this reads as SPECIAL, or (SIMPLE_APK and not NEW),
                // or CLOUD_BACKUP. With CLOUD_BACKUP on, every value that reaches this branch
                // gives NONE.
                sub_script == SUBSCRIPT_SPECIAL || FeatureFlags.SIMPLE_APK && sub_script != SUBSCRIPT_NEW || FeatureFlags.CLOUD_BACKUP -> SUBSCRIPT_NONE

                sub_script == SUBSCRIPT_WALLPAPER -> SUBSCRIPT_NONE

                else -> sub_script
            }
        }

    // Has source retention only, so it marks sub_script and subScript for readers and checks
    // nothing at runtime.
    @Retention(AnnotationRetention.SOURCE)
    annotation class Subscript

    // Returns true when midnight of the task's date, in the default time zone, is at or before the
    // current second. If any of the three date parts is missing or is not a number, it returns
    // false.
    fun beforeOrToday(): Boolean {

        val strYear = dateYear ?: return false
        val year = strYear.toIntOrNull() ?: return false
        val strMonth = dateMonth ?: return false
        val month = strMonth.toIntOrNull() ?: return false
        val strDay = dateDay ?: return false
        val day = strDay.toIntOrNull() ?: return false

        val calendar = Calendar.getInstance()
        // Calendar months are zero-based, hence month - 1. The default Calendar is lenient, so
        // month 13 rolls into January of the following year instead of failing. Milliseconds keep
        // their current value, and the division by 1000 below drops them.
        calendar.set(year, month - 1, day, 0, 0, 0)
        val now = System.currentTimeMillis()
        return calendar.timeInMillis / 1000 <= now / 1000
    }

    // Decided by taskType (ori_layout), not by the WALLPAPER badge in sub_script.
    val isWallPaper: Boolean
        get() = taskType == TASK_TYPE_WALLPAPER

    // createdAt is in seconds and is multiplied up to milliseconds. The result is month/day/year
    // in the default locale and time zone. The default 0 formats as the epoch's date, not as an
    // empty string.
    val createdTimeFormattedString: String
        get() {
            try {
                val date = Date()
                date.time = createdAt * 1000
                val formatter = SimpleDateFormat("MM/dd/yyyy", Locale.getDefault())
                return formatter.format(date)
            } catch (e: Exception) {
                return ""
            }
        }

    // Depends only on the global flag, so every brief gives the same answer at any given moment.
    val isJigsaw: Boolean
        get() {
            return FeatureFlags.JIGSAW_MODE
        }

    // Only null falls through the ?: chains; an empty string counts as a present URL. isJigsaw is
    // checked before forceSquare, so a jigsaw build never returns the square preview.
    fun getPreview(showThumbnail: Boolean, forceSquare: Boolean): String {

        return when {

            isJigsaw -> previewFinish ?: previewClean ?: preview

            forceSquare -> previewSquare ?: previewClean ?: preview

            else -> previewClean ?: preview

        }
    }

    // Splits date on "-" and needs at least three pieces. With fewer, the index throws and the
    // catch returns null. Pieces after the third are ignored. The piece may not be numeric, which
    // is why callers apply toIntOrNull.
    val dateYear: String?
        get() {
            try {
                val pieces = date.split("-")
                val year = pieces[0]
                val month = pieces[1]
                val day = pieces[2]
                return year
            } catch (e: Exception) {
                return null
            }

        }

    // Follows the same splitting rule as dateYear and returns the second piece, with no zero-based
    // adjustment.
    val dateMonth: String?
        get() {
            try {
                val pieces = date.split("-")
                val year = pieces[0]
                val month = pieces[1]
                val day = pieces[2]
                return month
            } catch (e: Exception) {
                return null
            }

        }

    // Follows the same splitting rule as dateYear and returns the third piece.
    val dateDay: String?
        get() {
            try {
                val pieces = date.split("-")
                val year = pieces[0]
                val month = pieces[1]
                val day = pieces[2]
                return day
            } catch (e: Exception) {
                return null
            }

        }

    // Unlike the null checks in getPreview, this treats a blank finish as absent.
    val isUsingFinishFromUrl: Boolean
        get() = isJigsaw && !finish.isNullOrBlank()

    // Compares the parsed parts with today's calendar fields in the default zone, adding 1 because
    // Calendar months are zero-based. Unlike beforeOrToday, nothing rolls over here, so month 13
    // never matches.
    val isToday: Boolean
        get() {
            val strYear = dateYear ?: return false
            val year = strYear.toIntOrNull() ?: return false
            val strMonth = dateMonth ?: return false
            val month = strMonth.toIntOrNull() ?: return false
            val strDay = dateDay ?: return false
            val day = strDay.toIntOrNull() ?: return false

            val today = Calendar.getInstance()

            return (year == today.get(Calendar.YEAR)
                    && month == today.get(Calendar.MONTH) + 1
                    && day == today.get(Calendar.DAY_OF_MONTH))
        }

    // unitPrice counts only while the iabDiamond flag is on. Otherwise the price reads as 0,
    // including inside isSame.
    val diamondPrice: Int
        get() {
            return if (FeatureFlags.iabDiamond) {
                unitPrice
            } else {
                0
            }
        }

    // The JSON value must be exactly 1, and the mark disappears once the task is Done.
    val isNew: Boolean get() = subNew == 1 && executeStatus != ExecuteStatus.Done

    // Shown only when video_sub equals SHOW_VIDEO_AD_ON and the task has not been started or
    // finished.
    val showVideoLabel: Boolean get() = videoAd == SHOW_VIDEO_AD_ON && executeStatus == ExecuteStatus.None

    // Accepts previewAnimation only when its lowercase form ends in .gif. Locale.US keeps the case
    // folding independent of the device locale. In a jigsaw build the result is always null.
    val gifPreview: String?
        get() {
            if (isJigsaw) {
                return null
            }
            return when {
                previewAnimation?.lowercase(Locale.US)?.endsWith(".gif") == true -> previewAnimation

                else -> null
            }
        }

    // True exactly when gifPreview yields a URL, so a jigsaw build never reports a video preview.
    fun hasVideoPreview(): Boolean = gifPreview != null

    // Writes unitPrice directly. The diamondPrice getter still returns 0 while iabDiamond is off.
    fun setDiamondPrice(unitPrice: Int) {
        this.unitPrice = unitPrice
    }

    // A field-by-field comparison that is separate from the data class equals. It includes local
    // fields such as executeStatus and completeCount and leaves out many constructor fields, such
    // as brief, description and pic1 to pic4. Because it reads the derived diamondPrice, isUgc and
    // isNew, a change in a flag, owner or executeStatus can alter the result.
    fun isSame(other: Any?): Boolean {
        if (other !is PaintingTaskBrief) {
            return false
        }

        return other.id == id
                && other.title == title
                && other.preview == preview
                && other.url == url
                && other.sub_script == sub_script
                && other.lastUpdateTime == lastUpdateTime
                && other.isCollect == isCollect
                && other.collectTime == collectTime
                && other.executeStatus == executeStatus
                && other.dailyTag == dailyTag
                && other.taskType == taskType
                && other.completeCount == completeCount
                && other.previewAnimation == previewAnimation
                && other.showGray == showGray
                && other.diamondPrice == diamondPrice
                && other.colorPriceList == colorPriceList
                && other.socialUrl == socialUrl
                && other.designer == designer
                && other.moduleEventLastUpdateTime == moduleEventLastUpdateTime
                && other.music == music
                && other.subNew == subNew
                && other.createdAt == createdAt
                && other.likes == likes
                && other.isUgc == isUgc
                && other.ugcReported == ugcReported
                && other.ugcLiked == ugcLiked
                && other.ugcOwn == ugcOwn
                && other.blind == blind
                && other.animUrl == animUrl
                && other.isNew == isNew
                && other.openAt == openAt
    }

    // openAt is in seconds. A null or 0 value means the task is open at once; otherwise it opens
    // when the current epoch second reaches openAt.
    val isOpened: Boolean
        get() = (openAt ?: 0L) == 0L || (openAt ?: 0L) <= System.currentTimeMillis() / 1000

    // Any non-empty gifZip URL marks an animated task.
    val isAnimTask: Boolean get() = !animUrl.isNullOrEmpty()

    // Both the LOW_MEMORY_MODE flag and blind == 1 are required.
    val isBlind: Boolean get() = FeatureFlags.LOW_MEMORY_MODE && blind == BLIND_TYPE_BLIND

    // Looks up the cached list stored under title in TaskListCache and checks whether this id is
    // in it. A missing key gives false. The stored value must be null or a List for the cast to
    // pass.
    fun isCertainTask(title: String): Boolean {
        val tasks = TaskListCache.taskLists[title] as List<PaintingTaskBrief>?
        return tasks?.map { it.id }?.contains(id) ?: false
    }

    // Some numbers are shared across constant groups, for example 3 is both SUBSCRIPT_SPECIAL and
    // TASK_TYPE_AD_BANNER. Check which field a value came from before matching it.
    companion object {

        const val SUBSCRIPT_NONE = 0

        const val SUBSCRIPT_HOT = 2

        const val SUBSCRIPT_SPECIAL = 3

        const val SUBSCRIPT_WALLPAPER = 4

        const val SUBSCRIPT_FEATURED = 5

        const val SUBSCRIPT_NEW = -1

        const val SUBSCRIPT_VIP = 6

        const val SUBSCRIPT_MUSIC = -8

        const val SUBSCRIPT_GIFT = 7

        const val SUBSCRIPT_ANIMATED = 9

        const val SUBSCRIPT_BLEND = 10

        const val SUBSCRIPT_MYSTERY = 11

        // Advertise on banner
        const val TASK_TYPE_AD_BANNER = 3

        const val TASK_TYPE_MONTH = 1000

        const val TASK_TYPE_TRANSFER_TASK_LIST = 5

        // Recommend task list in task transfer
        const val TASK_TYPE_TRANSFER_RECOMMEND_LIST = 6

        const val TASK_TYPE_NORMAL = 0

        const val TASK_TYPE_WALLPAPER = 1

        const val TASK_TYPE_LANDSCAPE_3_4 = 2

        const val TASK_TYPE_PROMOTION = 4

        /**
         * blind defaults to NORMAL. isBlind also needs LOW_MEMORY_MODE before BLIND takes effect.
         */
        const val BLIND_TYPE_NORMAL = 0

        const val BLIND_TYPE_BLIND = 1

        const val SHOW_VIDEO_AD_OFF = 0

        /**
         * The only videoAd value for which showVideoLabel can be true.
         */
        const val SHOW_VIDEO_AD_ON = 1

        const val COLOR_DEFAULT = 0

        const val COLOR_GRAYSCALE = 1

        /**
         * The constructor default for downloadNum.
         */
        const val DOWNLOAD_NUMBER = 100
    }

}

// Copies the listing fields; all other fields keep their defaults.
fun PaintingTaskBrief.deepCopy(): PaintingTaskBrief {
    // Body fields such as executeStatus, isCollect and realFrom go back to their defaults. owner,
    // designer, colorPriceList and previewSquare are not passed, so the copy's isUgc is false
    // unless it is set again, and getPreview with forceSquare falls back to previewClean.
    return PaintingTaskBrief(
            id = id,
            title = title,
            preview = preview,
            previewClean = previewClean,
            previewFinish = previewFinish,
            url = url,
            sub_script = sub_script,
            date = date,
            videoAd = videoAd,
            resourceTotal = resourceTotal,
            taskType = taskType,
            previewAnimation = previewAnimation,
            showGray = showGray,
            unitPrice = unitPrice, designerName = designerName,
            moduleEventLastUpdateTime = moduleEventLastUpdateTime,
            blind = blind
    )
}

/**
 * Prefers the stored preview file, then the contour image. It returns null when neither path is
 * both non-empty and present on disk.
 */
fun PaintingTaskBrief.getPreviewPath(context: Context): String? {
    val filePath = PaintingTask.getPreviewPath(context, id)
    val contourImagePath = PaintingTask.getContourImagePath(context, id)
    if (!TextUtils.isEmpty(filePath) && fileExists(filePath)) {
        return filePath
    } else if (!TextUtils.isEmpty(contourImagePath) && fileExists(contourImagePath)) {
        return contourImagePath
    }
    return null
}

/**
 * "gallery" is joined to pageFrom with an underscore, so ("gallery", "top") gives "gallery_top"
 * and a null or default pageFrom gives "gallery_". A null source clears realFrom to empty, and any
 * other source is stored as it is, without pageFrom.
 */
fun PaintingTaskBrief.updateRealFrom(from: String?, pageFrom: String? = "") {
    this@updateRealFrom.realFrom = when (from) {
        "gallery" -> from + "_" + (pageFrom ?: "")
        null -> ""
        else -> from
    }
}
