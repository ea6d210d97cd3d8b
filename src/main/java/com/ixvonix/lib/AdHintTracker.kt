package com.ixvonix.lib

import android.content.Context
import com.bluelinelabs.logansquare.LoganSquare
import com.norsalix.art.utils.FirebaseRemoteConfigManager

/**
 * How often each ad key ("ad_splash", "ad_hint", ...) may show an ad. Its rule is the remote
 * config value under the key, a JSON FirebaseRemoteConfigManager.AdController: an ad on the first
 * chance only with show_at_first_time, then on every freq-th chance since the last ad, and after
 * one ad only with repeat. Counts live in misc_prefs.
 */
object AdHintTracker {

    /** Keys whose chance count starts again at each launch. */
    @JvmField
    val legacyKeys = listOf("ad_splash")

    /** The preference holding a key's chance count, for keys counted per launch. */
    @JvmStatic
    fun mapKey(key: String): String? = if (key in legacyKeys) chanceKey(key) else null

    private fun chanceKey(key: String) = "prefAdChance_$key"

    private fun shownKey(key: String) = "prefAdShown_$key"

    private fun prefs(context: Context) =
        context.applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)

    /** A missing or unreadable rule allows no ad. */
    @JvmStatic
    fun rule(key: String): FirebaseRemoteConfigManager.AdController {
        val json = FirebaseRemoteConfigManager.getInstance().getString(key, "")
        if (json.isEmpty()) {
            return FirebaseRemoteConfigManager.AdController()
        }
        return try {
            LoganSquare.parse(json, FirebaseRemoteConfigManager.AdController::class.java)
                ?: FirebaseRemoteConfigManager.AdController()
        } catch (e: Exception) {
            FirebaseRemoteConfigManager.AdController()
        }
    }

    /**
     * Whether this chance for the key shows an ad. With count the chance is used up, so the next
     * call asks for the following one.
     */
    @JvmStatic
    fun shouldShow(context: Context, key: String, count: Boolean): Boolean {
        if (!AppFlags.adEnabled || !AppFlags.enabled) {
            return false
        }
        val prefs = prefs(context)
        val chances = prefs.getInt(chanceKey(key), 0)
        val shownBefore = prefs.getBoolean(shownKey(key), false)
        if (count) {
            prefs.edit().putInt(chanceKey(key), chances + 1).apply()
        }
        val rule = rule(key)
        if (!shownBefore && chances == 0) {
            return rule.showAtFirstTime
        }
        return rule.frequency > 0 && chances + 1 >= rule.frequency && (rule.repeat || !shownBefore)
    }

    /** As shouldShow, using up a chance; a key with no rule answers the given default. */
    @JvmStatic
    fun getBoolean(context: Context, key: String, defaultValue: Boolean): Boolean =
        if (FirebaseRemoteConfigManager.getInstance().getString(key, "").isEmpty()) defaultValue else shouldShow(context, key, true)

    /** Records that the key showed an ad: its chances count again from here. */
    @JvmStatic
    fun track(key: String) {
        val context = AppContextHolder.contextRef?.get() ?: return
        prefs(context).edit().putInt(chanceKey(key), 0).putBoolean(shownKey(key), true).apply()
    }
}
