/*
 * Handles the install-referrer broadcast by URL-decoding the referrer extra and parsing it into a
 * query map. It then sets two Firebase Analytics user properties: an adsplayload flag and a
 * trimmed utm_source. Any exception on that path is caught and sent to Crashlytics only for a
 * sampled share of failures, and remote config sets that share.
 */
package com.norsalix.art.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.text.TextUtils

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.ixvonix.lib.AppLogger
import com.ixvonix.lib.AppUtils3
import com.ixvonix.lib.RandomSource
import com.norsalix.art.utils.FirebaseRemoteConfigManager

import java.net.URLDecoder

class ReferrerReceiver : BroadcastReceiver() {
    
    override fun onReceive(context: Context?, intent: Intent?) {
        try {
            // Other actions and a null intent fall through without doing any work.
            if (intent?.action == "com.android.vending.INSTALL_REFERRER") {
                val rawReferrer = intent.getStringExtra("referrer")
                AppLogger.log("ReferrerReceiver", "onReceive rawReferrer = $rawReferrer")
                rawReferrer?.let {
                    // A malformed percent escape makes decode throw, and the catch block below
                    // handles it.
                    var decoded = URLDecoder.decode(it, "UTF-8")
                    // An empty result becomes the literal text "null", so parseQuery never
                    // receives an empty string.
                    if (TextUtils.isEmpty(decoded)) {
                        decoded = "null"
                    }
                    val map = AppUtils3.parseQuery(decoded)
                    // The flag checks the whole decoded text, not the parsed map, so either word
                    // appearing anywhere in it sets the property to true.
                    val isGd = decoded.contains("adsplayload") || decoded.contains("gclid")
                    // A null context makes context!! throw here, which ends the handler inside the
                    // catch block before any property is set.
                    FirebaseAnalytics.getInstance(context!!).setUserProperty("adsplayload", if (isGd) "true" else "false")
                    if (map != null) {
                        if (map.containsKey("utm_source")) {
                            var sourceStr = map["utm_source"]!!
                            if (!TextUtils.isEmpty(sourceStr)) {
                                // user properties are limited in length, keep the first 35 characters
                                if (sourceStr.length > 35) {
                                    sourceStr = sourceStr.substring(0, 35)
                                }
                                FirebaseAnalytics.getInstance(context).setUserProperty("utm_source", sourceStr)
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            val manager = FirebaseRemoteConfigManager.getInstance()
            val ratio = manager.getLong(manager.defaultValues["non_fatal_report_ratio"] as Long, "non_fatal_report_ratio")
            // report only a percentage of non-fatal errors, 100 when the ratio is not positive
            if ((if (ratio <= 0L) 100L else ratio).toInt() > RandomSource.nextInt(0, 100)) {
                // With a ratio of 30, a draw of 42 skips recording and a draw of 12 records the
                // exception.
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }
}
