/*
 * Describes one library task and works out which key its list is loaded under. resolveKey may pick
 * the first remote-config key for tasks that pass isOrganic while a remote list is in use. It may
 * pick a stored override for the "Online" task in a simple APK. Otherwise it uses taskId. toString
 * reports the resolved key. The companion holds fixed tasks built lazily, and AdSourceMapper folds
 * ad-network source names into short labels.
 */
package com.norsalix.art.tasklist

import android.content.Context
import android.text.TextUtils
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import com.ixvonix.lib.ActivityUtils
import com.ixvonix.lib.AppContextHolder
import com.ixvonix.lib.AppContextProvider
import com.ixvonix.lib.FeatureFlags2
import com.google.gson.annotations.SerializedName
import com.ixvonix.lib.FeatureFlags
import com.norsalix.art.PaintingApplication
import com.norsalix.art.utils.FirebaseRemoteConfigManager
import java.util.Locale

@JsonObject
data class LibraryTaskData(
    @SerializedName("id")
    @JsonField(name = ["id"])
    var taskId: String? = null,

    @SerializedName("name")
    @JsonField(name = ["name"])
    var taskName: Name? = null,

    @SerializedName("channel")
    @JsonField(name = ["channel"])
    var channelList: List<String>? = null,

    @SerializedName("achievement")
    @JsonField(name = ["achievement"])
    var achievement: String? = null,

    @SerializedName("imgPreview")
    @JsonField(name = ["imgPreview"])
    var imgPreview: String? = null
) {
    /**
     * Calls resolveKey, so printing an instance can read shared preferences and remote config.
     */
    override fun toString(): String {
        return "LibraryTaskData(key=${resolveKey()}, name=${taskName?.forLanguage(Locale.getDefault().language)}, channelList=$channelList, achievement=$achievement, imgPreview=$imgPreview)"
    }

    /**
     * Returns "" when taskName is null.
     */
    fun localizedName(lang: String): String {
        return taskName?.forLanguage(lang) ?: ""
    }

    /**
     * The checks run in a fixed order. For example, with channelList ["organic","x"], a forced
     * remote list and list keys ["k1","k2"], the result is "k1". If that key list is empty, the
     * result is taskId, and the "Online" check is never reached.
     */
    fun resolveKey(): String? {
        if (isOrganic()) {
            // The remote list is used when forced or when "fb_list_key" is stored in the misc prefs
            val useRemoteList = FeatureFlags.isRemoteListForced() || run {
                // Looks for a context in three places: the held reference, then the provider, then
                // the application's static context. The !! throws if all three are null.
                val ctx = AppContextHolder.contextRef?.get() ?: AppContextProvider.getContext()
                    ?: PaintingApplication.appContext!!
                // Only whether "fb_list_key" exists matters; its value is never read.
                val prefs = ctx.applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
                prefs.contains("fb_list_key")
            }
            if (useRemoteList) {
                val channels = FirebaseRemoteConfigManager.getInstance().getListKeys()
                if (channels.isNotEmpty()) {
                    return channels[0]
                } else {
                    return taskId
                }
            }
        }

        // Also reached when isOrganic is true but no remote list is in use. The match is on the
        // exact English name "Online".
        if (FeatureFlags2.isSimpleApk() &&
            taskName?.english == "Online") {
            val ctx = AppContextHolder.contextRef?.get() ?: AppContextProvider.getContext()
                ?: PaintingApplication.appContext!!
            val override = ActivityUtils.getPrefString(ctx, "online_list_key")
            // A missing or empty override falls back to taskId.
            return if (TextUtils.isEmpty(override)) taskId else override
        }

        return taskId
    }

    // True when the channel list holds any channel other than "organic"
    fun isOrganic(): Boolean {
        // A null or empty list gives false, ["organic"] gives false, and ["organic","fb"] gives
        // true.
        return channelList?.any { it != "organic" } ?: false
    }

    companion object {
        /**
         * Built on first access and then reused. Only the id and the English name are set; every
         * other field is null.
         */
        val giftTask by lazy {
            LibraryTaskData("ra3KHGX2fm",
                Name(english = "Gift")) }
        val testTask by lazy {
            LibraryTaskData("1fcvxMuKsr",
                Name(english = "Test")) }
        val testDevTask by lazy {
            LibraryTaskData("AldNqOY7JM",
                Name(english = "Test (Dev server)")
            )
        }
    }

    object AdSourceMapper {
        /**
         * Several inputs share one label: "adsplayload" and "google_ad_words" both give "google",
         * and "fb" gives "facebook".
         */
        fun normalizeSource(source: String?): String {
            when (source) {
                "aarki" -> return "aarki"
                "adsplayload" -> return "google"
                "google_ad_words" -> return "google"
                "fb" -> return "facebook"
                "applovin" -> return "applovin"
                "mintegral" -> return "mintegral"
                "unity_ads" -> return "unity"
                "twitter" -> return "twitter"
                "taurusx" -> return "taurusx"
                "bigo" -> return "bigo"
                "snap" -> return "snap"
                "tik_tok_ads" -> return "tiktok"
                // Null, "organic" and any source not listed above, such as "xyz", all map to
                // "organic".
                null, "organic" -> return "organic"
                else -> return "organic"
            }
        }
    }
}
