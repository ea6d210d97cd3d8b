package com.norsalix.art.utils

import android.content.Context
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.ixvonix.lib.RemoteLoadConfig
import com.google.gson.JsonSyntaxException
import com.norsalix.art.model.TaskListConfigInfo

/**
 * Remote config: each read answers Firebase Remote Config's value for the key (the in-app
 * defaults below are its defaults), or the caller's default when that is empty.
 */
class FirebaseRemoteConfigManager private constructor() {

    /** Frequency rule of one ad placement, as the config sends it in JSON. */
    @JsonObject
    class AdController {
        @JsonField(name = ["freq"])
        var frequency: Int = 0

        @JsonField(name = ["repeat"])
        var repeat: Boolean = false

        @JsonField(name = ["show_at_first_time"])
        var showAtFirstTime: Boolean = false
    }

    /** The in-app defaults, by key, in the type each caller casts them to. */
    val defaults: Map<String, Any> = mapOf(
        "non_fatal_report_ratio" to 0L,
        "splash_end_time" to 0L,
        "splash_show_time" to 0L,
        "splash_ad_enable" to "on",
        "show_splash_ad_when_need_to_show_promotion" to "on",
        "show_complete_in_library" to "off",
        "push_not_cover_test" to false,
        "local_push_in_progress" to "on",
        "local_push_data_list" to "",
        "unlock_additional_admob_reward_video" to "off",
        "show_unlockimage_dialog" to "off",
        "show_install_jigsaw_dialog" to "off",
        "Badge_Notifications_text" to "",
        "halloween_activity_end_time" to "",
        "checkin_reward" to "",
        "admin_password" to "",
        "admin_version_code" to 0L,
        "event_tab_order" to 2L,
        "show_ranking_tab" to true,
        "news_tab_show_enable" to true,
        "new_event_ui_enable" to true,
        "enable_rate_us_dialog" to true,
        "enable_blend_list" to false,
        "continue_reward_test_enable" to false,
        "auto_save" to true
    )
    val defaultValues: Map<String, Any> get() = defaults
    val values: Map<String, Any> get() = defaults

    private val remoteConfig = FirebaseRemoteConfig.getInstance().apply { setDefaultsAsync(defaults) }

    /** The values of the last activated fetch, by key; empty until one brings new values. */
    val remoteConfigMap: MutableMap<String, String> = HashMap()

    /** When the last fetch brought new values, in ms; 0 while none did. */
    var receivedTime: Long = 0L

    init {
        fetch()
    }

    /** Fetches and activates the config service's values. */
    private fun fetch() {
        remoteConfig.fetchAndActivate().addOnCompleteListener { task ->
            if (task.isSuccessful && task.result == true) {
                synchronized(this) {
                    remoteConfigMap.clear()
                    for (key in defaults.keys) {
                        remoteConfigMap[key] = remoteConfig.getString(key)
                    }
                    receivedTime = System.currentTimeMillis()
                }
            }
        }
    }

    /** Ad type shown on return from the background ("max_ins_ad" for the MAX interstitial). */
    val surpassAdId: String get() = getString("background_show_full_screen_type", "")

    /** Ad type the splash shows ("max_ins_ad" for the MAX interstitial). */
    fun getSplashAdType(): String = getString("splash_ad_type", "")

    /** Share of a picture's colours (in %) after which the next colour is locked; 100 locks none. */
    fun getLockProgressConfig(): Lazy<Int> = lazyOf(getLong(100L, "lock_progress").toInt())

    /** Whether the events tab and event entries show. */
    fun isEventEnabled(): Boolean = getBoolean("event_enable", true)

    /** The tab the main screen opens on; empty for the app's own choice. */
    fun getTabConfig(): String = getString("tab_config", "")

    /** Whether content lists ask the server for its "new" pictures. */
    fun isNewEnabled(): Boolean = getBoolean("is_new_enable", false)

    /** The reward-ad window's new style, without the diamond choice. */
    val isPrincess: Boolean get() = getBoolean("reward_window_new_style", false)

    /** Whether the splash shows an ad ("on"/"off"; an empty value takes the default). */
    fun getConfigSplashAdEnable(): Boolean =
        "on".equals(getString("splash_ad_enable", defaults["splash_ad_enable"] as String), ignoreCase = true)

    /** Whether opening a picture may show its enter ad, and whether the shown ones are recorded. */
    fun isEnterAdEnabled(): Boolean = getBoolean("enter_ad_enable", true)

    fun isEnterAdRecordEnabled(): Boolean = getBoolean("enter_ad_record_enable", true)

    /** The enter ad shows once per picture. */
    fun isShowEnterAdOnce(): Boolean = getBoolean("show_enter_ad_once", true)

    /** Unlocking a picture shows an interstitial instead of a rewarded video. */
    fun isUnlockInterstitialEnabled(): Boolean = getBoolean("unlock_interstitial_enable", false)

    /** Unlock ads on the AdMob path: three ad units tried in turn rather than one. */
    fun useMultipleUnlockRewardAds(): Boolean = getBoolean("unlock_multiple_reward_ads_enable", false)

    /** The "continue" ad, and whether it is loaded ahead. */
    fun isContinueAdEnabled(): Boolean = getBoolean("continue_ad_enable", true)

    fun isContinueAdPreloadEnabled(): Boolean = getBoolean("continue_ad_preload_enable", true)

    fun isEventTipEnabled(): Boolean = getBoolean("event_tip_enable", true)

    /** Painting collects props (hints, cards) at the progress points below, in %. */
    fun isPropsCollectEnabled(): Boolean = getBoolean("props_collect_enable", true)

    /** Picture cards show their props count; off unless the config turns it on (no in-app default). */
    fun isPropsCountVisible(): Boolean = getBoolean("props_count_visible", false)

    fun getDoubleHintsProgress(): Long = getLong(50L, "double_hints_progress")

    fun getCardAwardProgress(): Long = getLong(80L, "card_award_progress")

    /** The store and its entries; purchases themselves stay with billing. */
    fun isIabEnabled(): Boolean = getBoolean("iab_enable", true)

    fun isStoreEntryEnabled(): Boolean = getBoolean("store_entry_enable", true)

    val showRemoveAds: Boolean get() = getBoolean("show_remove_ads", true)

    fun showEventButton(): Boolean = getBoolean("show_event_button", true)

    /** Settings entries shown to every user, not only new installs. */
    fun canShowAllUsers(): Boolean = getBoolean("show_all_users", false)

    fun isConstellationEnabled(): Boolean = getBoolean("constellation_enable", true)

    /** Event keys to recommend, in order ("a,b"); empty when none is set. */
    fun recommendKeys(): List<String> = getString("recommend_event_keys", "").split(',').map { it.trim() }.filter { it.isNotEmpty() }

    fun isEventTabEnabled(): Boolean = getBoolean("event_tab_enable", true)

    /** The Halloween promotion screen at start; off unless the config turns it on. */
    fun isHalloweenPromotionEnabled(): Boolean = getBoolean("halloween_promotion_enable", false)

    /** The task system's tasks (JSON); null when none is set or it cannot be read. */
    fun getTaskListConfig(): TaskListConfigInfo? {
        val json = getString("task_list_config", "")
        if (json.isEmpty()) {
            return null
        }
        return try {
            Gson().fromJson(json, TaskListConfigInfo::class.java)
        } catch (e: JsonSyntaxException) {
            null
        }
    }

    /** Where banners go in the picture lists (JSON); null when none is set or it cannot be read. */
    val remoteLoadConfig: RemoteLoadConfig?
        get() = getString("remote_load_config", "").takeIf { it.isNotEmpty() }?.let {
            try {
                Gson().fromJson(it, RemoteLoadConfig::class.java)
            } catch (e: JsonSyntaxException) {
                null
            }
        }

    /** A whole-number setting as the ad spaces read it (value); 1 when the config has none. */
    class Param(@JvmField val value: Long)

    /** "Show an ad every n times" settings of the ad spaces. */
    fun getParam(key: String): Param = Param(getLong(1L, key))

    /** How many chances pass between ads of the spaces without their own setting. */
    fun getDefaultAdInterval(): Long = getLong(1L, "default_ad_interval")

    /** Task list keys the library list takes from the config ("a,b"); empty when none. */
    fun getListKeys(): List<String> = getString("list_keys", "").split(',').map { it.trim() }.filter { it.isNotEmpty() }

    /** The category a task list's "more" opens. */
    fun getCategoryKey(): String = getString("category_key", "")

    /** The weekly subscription is offered. */
    fun isWeeklyEnabled(): Boolean = getBoolean("weekly_enable", false)

    /** The library shows its banners. */
    fun isBannerEnabled(): Boolean = getBoolean("banner_enable", true)

    /** Task list a local push opens. */
    fun getTargetValue(): String = getString("local_push_target_value", "")

    /** What the add-widget page grants once: ad tickets and hints. */
    class WidgetRewardConfig(@JvmField val adRewardCount: Long, @JvmField val hintRewardCount: Long)

    fun getWidgetRewardConfig(): WidgetRewardConfig =
        WidgetRewardConfig(getLong(1L, "widget_ad_reward_count"), getLong(1L, "widget_hint_reward_count"))

    fun getString(key: String, defaultValue: String): String {
        val value = remoteConfig.getString(key)
        return if (value.isEmpty()) defaultValue else value
    }

    /** A received value that is not a number answers the default. */
    fun getLong(defaultValue: Long, key: String): Long =
        getString(key, "").toLongOrNull() ?: defaultValue

    /** Only "true" or "false" (any case) count; anything else answers the default. */
    fun getBoolean(key: String, defaultValue: Boolean): Boolean =
        getString(key, "").lowercase().toBooleanStrictOrNull() ?: defaultValue

    companion object {
        @JvmField
        val defaultInstance = FirebaseRemoteConfigManager()

        @JvmField
        val instance: FirebaseRemoteConfigManager = defaultInstance

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfigManager = defaultInstance

        /** 1-based place of the events tab, as the config sends it. */
        val eventTabOrder: String
            get() = defaultInstance.getString("event_tab_order", defaultInstance.defaults["event_tab_order"].toString())

        @JvmStatic
        fun getInstance(context: Context?): FirebaseRemoteConfigManager = defaultInstance

        @JvmStatic
        fun forContext(context: Context?): FirebaseRemoteConfigManager = defaultInstance
    }
}
