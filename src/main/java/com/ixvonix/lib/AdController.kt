package com.ixvonix.lib

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle

/** Ad settings of the running app. */
object AdController {
    /** The context ads load in; set by the app at start. */
    @JvmField
    var contextProvider: AdContextProvider? = null

    /** Low-end devices load fewer ads. */
    @JvmField
    var isLowEndDevice = false

    @JvmField
    val instance: AdController = this

    fun setAdsEnabled(enabled: Boolean) {
        AppFlags.enabled = enabled
    }
}

/** Answers the activity on top (ads show in it), else the application. */
class AdContextProvider(private val application: Application) : Application.ActivityLifecycleCallbacks {
    private var resumed: Activity? = null

    init {
        application.registerActivityLifecycleCallbacks(this)
    }

    fun get(): Context = resumed ?: application

    override fun onActivityResumed(activity: Activity) {
        resumed = activity
    }

    override fun onActivityPaused(activity: Activity) {
        if (resumed === activity) {
            resumed = null
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
