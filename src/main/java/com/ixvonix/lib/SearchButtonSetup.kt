/*
 * Shows or hides the library's search entry points for a given flag. Showing needs the flag plus
 * at least 24 hours since install. It wires the button and the cl_search and tv_search views to
 * the same search click, stores those views on the banner, reports an event and refreshes hot
 * words, sending a sample of any failure to Crashlytics.
 */
package com.ixvonix.lib

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.coloring.book.paint.by.number.sing2.R
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.norsalix.art.PaintingApplication
import com.norsalix.art.utils.FirebaseRemoteConfigManager

class SearchButtonSetup(
    private val searchButton: ImageView?,
    private val banner: BannerFragment,
    private val view: View,
    private val activity: FragmentActivity
) : UnaryFunction<Boolean, Unit> {

    override fun invoke(canShow: Boolean) {
        val hoursOk = canShow && PaintingApplication.getHoursSinceInstall() >= 24

        if (hoursOk) {
            // The search icon is set only when ads are off; with ads on, the button keeps the
            // image from its layout.
            if (!FeatureFlags2.isAdsEnabled()) {
                searchButton?.setImageResource(R.drawable.ic_search)
            }
            searchButton?.visibility = View.VISIBLE
            searchButton?.setOnClickListener(ClickListener2(activity, 1))

            banner.notHighlightView = MiscUtils.findViewByName(activity, banner.resources, "cl_search", "id", view)
            banner.hotWordText = MiscUtils.findViewByName(activity, banner.resources, "tv_search", "id", view)
                as TextView
            banner.hotWordText?.visibility = View.VISIBLE

            banner.notHighlightView?.let { h ->
                h.visibility = View.VISIBLE
                h.setOnClickListener(ClickListener2(activity, 1))
            }

            Analytics.Tracker.reportSimpleEvent("Library_SearchButton_onCreate")

            AppLog.log("pk1", "refreshHotWords")
            try {
                HotWordRepository.refresh()
            } catch (e: Throwable) {
                val manager = FirebaseRemoteConfigManager.getInstance()
                // A failed refresh is reported only for a sampled share. The remote ratio falls
                // back to the in-app default, and values of 0 or below count as 100. For example,
                // a ratio of 30 reports when the draw from 0 to 100 is below 30.
                val defaultRatio = manager.values["non_fatal_report_ratio"] as Long
                val rawRatio = manager.getLong(defaultRatio, "non_fatal_report_ratio")
                val ratio = (if (rawRatio <= 0L) 100L else rawRatio).toInt()
                if (ratio > RandomSource.Default.nextInt(0, 100)) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }
        } else {
            searchButton?.visibility = View.GONE
            // The container becomes INVISIBLE, so it keeps its space, while the text collapses;
            // with ads off, both views are left as they were.
            if (FeatureFlags2.isAdsEnabled()) {
                MiscUtils.findViewByName(activity, banner.resources, "cl_search", "id", view)
                    .visibility = View.INVISIBLE
                MiscUtils.findViewByName(activity, banner.resources, "tv_search", "id", view)
                    .visibility = View.GONE
            }
        }
    }
}
