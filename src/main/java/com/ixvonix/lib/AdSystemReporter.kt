/*
 * Handles the ad system's callbacks for the painting application. Ad-space and ad state changes
 * are written to the log under the PaintingApp tag, and integer values are stored and read through
 * the application. Non-fatal exceptions reach Crashlytics only for a sampled share.
 */
package com.ixvonix.lib

import android.content.Context
import android.os.Build
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.norsalix.art.PaintingApplication
import com.norsalix.art.utils.FirebaseRemoteConfigManager

class AdSystemReporter(application: PaintingApplication) :
    AdSystemCallback {
    val application: PaintingApplication = application
    override fun onSpaceState(adSpaceName: String, state: AdState?, message: String?) {
        LogUtil2.appendAndLog(StringBuilder("AdSystem space=$adSpaceName state=$state message="), message, "PaintingApp")
    }

    override fun saveInt(value: Int, key: String?) {
        // Below API 26 the value goes to EventTracker; from API 26 it is written to the private
        // misc_prefs file with apply, which writes to disk in the background.
        if (Build.VERSION.SDK_INT < 26) {
            EventTracker.saveInt(value, key)
        } else {
            application.applicationContext
                    .getSharedPreferences("misc_prefs", Context.MODE_PRIVATE).edit()
                    .putInt(key, value).apply()
        }
    }

    override fun onAdState(adId: String, state: AdState?, message: String?) {
        LogUtil2.appendAndLog(StringBuilder("AdSystem adId=$adId state=$state message="), message, "PaintingApp")
    }

    override fun getInt(key: String?): Int {
        return application.getIntPref(key)
    }

    override fun reportNonFatal(e: IllegalArgumentException) {
        val manager = FirebaseRemoteConfigManager.getInstance()
        // The ratio acts as a percentage. With ratio 25, a draw of 10 is recorded and a draw of 30
        // is not, and a ratio of 100 or more records every draw.
        val ratio = manager.getLong(manager.defaults["non_fatal_report_ratio"] as Long, "non_fatal_report_ratio")
        // a non-positive ratio reports every exception
        if (RandomSource.Default.nextInt(0, 100)
                < (if (ratio <= 0L) 100L else ratio).toInt()
        ) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }
}
