package com.ixvonix.lib

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.norsalix.art.utils.FirebaseRemoteConfigManager
import kotlin.random.Random

class AdType(
    val adId: String,
    val type: Int
) {
    init {
        // Type 1 is reported as an invalid ad type, sampled by the remote non-fatal report ratio
        if (type == 1) {
            val exception = IllegalArgumentException("Invalid ad type")
            val manager = FirebaseRemoteConfigManager.getInstance()
            val ratio = manager.getLong(manager.defaults["non_fatal_report_ratio"] as Long, "non_fatal_report_ratio")
            // A ratio of zero or less counts as 100, so every case is reported; otherwise a ratio
            // of 30 reports about 30% of cases, since the draw is 0 to 99.
            if ((if (ratio <= 0L) 100L else ratio).toInt() > Random.nextInt(0, 100)) {
                FirebaseCrashlytics.getInstance().recordException(exception)
            }
        }
        // The ad id must not be a known type id nor carry a network prefix
        if (typeNames.containsValue(adId) ||
            adId.startsWith("admob_") || adId.startsWith("max_") || adId.startsWith("smaato_")
        ) {
            // The stack trace is only printed, so the ad type is still constructed.
            IllegalArgumentException("Invalid ad id format: $adId").printStackTrace()
        }
    }

    override fun toString(): String {
        return "AdType(adId = ${adId}, type = ${adTypeConstantName(type)})"
    }

    companion object {
        const val TYPE_REWARDED = 0
        const val TYPE_INVALID = 1
        const val TYPE_INTERSTITIAL = 2
        const val TYPE_NATIVE = 3
        const val TYPE_APP_OPEN = 4
        const val TYPE_BANNER = 5

        private val typeNames = mapOf(
            TYPE_REWARDED to "TYPE_REWARDED", TYPE_INVALID to "TYPE_INVALID",
            TYPE_INTERSTITIAL to "TYPE_INTERSTITIAL", TYPE_NATIVE to "TYPE_NATIVE",
            TYPE_APP_OPEN to "TYPE_APP_OPEN", TYPE_BANNER to "TYPE_BANNER"
        )

        @JvmStatic
        fun adTypeConstantName(type: Int): String = typeNames[type] ?: "TYPE_UNKNOWN($type)"

        /** The rewarded-ad locations of these names (an ad location's unit comes from AdLoader.adConfigMap). */
        @JvmStatic
        fun listOf(vararg locations: String): List<AdType> = locations.map { AdType(it, TYPE_REWARDED) }
    }
}
