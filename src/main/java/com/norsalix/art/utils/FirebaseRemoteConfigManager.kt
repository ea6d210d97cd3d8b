package com.norsalix.art.utils

import android.content.Context
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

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
        "event_tab_order" to 0L,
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

    /** Task list a local push opens. */
    fun getTargetValue(): String = getString("local_push_target_value", "")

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

        val instance: FirebaseRemoteConfigManager
            @JvmName("instanceValue") get() = defaultInstance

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
