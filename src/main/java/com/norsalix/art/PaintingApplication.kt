/*
 * Sets up the app process when it starts. onCreate does the quick work before any activity runs:
 * it detects a first install, gives each non-main process its own WebView data directory,
 * configures the push notification SDK and schedules local pushes. It then posts initCoroutine to
 * the main thread, which loads cached ad configs, classes the device as low-end by model and
 * memory, starts the ad SDKs, records upgrades and first-open defaults, and prepares event
 * reporting and country config. After a 5-second pause it logs retention and event debug state.
 * The companion holds shared static state for other classes, and the lifecycle callbacks count
 * started non-splash activities and flag returns from the background.
 */
package com.norsalix.art

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.ComponentCallbacks2
import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Process
import android.support.multidex.MultiDex
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.util.Log
import android.webkit.WebView
import androidx.core.content.ContextCompat
import com.amazon.device.ads.AdRegistration
import com.amazon.device.ads.DTBAdNetwork
import com.amazon.device.ads.DTBAdNetworkInfo
import com.amazon.device.ads.MRAIDPolicy
import com.applovin.sdk.AppLovinPrivacySettings
import com.applovin.sdk.AppLovinSdk
import com.bumptech.glide.Glide
import com.coloring.book.paint.by.number.sing2.R
import com.facebook.applinks.AppLinkData
import com.google.android.gms.ads.OnPaidEventListener
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.ixvonix.lib.ActivityUtils
import com.ixvonix.lib.AdContextProvider
import com.ixvonix.lib.AdController
import com.ixvonix.lib.AdHintTracker
import com.ixvonix.lib.AdLoader
import com.ixvonix.lib.AdManager
import com.ixvonix.lib.Analytics
import com.ixvonix.lib.AdSdkInitializer
import com.ixvonix.lib.AnalyticsBridge
import com.ixvonix.lib.BillingManager
import com.ixvonix.lib.AppContextHolder
import com.ixvonix.lib.AppContextProvider
import com.ixvonix.lib.AppFeatures
import com.ixvonix.lib.AppFlags
import com.ixvonix.lib.AppLogger
import com.ixvonix.lib.AppOpenAdCallback
import com.ixvonix.lib.AppOpenAdHolder
import com.ixvonix.lib.BackgroundInitializer
import com.ixvonix.lib.BadgeQuestConfig
import com.ixvonix.lib.CountryConfigFetcher
import com.ixvonix.lib.CountryConfigLoader
import com.ixvonix.lib.CountryConfigObserver
import com.ixvonix.lib.DebugSettings
import com.ixvonix.lib.DefaultHandler
import com.ixvonix.lib.DeferredAppLinkDataFetchHelper
import com.ixvonix.lib.DeferredAppLinkHandler
import com.ixvonix.lib.DeviceUtils
import com.ixvonix.lib.EventReporter
import com.ixvonix.lib.FeatureFlags
import com.ixvonix.lib.GlobalHandlers
import com.ixvonix.lib.HandlerAdapter
import com.ixvonix.lib.IabRepository
import com.ixvonix.lib.PreferenceUtils
import com.ixvonix.lib.PrefsUtil
import com.ixvonix.lib.RetentionEvents
import com.ixvonix.lib.RevenueListeners
import com.ixvonix.lib.SplashAdBaseActivity
import com.ixvonix.lib.StartupTasks
import com.ixvonix.lib.SyncManager
import com.ixvonix.lib.SyncService
import com.norsalix.art.activity.EventReportActivity
import com.norsalix.art.activity.HalloweenPromotionActivity
import com.norsalix.art.activity.PaintingTaskListActivity
import com.norsalix.art.activity.SplashActivity
import com.norsalix.art.ad.AppOpenManager
import com.norsalix.art.model.EventItem
import com.norsalix.art.model.PaintingTaskPreloadItem
import com.norsalix.art.model.VipCouponList
import com.norsalix.art.service.LocalPushJobService
import com.norsalix.art.utils.FirebaseRemoteConfigManager
import com.norsalix.art.view.PaintingTaskView
import com.pubmatic.sdk.common.OpenWrapSDK
import com.pubmatic.sdk.common.models.POBApplicationInfo
import com.safedk.android.internal.DexBridge
import com.safedk.android.utils.Logger
import com.smaato.sdk.core.SmaatoSdk
import com.smartcross.app.SmartCross
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.io.IOException
import java.lang.ref.WeakReference
import java.net.MalformedURLException
import java.net.URL
import java.util.ArrayList
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.random.Random

/**
 * The application registers itself for activity lifecycle callbacks only near the end of
 * initCoroutine. Activities started before that point are not seen by onActivityStarted or
 * onActivityStopped.
 */
class PaintingApplication : Application(), Application.ActivityLifecycleCallbacks {

    companion object {
        /**
         * Set in onCreate when the stored "paint_app_version_code" is still 0. initCoroutine reads
         * it later to write the first-open preferences.
         */
        @JvmField
        var firstInstall = false
        /**
         * Set in initCoroutine only when the stored version code was non-zero and below 49, which
         * is the value it then writes.
         */
        var upgraded = false

        @JvmField
        var packageName = "com.coloring.book.paint.by.number.sing2"

        @JvmField
        var lastPauseTime: Long = 0

        @JvmStatic
        var instance: PaintingApplication? = null
            private set

        @JvmField
        var appContext: Context? = null

        /**
         * Cache for getInstallTime2. A value of 0 means it is not loaded yet. onCreate fills it
         * directly on a first install.
         */
        private var installTime: Long = 0
        /**
         * Set to true by a model-list match, by either memory threshold in initCoroutine, or by
         * the "prefForceLowDevice" override. The override can also set it back to false.
         */
        var isLowEndDevice = false
        @JvmField
        var isLowEndByModel = false

        @JvmField
        var deviceVuid = ""

        @JvmStatic
        val promotionList: ArrayList<Pair<String, String>> = arrayListOf(
            Pair("Halloween", "MGTYmBwP45")
        ).apply {
            if (FeatureFlags.enableBadgeQuest) {
                add(Pair("BadgeQuest", BadgeQuestConfig.eventId))
            }
        }

        @JvmField
        val startTime: Long = System.currentTimeMillis()

        @JvmField
        var processName: String = ""

        @JvmField
        var totalMemoryGb: Float = -1f
        /**
         * Computed once on first read and then fixed for the life of the process. For example,
         * with the flag on, a first read 30 hours after install gives true. A first read at hour
         * 10 gives false, and it stays false even after 24 hours pass.
         */
        val recommendFlag: Boolean by lazy {
            if (FeatureFlags.showRecommendListInFinishActivity) {
                getHoursSinceInstall() >= 24
            } else {
                false
            }
        }

        @JvmField
        val initialized: Boolean = true

        /** Whether the user subscribed or bought, as billing answers. */
        @JvmStatic
        val isPremium: Boolean
            get() = BillingManager.isPremium()

        /**
         * One shared mutable instance. setPreloadItem changes its fields in place, so anyone
         * holding this reference sees the new values.
         */
        var preloadItem = PaintingTaskPreloadItem()

        /**
         * Overwrites all six fields. When id and isDone are omitted they are reset to "" and
         * false, rather than keeping their previous values.
         */
        @JvmStatic
        fun setPreloadItem(
            gifUri: String?,
            imageUri: String,
            designerName: String?,
            wallpaper: Boolean,
            id: String = "",
            isDone: Boolean = false
        ) {
            val item = preloadItem
            item.gifUri = gifUri
            item.imageUri = imageUri
            item.designerName = designerName
            item.isWallpaper = wallpaper
            item.id = id
            item.isDone = isDone
        }

        @JvmStatic
        fun getHoursSinceInstall(): Int {
            // Integer division truncates. For example, 90 minutes after install gives 1. If
            // getInstallTime2 returns 0, the result counts hours from the epoch instead.
            return ((System.currentTimeMillis() - getInstallTime2()) / (1000 * 60 * 60)).toInt()
        }

        @JvmStatic
        fun getDaysSinceInstall(): Int {
            // Truncates to whole days. For example, 47 hours after install gives 1.
            return ((System.currentTimeMillis() - getInstallTime2()) / (1000 * 60 * 60 * 24)).toInt()
        }

        @JvmStatic
        fun getInstallTime2(): Long {
            if (installTime == 0L) {
                installTime = PrefsUtil.get(
                    "paint_app_install_time", 0L, Long::class.javaObjectType, PrefsUtil.getPrefs()
                ) as Long
                if (installTime == 0L) {
                    Log.e("PaintingApp", "getInstallTime2() Cannot get install time")
                    logNonFatal("Cannot get install time")
                }
            }
            return installTime
        }

        @JvmStatic
        fun getProcessName(context: Context): String? {
            if (processName.isNotEmpty()) {
                return processName
            }

            var reader: BufferedReader? = null

            try {
                val pid = Process.myPid()
                val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                val runningApps = activityManager.runningAppProcesses

                // First try the running process list
                var name: String? = null
                if (runningApps != null && runningApps.size > 0) {
                    for (info in runningApps) {
                        if (info != null && info.pid == pid) {
                            name = info.processName
                            break
                        }
                    }
                }

                // Fall back to /proc/{pid}/cmdline
                if (TextUtils.isEmpty(name)) {
                    val cmdlineFile = File("/proc/" + Process.myPid() + "/cmdline")
                    reader = BufferedReader(FileReader(cmdlineFile))
                    name = reader.readLine()
                }

                // Throws if both sources gave null. The exception is caught below, so the method
                // returns null and leaves processName empty.
                processName = name!!
                return name
            } catch (ignored: Exception) {
                return null
            } finally {
                try {
                    reader?.close()
                } catch (ignored: IOException) {
                }
            }
        }

        // Report a message to Crashlytics as a non-fatal, sampled by remote config
        @JvmStatic
        fun logNonFatal(message: String) {
            val e = RuntimeException(message)
            val manager = FirebaseRemoteConfigManager.getInstance()
            val ratio = manager.getLong(manager.defaults["non_fatal_report_ratio"] as Long, "non_fatal_report_ratio")
            if ((if (ratio <= 0L) 100L else ratio).toInt() > Random.nextInt(0, 100)) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }

        @Synchronized
        fun getDeviceVuid(): String {
            if (deviceVuid.length > 0) {
                return deviceVuid
            }
            val stored = PrefsUtil.get("prefDeviceVuid", "", String::class.java, PrefsUtil.getPrefs()) as String
            deviceVuid = stored
            if (stored.length == 0) {
                val generated: String
                synchronized(this) {
                    val value = (0..9).random(Random)
                    PrefsUtil.put("prefDeviceVuid", value.toString(), PrefsUtil.getPrefs())
                    generated = value.toString()
                }
                deviceVuid = generated
            }
            return deviceVuid
        }
    }

    /**
     * Set when onTrimMemory reports TRIM_MEMORY_UI_HIDDEN. Cleared by the next onActivityStarted,
     * so only the first activity start after going to the background sees it.
     */
    private var fromBackground = false

    /**
     * SyncService is created on first access to value. initCoroutine reads value to force creation
     * during startup.
     */
    val serviceLazy: Lazy<SyncService> = lazy { SyncService(this) }
    /**
     * Goes up in onActivityStarted and down in onActivityStopped for every activity except
     * SplashActivity, so it tracks started non-splash activities.
     */
    internal var activityCount = 0
    /**
     * Null until the end of onCreate. Before then, showAppOpenAd returns false without loading
     * anything.
     */
    private var appOpenManager: AppOpenManager? = null

    /**
     * Returns true only when an ad was actually shown. If the manager is already showing an ad or
     * has no ad available for this id, it requests a load and returns false. If an ad is available
     * but there is no current activity, it returns false and requests no load.
     */
    fun showAppOpenAd(
        rewardedAdCallback: AdManager.AdCallback2?,
        appOpenAdId: String
    ): Boolean {
        val manager = appOpenManager
        if (manager != null) {
            if (!manager.isShowingAd && manager.isAdAvailable(appOpenAdId)) {
                val callback = AppOpenAdCallback(manager, appOpenAdId, rewardedAdCallback)
                // The loaded entry is cast to AppOpenAdHolder. The callback is attached before
                // show so that it receives this showing's full-screen events.
                val appOpenAd = (manager.loadedAds[appOpenAdId] as AppOpenAdHolder).ad
                appOpenAd.setFullScreenContentCallback(callback)
                val activity = manager.currentActivity
                if (activity != null) {
                    appOpenAd.show(activity)
                    return true
                }
            } else {
                // Ad unit not available, load a new one
                manager.loadAd(null, appOpenAdId)
            }
        }
        return false
    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
        // For example, after going to the background, returning to a SplashAdBaseActivity 5
        // seconds after its last stop sets adCheckPending. Returning after 2 seconds does not. If
        // lastStopTime is 0 or less, the check is skipped.
        if (fromBackground && activity is SplashAdBaseActivity) {
            if (SplashAdBaseActivity.lastStopTime > 0L) {
                if (System.currentTimeMillis() - SplashAdBaseActivity.lastStopTime > 3000L) {
                    SplashAdBaseActivity.adCheckPending = true
                }
            }
        }
        fromBackground = false

        if (activity is PaintingTaskListActivity) {
            // This pairs with the timer cancel in onActivityStopped, so the login check runs only
            // while the list activity is started.
            activity.startLoginCheckSchedule()
        }

        if (activity is SplashActivity) {
            // splash not counting as activity
        } else {
            activityCount++
        }
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
        if (activity is PaintingTaskListActivity) {
            // Cancels the login check timer and purges it when the list activity stops. Both calls
            // are skipped if the timer is null.
            activity.logInCheckTimer?.cancel()
            activity.logInCheckTimer?.purge()
        }

        if (activity is SplashActivity) {
            // splash not counting as activity
        } else {
            activityCount--
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    /**
     * Clears Glide's memory cache. Any failure is reported with the same sampled non-fatal logic
     * as logNonFatal.
     */
    override fun onLowMemory() {
        super.onLowMemory()
        try {
            Glide.get(this).clearMemory()
        } catch (e: Exception) {
            val manager = FirebaseRemoteConfigManager.getInstance()
            val ratio = manager.getLong(manager.defaults["non_fatal_report_ratio"] as Long, "non_fatal_report_ratio")
            if ((if (ratio <= 0L) 100L else ratio).toInt() > Random.nextInt(0, 100)) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        // TRIM_MEMORY_UI_HIDDEN arrives when all of the app's UI has been hidden. It marks the
        // return path for onActivityStarted and uploads pending event reports.
        if (level == ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
            // on background
            fromBackground = true
            Analytics.Tracker.uploadEventReport(false)
        }
        try {
            // Glide receives every trim level, not only the background one.
            Glide.get(this).trimMemory(level)
        } catch (e: Exception) {
            val manager = FirebaseRemoteConfigManager.getInstance()
            val ratio = manager.getLong(manager.defaults["non_fatal_report_ratio"] as Long, "non_fatal_report_ratio")
            if ((if (ratio <= 0L) 100L else ratio).toInt() > Random.nextInt(0, 100)) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // MultiDex must be installed here, before onCreate and before any class from a secondary
        // dex file is loaded.
        MultiDex.install(this)
    }

    init {
        // Runs during construction, before attachBaseContext, so instance is set even for code
        // that runs before onCreate.
        instance = this
    }

    /**
     * Only quick setup runs synchronously here. The heavier work is posted to the main looper and
     * runs in initCoroutine after onCreate returns. That ordering is why appOpenManager already
     * exists when the coroutine starts.
     */
    override fun onCreate() {
        Logger.d("SafeDK|SafeDK: App> Lcom/norsalix/art/PaintingApplication;->onCreate()V")
        DexBridge.appClassOnCreateBefore(this)
        super.onCreate()
        PaintingApplication.packageName = packageName
        val applicationContext = applicationContext
        val processName = getProcessName(applicationContext)
        // Separate WebView data directories per process
        if (Build.VERSION.SDK_INT >= 28) {
            if (packageName != processName && processName != null) {
                try {
                    WebView.setDataDirectorySuffix(processName)
                } catch (e: Exception) {
                    val manager = FirebaseRemoteConfigManager.getInstance()
                    val ratio =
                        manager.getLong(manager.defaults["non_fatal_report_ratio"] as Long, "non_fatal_report_ratio")
                    if ((if (ratio <= 0L) 100L else ratio).toInt() > Random.nextInt(0, 100)) {
                        FirebaseCrashlytics.getInstance().recordException(e)
                    }
                }
            }
        }

        // setup variables and context holders
        instance = this
        appContext = applicationContext
        AppContextProvider.app = this
        val applicationContext1 = this.applicationContext
        AppContextHolder.contextRef = WeakReference(applicationContext1)
        // First install is detected by the version code preference, which initCoroutine later
        // writes as 49. A fresh install still reads 0 at this point.
        firstInstall = (PrefsUtil.get(
            "paint_app_version_code", 0, Int::class.javaObjectType, PrefsUtil.getPrefs()
        ) as Int) == 0
        if (firstInstall) {
            // Caching and storing the time here means getInstallTime2 never finds it missing on a
            // first install.
            installTime = System.currentTimeMillis()

            PrefsUtil.put("paint_app_install_time", installTime, PrefsUtil.getPrefs())
            PrefsUtil.put("paint_current_version_install_time", installTime, PrefsUtil.getPrefs())
            // On a first install with a premium pass, prefShowCompleteInLibrary is true only if
            // the remote string is exactly "on".
            if (AppFeatures.hasPremiumPass()) {
                val remoteConfig = FirebaseRemoteConfigManager.getInstance(this)
                val key = "show_complete_in_library"
                val show = remoteConfig.getString(key, remoteConfig.defaults[key] as String) == "on"
                PrefsUtil.put("prefShowCompleteInLibrary", show, PrefsUtil.getPrefs())
            }
        }

        // A notification sound URI is built only when the share sheet or auto-sync feature is
        // present. Otherwise the push config gets a null sound.
        val notificationMusicUri: Uri? =
            if (!AppFeatures.hasFunctionShareSheet() && !AppFeatures.hasFunctionAutoSync()) {
                null
            } else {
                Uri.parse("android.resource://" + packageName + "/raw/2131820552")
            }

        // Initializes the Smart Cross SDK
        SmartCross.init(applicationContext)
        val smartCrossConfig = SmartCross.getConfigInstance()

        smartCrossConfig.appKey = "YOUR_SMARTCROSS_APP_KEY"
        smartCrossConfig.appSecret = ""
        smartCrossConfig.smallIconRes = R.drawable.ic_notification
        ContextCompat.getColor(this, R.color.notification_icon_color)
        smartCrossConfig.buttonColor = ContextCompat.getColor(this, R.color.notification_button_color)
        smartCrossConfig.largeIconRes = R.mipmap.ic_launcher
        smartCrossConfig.mainActivityClass = SplashActivity::class.java
        smartCrossConfig.notificationActivityClass = SplashActivity::class.java

        smartCrossConfig.defaultBannerRes = listOf(
            R.drawable.push_default_banner_1,
            R.drawable.push_default_banner_2,
            R.drawable.push_default_banner_3,
            R.drawable.push_default_banner_4,
            R.drawable.push_default_banner_5,
            R.drawable.push_default_banner_6
        ).toIntArray()
        val title = getString(R.string.push_default_title)
        val subtitle = getString(R.string.push_default_subtitle)
        smartCrossConfig.defaultTitle = title
        smartCrossConfig.defaultSubtitle = subtitle

        // The configured notification ids are cleared first, so the list holds exactly these ids
        // afterward.
        val notificationIds = listOf(112, 115, 116).toIntArray()
        smartCrossConfig.notificationIds.clear()
        for (notificationId in notificationIds) {
            smartCrossConfig.notificationIds.add(notificationId)
        }
        smartCrossConfig.soundUri = notificationMusicUri

        AnalyticsBridge.INSTANCE.listener = ActivityUtils()

        val config = FirebaseRemoteConfigManager.getInstance(this)
        val key = "push_not_cover_test"
        // Offset is the epoch seconds modulo the seconds in 365 days (31,536,000). For example,
        // 1,000,000,000 seconds gives 22,384,000, which fits in an Int. The interval is set to one
        // day, 1440 minutes.
        if (config.getBoolean(key, config.defaults[key] as Boolean)) {
            // Offset derived from the current time within a 365-day cycle
            val seconds = System.currentTimeMillis() / 1000
            val unit = TimeUnit.DAYS
            val offset = seconds % unit.toSeconds(365L)
            val smartCrossConfig1 = SmartCross.getConfigInstance()
            smartCrossConfig1.timeOffset = offset.toInt()
            smartCrossConfig1.notCoverEnabled = true
            smartCrossConfig1.intervalMinutes = unit.toMinutes(1L).toInt()
        }

        // The static isScheduled flag limits rescheduling to once per process. Premium pass users
        // never schedule.
        if (!AppFeatures.hasPremiumPass() && !LocalPushJobService.isScheduled) {
            LocalPushJobService.isScheduled = true
            LocalPushJobService.reschedule(this)
        }

        // post defers the launch until onCreate has returned. Dispatchers.Main keeps initCoroutine
        // on the main thread, and the delay there suspends without blocking it.
        Handler(mainLooper).post {
            GlobalScope.launch(Dispatchers.Main) {
                initCoroutine(this@PaintingApplication)
            }
        }
        appOpenManager = AppOpenManager(this)

        // StartupTasks.run happens here on the fast path, or near the end of initCoroutine
        // otherwise, so exactly one of the two runs per launch.
        if (AppFeatures.isFastPath()) {
            StartupTasks.run(this.applicationContext)
        }
    }

    /**
     * Everything before delay(5000) runs in one stretch on the main thread. The retention and
     * event-debug part resumes on the main thread after the pause.
     */
    suspend fun initCoroutine(application: PaintingApplication) {
        val applicationContext = application.applicationContext
        val string: String = application.getString(R.string.facebook_app_id)
        val deferredAppLinkDataFetchHelper = DeferredAppLinkDataFetchHelper(application)
        // The deferred app link fetch is skipped when the facebook_app_id string resource is
        // blank.
        if (!string.isBlank()) {
            AppLinkData.fetchDeferredAppLinkData(
                applicationContext, DeferredAppLinkHandler(deferredAppLinkDataFetchHelper)
            )
        }
        if (!"YOUR_SMAATO_PUBLISHER_ID".isBlank()) {
            SmaatoSdk.init(application, "YOUR_SMAATO_PUBLISHER_ID")
        }
        val pOBApplicationInfo = POBApplicationInfo()
        try {
            val s1 = "https://play.google.com/store/apps/details?id=" + PaintingApplication.packageName
            // The store URL is built from the package name. On MalformedURLException the info
            // object is passed on without a URL.
            pOBApplicationInfo.setStoreURL(URL(s1))
        } catch (ignored: MalformedURLException) {
        }
        OpenWrapSDK.setApplicationInfo(pOBApplicationInfo)

        val applicationContext1 = application.applicationContext
        // Copies each persisted ad config string into adConfigMap, holding the map's lock for each
        // key. Keys with no stored string keep whatever the map already has.
        for (key in AdLoader.keys) {
            val map = AdLoader.adConfigMap
            synchronized(map) {
                val adInfo = ActivityUtils.getPrefString(applicationContext1, key)
                if (adInfo != null) {
                    map[key] = adInfo
                }
            }
        }

        val DEVICES_MAX_MEMORY_384 = arrayListOf(
            "HWDRA-MG",
            "HWBG2",
            "Multilaser_E",
            "Multilaser_E_Lite",
            "ML-JI22-M7SQC_Plus",
            "ML-JI07-M7S-LITE",
            "pettyl",
            "j4corelte",
            "tiare",
            "mmh6lm",
            "A7_WF",
            "fortuna3gdtv",
            "fortunalte",
            "titan_udstv"
        )

        // Build.DEVICE is compared case-insensitively. A match sets both low-end flags and stops
        // the scan.
        val DEVICE_ALWAYS_LOW_END = arrayListOf(
            "HWDRA-MG",
            "HWBG2",
            "pokerp",
            "pettyl",
            "ali",
            "ali_n",
            "fiji",
            "aljeter",
            "jeter",
            "aljeter_n",
            "channel",
            "albus",
            "potter",
            "potter_nt",
            "potter_n",
            "sanders",
            "sanders_n",
            "sanders_nt",
            "montana",
            "montana_n",
            "titan_udstv",
            "titan_umts",
            "titan_umtsds",
            "falcon_cdma",
            "falcon_umts",
            "falcon_umtsds",
            "addison",
            "ahannah",
            "hannah",
            "rhannah",
            "VLE5",
            "VLE5A",
            "tiare",
            "NE1",
            "Multilaser_E",
            "Multilaser_E_Lite",
            "ML-TI-MS40G",
            "j4corelte",
            "fortuna3g",
            "fortuna3gdtv",
            "fortunalte",
            "fortunave3g",
            "grandprimevelteltn",
            "grandprimeve3g",
            "grandprimeve3gdtv",
            "bali",
            "IRM_sprout",
            "blackjack",
            "B130DL",
            "B131DL",
            "Z6252",
            "Z6251",
            "AKT",
            "Apollo_8_4G_TMO",
            "austin",
            "ellis",
            "M0176_ND",
            "DKT",
            "SV55216",
            "Jupiter",
            "Bangkok_TF",
            "tonga",
            "Stratus_C7"
        )
        for (s in DEVICE_ALWAYS_LOW_END) {
            if (s.equals(Build.DEVICE, true)) {
                isLowEndByModel = true
                isLowEndDevice = true
                break
            }
        }

        // Check memory class; a model match on a 1G device skips the memory analytics
        run memoryCheck@{
            var currentMemInfoStr = ""
            try {
                val mTotalMemory = PaintingTaskView.getTotalMemory(application)
                // Max heap is converted from bytes to MB. The device is marked low-end only when
                // both this limit and the total memory limit are met.
                val mMaxMemory = Runtime.getRuntime().maxMemory() / 1024 / 1024

                if (mTotalMemory <= 770 && mMaxMemory <= 384L) {
                    isLowEndDevice = true
                }

                val am = application.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
                if (am != null) {
                    val mi = ActivityManager.MemoryInfo()
                    am.getMemoryInfo(mi)
                    // Converts bytes to GB. For example, 3,221,225,472 bytes gives 3.0, which
                    // falls in the "3G" bucket below. Anything under 1.5 marks the device low-end.
                    totalMemoryGb = mi.totalMem / 1024f / 1024f / 1024f

                    AppLogger.debug("PaintingApp", "totalMem $totalMemoryGb")
                    if (totalMemoryGb < 1.5) {
                        isLowEndDevice = true
                    }

                    // Force using low end data
                    if (PreferenceUtils.getDefaultPrefs().contains("prefForceLowDevice")) {
                        val applicationContext2 = application.applicationContext
                        isLowEndDevice =
                            PreferenceUtils.getBoolean(applicationContext2, "prefForceLowDevice", false)
                    }
                    if (totalMemoryGb <= 1.0f && !isLowEndByModel) {
                        for (s in DEVICES_MAX_MEMORY_384) {
                            if (s.equals(Build.DEVICE, true)) {
                                isLowEndByModel = true
                                return@memoryCheck
                            }
                        }
                    }

                    // memory info on analytic log
                    if (totalMemoryGb <= 1.0f) {
                        currentMemInfoStr = "1G"
                    } else if (totalMemoryGb.toDouble() <= 1.5) {
                        currentMemInfoStr = "1_5G"
                    } else if (totalMemoryGb <= 2.0f) {
                        currentMemInfoStr = "2G"
                    } else if (totalMemoryGb.toDouble() <= 2.5) {
                        currentMemInfoStr = "2_5G"
                    } else if (totalMemoryGb <= 3.0f) {
                        currentMemInfoStr = "3G"
                    } else if (totalMemoryGb.toDouble() <= 3.5) {
                        currentMemInfoStr = "3_5G"
                    } else if (totalMemoryGb < 4.0f) {
                        currentMemInfoStr = "4G"
                    } else if (totalMemoryGb <= 5.0f) {
                        currentMemInfoStr = "5G"
                    } else {
                        currentMemInfoStr = "BigThan5G"
                    }
                } else {
                    currentMemInfoStr = "NaN"
                }
            } catch (e: Exception) {
                val manager = FirebaseRemoteConfigManager.getInstance()
                val ratio =
                    manager.getLong(manager.defaults["non_fatal_report_ratio"] as Long, "non_fatal_report_ratio")
                if ((if (ratio <= 0L) 100L else ratio).toInt() > Random.nextInt(0, 100)) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
                // After an exception the bucket becomes "NaN", and the analytics below still run
                // because they sit outside the try.
                currentMemInfoStr = "NaN"
            }
            // The bucket is sent both as a user property and as an event named "Mem_" plus the
            // bucket.
            FirebaseAnalytics.getInstance(application).setUserProperty("totalMemory", currentMemInfoStr)
            FirebaseAnalytics.getInstance(application).logEvent("Mem_" + currentMemInfoStr, null)
        }

        val resources = application.resources
        if (resources != null) {
            resources.getString(com.pubmatic.sdk.omsdk.R.string.app_name)
        }

        if (FeatureFlags.showAdIdToast) {
            DebugSettings.showAdId = true
            AppFlags.showAdId = true
        }
        AppFlags.adEnabled = FeatureFlags.ad_enable
        if (!AppFlags.adEnabled) {
            AdManager.instance.disableAds()
        }

        AppFlags.onPaidEventListener = RevenueListeners.paidEventListener as OnPaidEventListener

        if (!initialized) {
            AdSdkInitializer.init(application.applicationContext)
        }
        AdController.contextProvider = AdContextProvider(application)
        // This must come after the memory check so the ad controller gets the final low-end value.
        AdController.isLowEndDevice = isLowEndDevice

        // The AppLovin privacy flags are set before initializeSdk. All AppLovin and Amazon setup
        // is skipped for model-matched low-end devices.
        if (!isLowEndByModel) {
            try {
                AppLovinPrivacySettings.setHasUserConsent(true, application)
            } catch (e: NullPointerException) {
                e.printStackTrace()
                val manager = FirebaseRemoteConfigManager.getInstance()
                val ratio =
                    manager.getLong(manager.defaults["non_fatal_report_ratio"] as Long, "non_fatal_report_ratio")
                if ((if (ratio <= 0L) 100L else ratio).toInt() > Random.nextInt(0, 100)) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }
            try {
                AppLovinPrivacySettings.setIsAgeRestrictedUser(false, application)
            } catch (e: NullPointerException) {
                e.printStackTrace()
                val manager = FirebaseRemoteConfigManager.getInstance()
                val ratio =
                    manager.getLong(manager.defaults["non_fatal_report_ratio"] as Long, "non_fatal_report_ratio")
                if ((if (ratio <= 0L) 100L else ratio).toInt() > Random.nextInt(0, 100)) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }
            AppLovinSdk.initializeSdk(application)
            AdRegistration.getInstance(
                "YOUR_AMAZON_APP_KEY",
                application
            )
            AdRegistration.setAdNetworkInfo(DTBAdNetworkInfo(DTBAdNetwork.MAX))
            AdRegistration.setMRAIDSupportedVersions(arrayOf("1.0", "2.0", "3.0"))
            AdRegistration.setMRAIDPolicy(MRAIDPolicy.CUSTOM)
        }

        IabRepository.factory.getInstance(application.applicationContext)
            .startDataSourceConnections()

        // Reads the same preference onCreate used for firstInstall. If the stored value is below
        // 49, 49 is written. For example, a stored 45 becomes 49, sets upgraded and refreshes the
        // current version install time. A stored 0 becomes 49 with upgraded false.
        val currentVersionCode = PrefsUtil.get(
            "paint_app_version_code", 0, Int::class.javaObjectType, PrefsUtil.getPrefs()
        ) as Int

        if (49 > currentVersionCode) {
            PrefsUtil.put("paint_app_version_code", 49, PrefsUtil.getPrefs())
            upgraded = currentVersionCode != 0
            if (upgraded) {
                Log.i("PaintingApp", "onUpgrade")

                val analytics = FirebaseAnalytics.getInstance(application)
                // "US" stays the fallback only if reading the default locale throws.
                var deviceCountry = "US"
                try {
                    deviceCountry = Locale.getDefault().country
                } catch (ignored: Exception) {
                }
                analytics.setUserProperty("country", deviceCountry)

                // A stored skin preference is dropped on upgrade when skins are disabled.
                if (!FeatureFlags.skinEnabled && PreferenceUtils.contains(application, "prefSkin")) {
                    PreferenceUtils.remove(application, "prefSkin")
                }

                val time = System.currentTimeMillis()
                PrefsUtil.put("paint_current_version_install_time", time, PrefsUtil.getPrefs())
            }
        }
        // Runs once per install, because the version code written above makes firstInstall false
        // on the next launch.
        if (firstInstall) {
            Log.i("PaintingApp", "onFirstOpen")

            PreferenceUtils.putBooleanPref("prefShowCompleteInLibraryDoAbTest", true)
            PreferenceUtils.putBooleanPref("prefAnimEffectThumbnail", FeatureFlags.paintAnimEffect)

            // Low memory mode resets three guide flags and starts a preference upload. Reader mode
            // resets only the paint guide flag.
            if (AppFeatures.isLowMemoryMode()) {
                PreferenceUtils.putBoolean(application, "prefStartPaintGuideShown", false)
                PreferenceUtils.putBoolean(application, "prefPaintGuideShown", false)
                PreferenceUtils.putBoolean(application, "prefHintGuideShown", false)
                SyncManager.checkAndUploadData(application, "type_shared_preference")
            } else if (AppFeatures.isReaderMode()) {
                PreferenceUtils.putBoolean(application, "prefPaintGuideShown", false)
            }

            HalloweenPromotionActivity.halloweenPromoShown = true

            val analytics = FirebaseAnalytics.getInstance(application)
            var deviceCountry = "US"
            try {
                deviceCountry = Locale.getDefault().country
            } catch (ignored: Exception) {
            }
            analytics.setUserProperty("country", deviceCountry)

            // This timestamp is what the retention check after the delay measures against.
            PreferenceUtils.putLong(application, "prefInstallTimestampMillis", System.currentTimeMillis())
            PreferenceUtils.putInt(application, 3, "prefHighlightAreaPattern")
            PreferenceUtils.putBoolean(application, "prefFinishedVibration", FeatureFlags.vibrateDefaultValue)
            PreferenceUtils.putBoolean(application, "prefReportedAccumulateMaxRevenue", false)
        }

        EventReporter.appContext = application.applicationContext
        // Users are marked "old" once at least one full day has passed since install.
        if (getDaysSinceInstall() > 0) {
            EventReporter.newUserType = "old"
        }
        val pendingReport = EventReporter.pendingReport
        pendingReport.packageName = application.packageName
        var deviceCountry = "US"
        try {
            deviceCountry = Locale.getDefault().country
        } catch (ignored: Exception) {
        }
        pendingReport.country = deviceCountry
        pendingReport.version = 49
        val preferences = application.applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
        EventReporter.uploadEnabled = preferences.getBoolean("prefEventReportToServer", false)
        // EventReportActivity is enabled only when the "prefEventReportToServer" flag in
        // "misc_prefs" is on. DONT_KILL_APP keeps the running process alive through the component
        // change.
        val componentName = ComponentName(application, EventReportActivity::class.java)
        val state =
            if (EventReporter.uploadEnabled) PackageManager.COMPONENT_ENABLED_STATE_ENABLED else PackageManager.COMPONENT_ENABLED_STATE_DISABLED
        application.packageManager
            .setComponentEnabledSetting(componentName, state, PackageManager.DONT_KILL_APP)
        pendingReport.uid = DeviceUtils.getUID(application)

        // migration for hint count
        for (key in AdHintTracker.legacyKeys) {
            val oldValue = AdHintTracker.mapKey(key)
            if (oldValue != null) {
                PreferenceUtils.putIntPref(0, oldValue)
            }
        }

        if (!AppFeatures.isFastPath()) {
            StartupTasks.run(application.applicationContext)
        }
        val preferences2 = application.applicationContext.applicationContext
            .getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
        // This debug preference can turn on ad id display even when FeatureFlags.showAdIdToast is
        // off.
        if (preferences2.getBoolean("prefShowAdId", false)) {
            DebugSettings.showAdId = true
            AppFlags.showAdId = true
        }

        // Country from the network, falling back to the default locale
        val telephonyManager = application.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
        var country = ""
        try {
            country = telephonyManager!!.networkCountryIso
        } catch (ignored: Exception) {
        }
        if (TextUtils.isEmpty(country)) {
            country = "US"
            try {
                country = Locale.getDefault().country
            } catch (ignored: Exception) {
            }
        }
        // Uppercasing with Locale.ROOT turns "us" into "US" on any device locale, so the lookup in
        // countryList is not affected by locale-specific case rules.
        val upperCountry = country.uppercase(Locale.ROOT)
        CountryConfigFetcher.isCountryMatched = CountryConfigFetcher.countryList.contains(upperCountry)
        // The loader runs on the IO scheduler and its result is delivered on the main thread to an
        // observer given the same country code.
        Single.fromCallable(CountryConfigLoader())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CountryConfigObserver(upperCountry))

        // Registering here means lifecycle callbacks only begin once this point of the coroutine
        // is reached.
        application.registerActivityLifecycleCallbacks(application)
        // Reading value forces SyncService to be constructed now rather than on first use
        // elsewhere.
        application.serviceLazy.value
        BackgroundInitializer.start()
        GlobalHandlers.handler = HandlerAdapter(DefaultHandler)

        delay(5000L)

        val installTimestamp = PreferenceUtils.getLong(application, "prefInstallTimestampMillis")
        // Whole hours since the first-open timestamp. The retention event fires only in the window
        // from 24 up to 48 hours; for example, at 30 hours it logs, and at 50 hours it does not.
        val hoursSinceInstall = (System.currentTimeMillis() - installTimestamp) / 3600000
        if (24L <= hoursSinceInstall && hoursSinceInstall < 48L) {
            RetentionEvents.log(36)
        }
        VipCouponList.init()
        RevenueListeners.addRevenue(0.0f)
        if (FeatureFlags.enableEvent) {
            // The debug event keys are applied only when events are enabled. A missing card key
            // becomes an empty string.
            val cardEventKey = PreferenceUtils.getString(application, "prefDebugCardEvent")
            EventItem.debuggingCardEventKey = cardEventKey ?: ""
            EventItem.debuggingAllPuzzleEvent =
                PreferenceUtils.getBoolean(application, "prefDebugAllPuzzleEvent", false)
        }
    }

}
