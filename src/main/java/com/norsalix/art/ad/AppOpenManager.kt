package com.norsalix.art.ad

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.appopen.AppOpenAd
import com.ixvonix.lib.AdManager
import com.ixvonix.lib.AppFlags
import com.ixvonix.lib.AppOpenAdHolder
import com.ixvonix.lib.AppOpenLoadCallback

/**
 * App-open ads by ad unit id, shown in the activity on top. A loaded ad is kept for 4 hours.
 */
class AppOpenManager(private val application: Application) : Application.ActivityLifecycleCallbacks {

    @JvmField
    val loadedAds = HashMap<String, AppOpenAdHolder>()

    /** Set while an app-open ad covers the screen. */
    var isShowingAd = false

    /** The started activity an ad shows in; not replaced while an ad shows. */
    var currentActivity: Activity? = null
        private set

    init {
        application.registerActivityLifecycleCallbacks(this)
    }

    fun isAdAvailable(adUnitId: String): Boolean {
        val holder = loadedAds[adUnitId] ?: return false
        return System.currentTimeMillis() - holder.loadTime < 4 * 3600 * 1000L
    }

    fun loadAd(callback: AdManager.AdCallback2?, adUnitId: String) {
        if (!AppFlags.adEnabled || !AppFlags.enabled) {
            return
        }
        AppOpenAd.load(application, adUnitId, AdRequest.Builder().build(), AppOpenLoadCallback(this, adUnitId, callback))
    }

    override fun onActivityStarted(activity: Activity) {
        if (!isShowingAd) {
            currentActivity = activity
        }
    }

    override fun onActivityResumed(activity: Activity) {
        if (!isShowingAd) {
            currentActivity = activity
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (currentActivity === activity) {
            currentActivity = null
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
