package com.ixvonix.lib

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.norsalix.art.utils.FirebaseRemoteConfigManager
import kotlin.random.Random

class AdType(
    val adId: String,
    val type: Int
) {
    var ad: AdWrapper? = null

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
        if (AdUtils.values().any { AdUtils.getAdId(it) == adId } ||
            adId.startsWith("admob_") || adId.startsWith("max_") || adId.startsWith("smaato_")
        ) {
            // The stack trace is only printed, so the ad type is still constructed.
            IllegalArgumentException("Invalid ad id format: $adId").printStackTrace()
        }
    }

    override fun toString(): String {
        return "AdType(adId = ${adId}, type = ${AdUtils.adTypeConstantName(type)})"
    }
}
