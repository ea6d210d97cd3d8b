/*
 * Runs startup work for the app and shows a timed splash screen. It then either hands off to
 * ShowFullScreenAdActivity or routes to PaintingTaskListActivity. onCreate does the one-time
 * launch setup: widget-click routing, refreshing the blocked-resource list, saving the launch
 * timestamp, billing observers and an optional deep-link client. onStart handles a "bonus"
 * deep-link parameter and starts SplashCountdown, which onStop cancels and onActivityResult
 * restarts. Once the minimum show time has passed, the countdown checks ad readiness on each tick,
 * and it decides for the last time in onFinish. It then calls launchFullScreenAd or
 * navigateToMain, and both finish this activity.
 */
package com.norsalix.art.activity

import android.appwidget.AppWidgetManager
import com.ixvonix.lib.AdController4
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.view.MotionEvent
import android.view.View
import android.view.animation.AlphaAnimation
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.applovin.sdk.AppLovinMediationProvider
import com.applovin.sdk.AppLovinSdk
import com.bluelinelabs.logansquare.LoganSquare
import com.coloring.book.paint.by.number.sing2.R
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.ixvonix.lib.AdLoader
import com.ixvonix.lib.AdManager2
import com.ixvonix.lib.AdTicketObserver
import com.ixvonix.lib.AdTicketViewModelFactory
import com.ixvonix.lib.Analytics
import com.ixvonix.lib.AppLog
import com.ixvonix.lib.BaseActivity
import com.ixvonix.lib.BillingViewModel
import com.ixvonix.lib.BlockResManager
import com.ixvonix.lib.BundleFactory
import com.ixvonix.lib.CallableSingle
import com.ixvonix.lib.ChristmasPromotionConfig
import com.ixvonix.lib.SyncManager
import com.ixvonix.lib.DeepLinkCallback
import com.ixvonix.lib.DeepLinkClient
import com.ixvonix.lib.DeepLinkConfig
import com.ixvonix.lib.DeepLinkPackageObserver
import com.ixvonix.lib.DeepLinkResumeTask
import com.ixvonix.lib.DeepLinkSdk
import com.ixvonix.lib.ErrorReporter
import com.ixvonix.lib.EventTracker
import com.ixvonix.lib.FeatureFlags
import com.ixvonix.lib.FeatureFlags2
import com.ixvonix.lib.InProgressPackageTask
import com.ixvonix.lib.LocalTaskScanner
import com.ixvonix.lib.LowMemoryHandler
import com.ixvonix.lib.SchedulerMain
import io.reactivex.internal.operators.single.SingleObserveOn
import com.ixvonix.lib.EasterRepository
import com.ixvonix.lib.PaintingTaskRepository
import com.ixvonix.lib.PrefUtils
import com.ixvonix.lib.SplashAdBaseActivity
import com.ixvonix.lib.SplashAdBaseActivity.SplashAdHelper
import com.ixvonix.lib.SplashViewHolder
import com.ixvonix.lib.SubDataObserver
import com.ixvonix.lib.TaskListViewModel
import com.ixvonix.lib.TicketViewModel
import com.ixvonix.lib.WidgetTaskListObserver
import com.ixvonix.lib.ComputationScheduler
import com.norsalix.art.PaintingApplication
import com.norsalix.art.activity.fragment.PaintingTaskListFragment
import com.norsalix.art.request.RequestManager
import com.norsalix.art.utils.FirebaseRemoteConfigManager
import com.norsalix.art.widget.WidgetDataInfo
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils
import com.safedk.android.analytics.brandsafety.DetectTouchUtils
import com.safedk.android.utils.Logger
import java.io.IOException
import kotlin.random.Random

class SplashActivity : BaseActivity() {

    /**
     * Holds the splash container view. onDestroy clears it and sets it back to null.
     */
    private var containerHolder: SplashViewHolder? = null

    lateinit var mBillingViewModel: BillingViewModel
    private lateinit var secondaryViewModel: TicketViewModel
    private val taskListViewModel: TaskListViewModel by viewModels()

    /**
     * Null while no countdown is running. Each startSplashCountdown call replaces it, and onStop
     * cancels it.
     */
    private var timer: SplashCountdown? = null
    internal var hasShownAd = false
    internal var hasFinishedSplash = false
    /**
     * Holds the "widget_id" extra, or INVALID_APPWIDGET_ID when the extra is absent.
     * navigateToMain reads it again to decide which widget extras to forward.
     */
    private var widgetId = 0
    /**
     * Set to true only for a widget launch while smart routing is on. In that case navigateToMain
     * skips the Halloween promotion branch.
     */
    private var skipHalloween = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // If the application already reports one or more running activities, the splash is skipped
        // and the user is routed straight on. An application that is not a PaintingApplication
        // counts as zero.
        if (((application as? PaintingApplication)?.activityCount ?: 0) > 0) {
            navigateToMain()
            return
        }

        // The fade-in from fully transparent to opaque runs only in ghost mode. Its length comes
        // from an integer resource, converted to milliseconds for AlphaAnimation.
        if (FeatureFlags2.ghostMode.value as Boolean) {
            val alphaAnimation = AlphaAnimation(0.0f, 1.0f)

            alphaAnimation.duration = resources.getInteger(R.integer.splash_animation_duration).toLong()

            findViewById<View>(android.R.id.content)?.startAnimation(alphaAnimation)
        }

        widgetId = intent.getIntExtra("widget_id", AppWidgetManager.INVALID_APPWIDGET_ID)
        // Widget launch: the stored widget data is searched for the clicked widget's id, and a
        // task-list observer is set up for that entry.
        if (widgetId != AppWidgetManager.INVALID_APPWIDGET_ID && FeatureFlags2.isSmartRouting()) {
            skipHalloween = true
            val targetWidgetId = widgetId
            Analytics.Tracker.reportSimpleEvent("widget_homepage_NewPics_onClick")
            try {
                val sharedPreferences =
                    applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
                // The JSON list is read from misc_prefs. A parse failure lands in the catch block,
                // which logs it and records it to Crashlytics, and the rest of onCreate still
                // runs.
                val localWidgetList = LoganSquare.parseList(
                    sharedPreferences.getString("prefWidgetTaskData", ""),
                    WidgetDataInfo::class.java
                )
                // Only the first stored entry whose id equals the widget id is used. With no
                // match, nothing is observed.
                val task = localWidgetList.firstOrNull { it.id == targetWidgetId }
                if (task != null) {
                    // Creates the view model before the task list is requested
                    taskListViewModel
                    // The first argument is chosen by the layout flags, and it is empty when
                    // neither flag is set. The observer is tied to this activity's lifecycle, so
                    // WidgetTaskListObserver stops receiving updates once the activity is
                    // destroyed.
                    PaintingTaskRepository.taskListLiveData(
                        if (FeatureFlags2.isLegacyLayout()) "2AaH_4GwWl"
                        else if (FeatureFlags2.isLocaleSwitch()) "zg22DhZgr0"
                        else "",
                        false,
                        false,
                        false,
                        ""
                    ).observe(this, Observer(WidgetTaskListObserver(this, task)))
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
                FirebaseCrashlytics.getInstance().recordException(ex)
            }
        }

        (application as? PaintingApplication)?.apply {
            // Inside this apply block, this refers to the application, so BlockResManager is built
            // with the application and not with the activity.
            if (FeatureFlags2.isLowMemoryMode())
                LowMemoryHandler(PaintingApplication.promotionList)

            if (FeatureFlags.enableEvent) PaintingTaskRepository.eventCache()

            if (FeatureFlags.enableEaster) EasterRepository.easterEventInfo

            AppLog.info("BlockResManager", "refreshBlockedList")
            val sharedPreferences =
                applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
            // The blocked set saved in misc_prefs is merged in first, so the in-memory set is
            // filled before the asynchronous getDelResource request returns to BlockResManager.
            BlockResManager.blockedResSet.addAll(
                HashSet(PrefUtils.getStringSet(sharedPreferences, "prefBlockedResSet"))
            )
            RequestManager.getCommonApi().getDelResource().enqueue(BlockResManager(this))
        }

        setContentView(R.layout.activity_splash)

        // The non-null assertion on the next line holds because the holder is created here, just
        // before it.
        containerHolder = SplashViewHolder(4)

        containerHolder!!.allContainer = findViewById(R.id.v_splash_layout)

        val curTimeMillis = System.currentTimeMillis()
        // Below API 26 the launch timestamp is written through EventTracker. From API 26 on it
        // goes directly into the misc_prefs SharedPreferences with an asynchronous apply.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            EventTracker.putLong("prefAppLastLaunchTimestamp", curTimeMillis)
        } else {
            val sharedPreferences = applicationContext.getSharedPreferences(
                "misc_prefs",
                Context.MODE_PRIVATE
            )
            sharedPreferences.edit()
                .putLong("prefAppLastLaunchTimestamp", curTimeMillis).apply()
        }

        SyncManager.checkAndUploadDataWithDialog(this, "type_shared_preference")

        LocalTaskScanner.scan(
            this,
            null
        )

        // BillingViewModel uses the default factory. TicketViewModel is created through
        // AdTicketViewModelFactory so it receives the application and a 0 argument.
        mBillingViewModel = ViewModelProvider(this).get(BillingViewModel::class.java)
        secondaryViewModel =
            ViewModelProvider(
                this, AdTicketViewModelFactory(
                    application,
                    0
                )
            )
                .get(
                    TicketViewModel::class.java
                )
        // Both observers are registered with this activity as lifecycle owner. They only receive
        // values while the activity is at least started, and they are removed when it is
        // destroyed.
        mBillingViewModel.adTicketLiveData.observe(
            this,
            Observer(AdTicketObserver(this))
        )
        mBillingViewModel.subDataLiveData.observe(
            this,
            Observer(SubDataObserver(this))
        )

        // The deep-link config takes the app id, a callback and a timeout of 10. When an intent
        // exists, it also takes the intent's data URI. isViewAction is set only when that data is
        // non-null and the action is ACTION_VIEW.
        if (FeatureFlags.enableDeepLinkSdk) {
            val config = DeepLinkConfig()
            config.appId = getString(R.string.facebook_app_id)
            val launchIntent = intent
            val callback = DeepLinkCallback(this, 13)
            if (config.options == null) {
                config.options = DeepLinkConfig.Options()
            }
            config.callback = callback
            config.timeout = 10L
            if (launchIntent != null) {
                config.data = launchIntent.data
                if (config.data != null && Intent.ACTION_VIEW == launchIntent.action) {
                    config.isViewAction = true
                }
            }
            try {
                // isReinitialized records whether a client existed before it is replaced. After an
                // IOException the client is cleared. After a RuntimeException, handleError runs
                // and the client stays as it was when the exception was thrown.
                DeepLinkSdk.isReinitialized = DeepLinkSdk.client != null
                val client = DeepLinkClient.create(this, config)
                DeepLinkSdk.client = client
                // A pending deep link of an earlier client is delivered again
                if (DeepLinkSdk.isReinitialized && client.session.pendingData != null) {
                    client.dispatcher.handler().post(DeepLinkResumeTask(client))
                }
                DeepLinkSdk.context = applicationContext
                DeepLinkSdk.logLevel = config.logLevel
            } catch (e: IOException) {
                ErrorReporter.report(e)
                DeepLinkSdk.client = null
            } catch (e: RuntimeException) {
                DeepLinkSdk.handleError(e)
                ErrorReporter.report(e)
            }
        }
    }

    /**
     * Only super is called. getIntent() is not updated, so onStart and navigateToMain keep reading
     * the original launch intent.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
    }

    override fun onStart() {
        super.onStart()

        // Runs only when the intent carries a data string. The "bonus" query parameter decides
        // between the package deep link and the invalid-link report.
        intent?.dataString?.let {
            val parse = Uri.parse(it)
            val bonus = parse.getQueryParameter("bonus")

            if (bonus != null) {
                // Before switching to the deep-linked package, the disposable default task-list
                // key is reset to an empty string: through EventTracker below API 26, and directly
                // in misc_prefs otherwise.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    EventTracker.putString(
                        "misc_prefs",
                        "prefDisposableDefaultTaskListKey",
                        ""
                    )
                } else {
                    val sharedPreferences = applicationContext.getSharedPreferences(
                        "misc_prefs",
                        Context.MODE_PRIVATE
                    )
                    sharedPreferences.edit().putString(
                        "prefDisposableDefaultTaskListKey",
                        ""
                    ).apply()
                }

                // The static flags tell PaintingTaskListFragment that the app was opened by a deep
                // link and which package was requested.
                PaintingTaskListFragment.isDeepLinkLaunch = true
                PaintingTaskListFragment.deepLinkLaunchPackageId = bonus

                // InProgressPackageTask runs on the background computation scheduler, and its
                // result is delivered to DeepLinkPackageObserver on the main scheduler.
                SingleObserveOn(
                    CallableSingle(InProgressPackageTask(bonus)).runOn(ComputationScheduler.background),
                    SchedulerMain.get()
                ).subscribe(DeepLinkPackageObserver(bonus))
            } else {
                val ex = java.lang.Exception("DeepLink invalid : $parse")

                val configManager = FirebaseRemoteConfigManager.getInstance()
                val reportRatio = configManager.getLong(
                    configManager.defaultValues["non_fatal_report_ratio"] as Long,
                    "non_fatal_report_ratio"
                )
                // Invalid links are recorded at a sampled rate. With a ratio of 25, an exception
                // is recorded only when Random.nextInt(0, 100) returns 0 to 24, about a quarter of
                // the time. A ratio of 0 or below becomes 100, so the exception is always
                // recorded.
                if ((if (reportRatio <= 0L) 100L else reportRatio).toInt() > Random.nextInt(0, 100)) {
                    FirebaseCrashlytics.getInstance().recordException(ex)
                }
                AppLog.warn("DeepLink", "DeepLink invalid : $parse")
            }
        }

        // The countdown starts on every onStart. Coming back after onStop therefore restarts the
        // full splash time.
        startSplashCountdown()
    }

    override fun onDestroy() {
        containerHolder?.let {
            // The background and child views are released before the holder is dropped.
            it.allContainer.setBackgroundResource(0)
            it.allContainer.removeAllViews()
        }
        containerHolder = null

        super.onDestroy()
    }

    override fun onStop() {
        super.onStop()
        // Cancelling here means no ad launch or navigation fires while the activity is stopped.
        // onStart creates a new timer.
        timer?.cancel()
        timer = null
    }

    override fun onBackPressed() {
        // do nothing
    }

    override fun dispatchTouchEvent(me: MotionEvent?): Boolean {
        // Every touch is passed to DetectTouchUtils with the "bolts" tag before normal dispatch.
        DetectTouchUtils.activityOnTouch("bolts", me)
        return super.dispatchTouchEvent(me)
    }

    internal fun shouldShowAd(): Boolean {
        // An ad is allowed only when SplashAdHelper permits it and neither promotion would show.
        // The Christmas condition is the same as showSplashOffer in navigateToMain, so the ad
        // never competes with a promotion screen.
        return SplashAdHelper.shouldShowSplashAd(this, false)
                && !(FeatureFlags.showSplashStore && ChristmasPromotionConfig.isActive &&
                applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
                    .getLong("prefLastChristmasPromotionTimestamp", 0L) <= 0L)
                && !HalloweenPromotionActivity.PromotionLaunchCheck.shouldShowPromotion(this)
    }

    /**
     * Counts down total milliseconds in 100 ms ticks. showTime is the elapsed time before ads or
     * navigation may cut the splash short.
     */
    private inner class SplashCountdown(
        private val total: Long,
        private val activity: SplashActivity,
        private val showTime: Long
    ) :
        CountDownTimer(total, 100) {

        /**
         * This is the last decision point. The MAX path checks AdController4.isAdReady and the
         * other path checks AdLoader.hasLoadedAd. If no ad qualifies, the app routes to the main
         * screen.
         */
        override fun onFinish() {
            val containerHolder = containerHolder

            if (activity.shouldShowAd()) {
                val ticketChuck = !activity.isMaxInsAdEnabled()
                if (!ticketChuck && AdController4.isAdReady("continue") || ticketChuck && AdLoader.hasLoadedAd(
                        activity,
                        SplashAdHelper.getAdLocations()
                    )
                ) {
                    launchFullScreenAd(activity)
                    return
                }
            }

            activity.navigateToMain()
        }

        override fun onTick(millisUntilFinished: Long) {
            val containerHolder = containerHolder

            val per = millisUntilFinished * 100 / total

            // With total 6000 and showTime 4000, this branch runs once 2000 ms or less remain,
            // that is, from about 4 s after the countdown started.
            if (millisUntilFinished <= total - showTime) {
                if (activity.shouldShowAd()) {
                    val ticketChuck = !activity.isMaxInsAdEnabled()
                    if ((!ticketChuck && AdManager2.isAdReady(
                            "continue"
                        )) || ticketChuck && AdLoader.canShowAd(
                            activity,
                            SplashAdHelper.getAdLocations()
                        )
                    ) {
                        launchFullScreenAd(activity)
                        cancel()
                    }
                }

                // When ads are not allowed, the splash ends as soon as the minimum show time has
                // passed instead of waiting for onFinish.
                if (!activity.shouldShowAd()) {
                    activity.navigateToMain()
                    cancel()
                }
            }
        }
    }

    private fun startSplashCountdown() {
        // AppLovin initialization is skipped on models marked low-end.
        if (!PaintingApplication.isLowEndByModel) AppLovinSdk.getInstance(
            applicationContext
        )
            .run {
                mediationProvider = AppLovinMediationProvider.MAX
                // Nothing waits for the SDK: the init listener does nothing.
                initializeSdk { }
            }
        // The ad is loaded before the timer starts so it has the whole splash period to become
        // ready. The MAX type uses AdManager2 at "continue", and the other type uses AdLoader at
        // "splash".
        if (shouldShowAd())
            if (isMaxInsAdEnabled())
                AdManager2.loadInterstitialAd(this, "continue")
            else
                AdLoader.loadAd(this, "splash", SplashAdHelper.getAdLocations(), false)

        val splashEndTime = FirebaseRemoteConfigManager.getInstance().let {
            it.getLong(it.defaultValues["splash_end_time"] as Long, "splash_end_time")
        }.let {
            // Values of 0 or below fall back to 6. Values under 100 are treated as seconds: 8
            // becomes 8000 ms, while 3000 stays 3000 ms.
            val le = if (it <= 0) 6L else it
            if (le < 100) le * 1000L else le
        }

        val splashShowTime = FirebaseRemoteConfigManager.getInstance().let {
            it.getLong(it.defaultValues["splash_show_time"] as Long, "splash_show_time")
        }.let { sst ->
            val splashShowTime = if (sst <= 0) 4L else sst
            if (splashShowTime < 100) splashShowTime * 1000L else splashShowTime
        }.let {
            if (it > splashEndTime) splashEndTime else it
        }

        timer = SplashCountdown(
            total = splashEndTime,
            activity = this,
            showTime = splashShowTime
        ).apply { start() }
    }

    internal fun navigateToMain() {
        // Routing order: an end-and-finish request simply finishes, then the Halloween promotion,
        // then the Christmas splash offer, and otherwise the task list with local-push handling.
        if (intent.hasExtra("key_end_and_finish")) {
            finish()
            return
        }

        val taskId = intent.getStringExtra("task_id") ?: "invalid_id"
        // The promotion intent copies all launch extras and adds key_show_promotion. A widget
        // launch with smart routing bypasses this branch.
        val launchIntent = if (HalloweenPromotionActivity.PromotionLaunchCheck.shouldShowPromotion(this)
            && !skipHalloween
        ) // show halloween promotion
            Intent(this, PaintingTaskListActivity::class.java).apply {
                putExtra("key_show_promotion", true)
            }.putExtras(
                this.intent
            )
        else {
            // The offer shows when the feature flag is on, the promotion config is active and no
            // promotion timestamp has been stored, since the read falls back to 0.
            val showSplashOffer =
                FeatureFlags.showSplashStore && ChristmasPromotionConfig.isActive &&
                        applicationContext.getSharedPreferences("misc_prefs", MODE_PRIVATE).getLong(
                            "prefLastChristmasPromotionTimestamp",
                            0L
                        ) <= 0

            // This branch starts its own activity and returns early, so launchIntent is never
            // reached on this path.
            if (showSplashOffer) {
                Intent(this, PaintingTaskListActivity::class.java).apply {
                    putExtra("key_show_promotion", true)
                }.putExtras(this.intent).apply {
                    if (widgetId != AppWidgetManager.INVALID_APPWIDGET_ID && FeatureFlags2.isSmartRouting()) {
                        putExtra("widget_id", widgetId)
                        putExtra("task_id", taskId)
                        putExtra("key_move_to_page", 0)
                    }
                }.let {
                    startActivitySafely(this, it)
                }
                finish()
                return
            }

            if (intent.hasExtra("EXTRA_LOCAL_PUSH_INFO")) {
                // The extra holds space-separated tokens, message id first and push type second.
                // For "m1 PushTypeInactive3Days", msgID is "m1" and pushTarget is "3day". The
                // extra is removed so the later putExtras does not forward it.
                val extraLocalPush = intent.getStringExtra("EXTRA_LOCAL_PUSH_INFO")!!
                val pushEvent = extraLocalPush.split(" ").toTypedArray()
                intent.removeExtra("EXTRA_LOCAL_PUSH_INFO")
                val msgID = pushEvent[0]
                val pushType = pushEvent[1]

                var pushTarget = ""
                val string = FirebaseRemoteConfigManager.forContext(this)
                    .getTargetValue()
                if (pushType == "PushTypeAllUser") {
                    pushTarget = "all"
                    // The targetType and targetValue extras are added to this activity's intent.
                    // The putExtras call below then carries them to PaintingTaskListActivity.
                    intent.putExtra(
                        "targetType",
                        70
                    )
                    intent.putExtra("targetValue", string)
                } else if (pushType == "PushTypeInactive3Days") {
                    pushTarget = "3day"
                    intent.putExtra(
                        "targetType",
                        70
                    )
                    intent.putExtra("targetValue", string)
                } else if (pushType == "PushTypeInactive5Days") {
                    pushTarget = "5day"
                    intent.putExtra(
                        "targetType",
                        70
                    )
                    intent.putExtra("targetValue", string)
                } else if (pushType == "PushTypeInProgress") {
                    intent.putExtra(
                        "targetType",
                        99999
                    )
                }
                AppLog.info("LocalPushJobService", "click $msgID")
                // In-progress pushes report a simple event. Every other type reports the message
                // id and push target, and the target stays empty for unrecognized types.
                if (pushType == "PushTypeInProgress") {
                    Analytics.Tracker.reportSimpleEvent("InProgress_AutoPush_onClick")
                } else {
                    Analytics.Tracker.reportEvent(
                        BundleFactory.of(
                            "type",
                            msgID,
                            "user",
                            pushTarget
                        ), "LocalPush_onClick"
                    )
                }
            }
            // The pending ad check is cleared just before the normal hand-off to the task list.
            SplashAdBaseActivity.adCheckPending = false
            Intent(this, PaintingTaskListActivity::class.java).putExtras(this.intent)
                .apply {
                    // Widget launches with smart routing forward the widget id, the task id (or
                    // "invalid_id") and page 0. The promotion-offer branch does the same.
                    if (widgetId != AppWidgetManager.INVALID_APPWIDGET_ID && FeatureFlags2.isSmartRouting()) {
                        putExtra("widget_id", widgetId)
                        putExtra("task_id", taskId)
                        putExtra("key_move_to_page", 0)
                    }
                }
        }
        startActivitySafely(this, launchIntent)
        finish()
    }

    private fun launchFullScreenAd(activity: SplashActivity) {
        // All launch extras are copied to the ad activity. When key_end_and_finish is present, it
        // is set again as boolean true. The splash then finishes so it does not stay on the back
        // stack.
        if (activity.intent.hasExtra("key_end_and_finish"))
            startActivitySafely(
                activity,
                Intent(activity, ShowFullScreenAdActivity::class.java)
                    .putExtras(activity.intent)
                    .putExtra("key_end_and_finish", true)
            )
        else startActivitySafely(
            activity,
            Intent(activity, ShowFullScreenAdActivity::class.java)
                .putExtras(activity.intent)
        )
        activity.finish()
    }

    internal fun isMaxInsAdEnabled(): Boolean {
        // A plain string comparison with the remote config value. It selects between the
        // AdManager2 and AdLoader ad paths.
        return FirebaseRemoteConfigManager.getInstance().getSplashAdType() == "max_ins_ad"
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any running countdown is replaced, and the timings are read again from remote config.
        timer?.cancel()
        startSplashCountdown()
    }

    companion object {
        const val initialValue = 0

        @JvmStatic
        fun startActivitySafely(context: Context, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) return
            BrandSafetyUtils.detectAdClick(intent, "bolts")
            context.startActivity(intent)
        }
    }
}
