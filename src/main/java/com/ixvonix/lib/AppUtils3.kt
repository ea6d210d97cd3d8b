/*
 * Collects standalone helpers that keep no state of their own. They parse a URL-style query into a
 * decoded, ordered map and read the app's version code. They also open the app's store page with a
 * web and toast fallback, read a tablet resource flag and convert dp to pixels.
 */
package com.ixvonix.lib

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.widget.Toast
import com.coloring.book.paint.by.number.sing2.R
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.norsalix.art.utils.FirebaseRemoteConfigManager
import java.net.URLDecoder
import java.util.regex.Pattern
import kotlin.random.Random

object AppUtils3 {

    /**
     * Returns null if any parameter lacks a non-empty key or value, or if decoding throws. An
     * empty query also gives null, because splitting "" yields one empty part. Keys keep
     * first-insert order, and a repeated key takes its last value, so "a=1&b=2&a=3" gives {a=3,
     * b=2}.
     */
    fun parseQuery(query: String): LinkedHashMap<String, String>? {
        val result = linkedMapOf<String, String>()
        // Java split semantics: trailing empty parts are dropped
        val params = Pattern.compile("&").split(query)
        try {
            for (param in params) {
                val idx = param.indexOf('=')
                // idx -1 (no '=') or 0 rejects a missing key, and '=' as the last character
                // rejects an empty value. "a=b=c" passes, with key "a" and value "b=c".
                if (idx <= 0 || idx >= param.length - 1) {
                    return null
                }
                result[URLDecoder.decode(param.substring(0, idx), "UTF-8")] =
                        URLDecoder.decode(param.substring(idx + 1), "UTF-8")
            }
            return result
        } catch (e: Exception) {
            val manager = FirebaseRemoteConfigManager.getInstance()
            val ratio = manager.getLong(manager.defaults["non_fatal_report_ratio"] as Long, "non_fatal_report_ratio")
            // Only a sampled share of failures goes to Crashlytics: a ratio of 30 records when the
            // 0..99 draw is below 30, about 30% of the time. A ratio of zero or below counts as
            // 100, so every failure is recorded.
            if ((if (ratio <= 0L) 100L else ratio).toInt() > Random.nextInt(0, 100)) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
            e.printStackTrace()
        }
        return null
    }

    fun getVersionCode(context: Context): Long {
        return try {
            // longVersionCode exists from API 28 on, and older releases widen the int versionCode.
            // Any lookup failure yields 0.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                context.packageManager?.getPackageInfo(
                        context.packageName, 0)?.longVersionCode ?: 0L
            } else {
                (context.packageManager?.getPackageInfo(
                    context.packageName, 0)?.versionCode ?: 0).toLong()
            }
        } catch (e: Exception) {
            0L
        }
    }

    fun openStore(context: Context?, appId: String, ref: String?) {
        if (context != null) {
            // With ref "promo" the suffix is "&referrer=utm_source%3Dpromo", and ref is inserted
            // without encoding.
            val refParam = if (ref != null)
                "&referrer=utm_source%3D$ref" else ""
            val marketUri = Uri.parse("market://details?id=$appId$refParam")
            val marketIntent = Intent(Intent.ACTION_VIEW, marketUri)
            marketIntent.addFlags(
                    Intent.FLAG_ACTIVITY_NO_HISTORY
                            or Intent.FLAG_ACTIVITY_NEW_DOCUMENT
                            or Intent.FLAG_ACTIVITY_MULTIPLE_TASK
            )
            // If no app handles the market link, the same details page opens over http. If that
            // fails too, a toast is shown, and a null context does nothing.
            try {
                context.startActivity(marketIntent)
            } catch (e: Exception) {
                try {
                    val webUri = Uri.parse(
                            "http://play.google.com/store/apps/details?id=$appId$refParam")
                    val webIntent = Intent(Intent.ACTION_VIEW, webUri)
                    context.startActivity(webIntent)
                } catch (e: Exception) {
                    Toast.makeText(
                            context,
                            R.string.toast_message_no_browser,
                            Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }

    fun isTablet(context: Context?): Boolean {
        // A missing context or missing resources give false.
        return context?.resources?.getBoolean(R.bool.isTablet) ?: false
    }

    @JvmStatic
    fun dpToPx(dp: Float): Float = AppUtils.dpToPx(dp)
}
