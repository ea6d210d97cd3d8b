/*
 * Shows the painting briefs of one module in a vertical grid, configured from the launch intent
 * extras that IntentBuilder writes. ModuleThemeModel's data LiveData feeds the adapter and
 * switches between the list, the loading view and the empty view. Pull-to-refresh and a completed
 * purchase both reload it. A tapped brief is routed by module type: type 8 opens a download
 * dialog, type 10 opens the event detail screen, and other types open the module detail screen.
 * When ads are switched on and one is ready, navigation waits for the ad's finish callback, and
 * onStart preloads that ad.
 */
package com.norsalix.art.activity

import android.content.Context
import com.ixvonix.lib.AdController4
import com.ixvonix.lib.RewardedAdCallbacks
import com.ixvonix.lib.AdLoader
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.coloring.book.paint.by.number.sing2.R
import com.ixvonix.lib.AdHintTracker
import com.ixvonix.lib.AdManager
import com.ixvonix.lib.AdManager2
import com.ixvonix.lib.Analytics
import com.ixvonix.lib.BillingViewModel
import com.ixvonix.lib.BriefListAdapter
import com.ixvonix.lib.FeatureSwitches
import com.ixvonix.lib.GridSpacingDecoration
import com.ixvonix.lib.ModuleDownloadDialogListener
import com.ixvonix.lib.ModuleThemeModel
import com.ixvonix.lib.ModuleThemeModelFactory
import com.ixvonix.lib.OfflineDownloadDialog
import com.ixvonix.lib.ProcessingTaskSetViewModel
import com.ixvonix.lib.ReceiveNotificationDialog
import com.ixvonix.lib.SplashAdBaseActivity
import com.norsalix.art.model.Module
import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.view.LoadingView
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils
import com.safedk.android.analytics.brandsafety.DetectTouchUtils
import com.safedk.android.utils.Logger

class ModuleThemeActivity : SplashAdBaseActivity() {

    companion object {
        const val DEFAULT_VALUE = 0

        // Starts the activity after reporting the click to SafeDK brand safety
        fun startActivitySafely(context: Context, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            // A null intent is only logged: nothing is reported and nothing starts.
            if (intent == null) {
                return
            }
            BrandSafetyUtils.detectAdClick(intent, "bolts")
            context.startActivity(intent)
        }
    }

    lateinit var taskList: RecyclerView
    lateinit var loadingView: LoadingView
    lateinit var emptyView: View
    lateinit var swipeLayout: SwipeRefreshLayout

    lateinit var adapter: BriefListAdapter
    lateinit var model: ModuleThemeModel

    val selectedIds = mutableSetOf<String>()

    var refreshOnResume: Boolean = false
    /**
     * True only between onResume and onPause, so showPaintingDialog never opens a dialog on a
     * paused screen.
     */
    var resumed: Boolean = false
    /**
     * Stays -1 when the intent has no type, which selects the single-column layout and the default
     * detail-screen branch of item clicks.
     */
    var moduleType = -1
    /**
     * Holds the one open download dialog so that a new dialog or onPause can dismiss it.
     */
    var currentDialog: OfflineDownloadDialog? = null
    var dataLoaded: Boolean = false
    var themeScrolled: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        moduleType = intent.getIntExtra("extra_module_type", -1)
        // A missing key becomes the literal text "Null" rather than null, so the factory and the
        // intent builders always receive a string.
        val moduleKey = intent.getStringExtra("extra_module_key") ?: "Null"
        val title = intent.getStringExtra("extra_module_title")
        // IntentBuilder sets this only when a theme key was given; null or empty turns off the
        // one-time scroll in the data observer.
        val lastTheme = intent.getStringExtra("extra_theme_key")

        setContentView(R.layout.activity_module_theme)

        val root: ConstraintLayout = findViewById(R.id.cl_container)

        findViewById<AppCompatTextView>(R.id.tv_title).text = title

        taskList = findViewById(R.id.task_list)

        adapter = BriefListAdapter(this, moduleType).apply {
            itemListener = itemClickListener
        }
        // these module types use 2 columns, all others use a single column
        val columnSpans = when (moduleType) {
            1, 6, 10000, 8, 9 -> 2
            else -> 1
        }

        val layoutManager = GridLayoutManager(this, columnSpans).apply {
            orientation = GridLayoutManager.VERTICAL
        }

        taskList.layoutManager = layoutManager
        // Types 2 and 10 fall to one column above, which matches the span count of 1 given to the
        // decoration.
        if (moduleType == 2 || moduleType == 10) {
            val spacing = resources.getDimensionPixelSize(R.dimen.module_theme_item_vertical_margin)
            taskList.addItemDecoration(GridSpacingDecoration(1, spacing, 0))
        }
        taskList.adapter = adapter

        model = ViewModelProviders.of(
            this,
            ModuleThemeModelFactory(this.application, moduleKey, moduleType)
        ).get(ModuleThemeModel::class.java)

        // Each emission carries the brief list, a loaded flag and a third value whose presence
        // after loading selects the empty view over the spinner. The adapter is refilled on every
        // emission, even before loading ends.
        model.data.observe(this, Observer {
            adapter.briefs.clear()
            it.first?.let { tasks -> adapter.briefs.addAll(tasks) }
            adapter.notifyDataSetChanged()
            // A null flag counts as not loaded, the same as false: the spinner shows and the empty
            // view hides.
            if (it.second != true) {
                loadingView.isVisible = true
                emptyView.isVisible = false
                return@Observer
            }
            dataLoaded = true
            swipeLayout.isRefreshing = false
            val tasks = it.first
            if (tasks.isNullOrEmpty()) {
                // Example: a loaded, empty list with a non-null third value shows the empty view;
                // with a null third value the spinner stays up.
                loadingView.isVisible = it.third == null
                emptyView.isVisible = it.third != null
            } else {
                loadingView.isVisible = false
                emptyView.isVisible = false
            }
            // The jump to the requested theme happens at most once. themeScrolled keeps later
            // refreshes from moving the list back to it.
            if (lastTheme.isNullOrEmpty() || themeScrolled || tasks == null) {
                return@Observer
            }
            // Example: if lastTheme matches the brief at index 3, item 3 is scrolled to the top
            // with no offset. With no match the flag stays false and the next emission tries
            // again.
            for (i in 0 until tasks.size) {
                if (tasks[i].id == lastTheme) {
                    (taskList.layoutManager as GridLayoutManager).scrollToPositionWithOffset(i, 0)
                    themeScrolled = true
                    break
                }
            }
        })

        val processingModel = ViewModelProviders.of(this).get(ProcessingTaskSetViewModel::class.java)
        processingModel.processingTasks.observe(this, Observer {
            // Ids of tasks in progress go straight into the adapter on every change.
            adapter.processingTaskIds = it
        })

        val billingModel = ViewModelProvider(this).get(BillingViewModel::class.java)
        billingModel.subscribedLiveData.observe(this, Observer {
            // Only a purchase that went through (subscribed) forces a refresh.
            if (it) {
                model.refresh(true)
            }
        })

        findViewById<AppCompatImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }

        // These lookups come after the observers are registered. LiveData delivers values only
        // once the activity is started, so the observer finds these views set.
        loadingView = findViewById(R.id.loading)
        emptyView = findViewById(R.id.empty)

        swipeLayout = findViewById(R.id.refresh_layout)

        // The spinner is stopped by the next emission whose loaded flag is true, not by this
        // listener.
        swipeLayout.setOnRefreshListener {
            model.refresh(true)
        }
        swipeLayout.setColorSchemeColors(resources.getColor(R.color.colorAccent))
    }

    /**
     * When the "continue" interstitial (AdController4) is ready, it decides. Otherwise AdLoader's
     * loaded state for the continue locations decides. The same split picks which one shows the
     * ad in onTaskClick and which one loads it in onStart.
     */
    fun canContinue(): Boolean {
        return if (AdController4.isAdReady("continue")) {
            AdController4.isAdReady("continue")
        } else {
            AdLoader.hasLoadedAd(this, TaskFinishedWithRecommendListActivity.CONTINUE_AD_LOCATIONS)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    fun showPaintingDialog(themeName: String?, gpUrlId: String?, imageUrl: String?,
                           fileSize: String?, description: String?, downloadCount: Int) {
        // Each guard returns silently, so a brief without a store id or banner image opens
        // nothing.
        if (!resumed) {
            return
        }
        if (gpUrlId.isNullOrEmpty()) {
            return
        }
        if (imageUrl.isNullOrEmpty()) {
            return
        }
        // Only one download dialog stays open: the previous one is dismissed before the new one
        // replaces it in currentDialog.
        currentDialog?.dismiss()
        val dialog = OfflineDownloadDialog(this, themeName, downloadCount, gpUrlId,
                imageUrl, fileSize, description, "module")
        dialog.listener = ModuleDownloadDialogListener(this)
        dialog.dialog?.show()
        currentDialog = dialog
    }

    val itemClickListener = object : BriefListAdapter.ItemListener {

        override fun onFooterClick() {
            val dialog = ReceiveNotificationDialog()
            dialog.isCancelable = false
            dialog.show(supportFragmentManager, "receive_notification")
        }

        override fun onItemClick(brief: PaintingTaskBrief) {
            // Type 8 passes the brief's bannerImg as the image and its brief text as the file
            // size.
            if (moduleType == 8) {
                showPaintingDialog(
                        brief.title, brief.gpUrl, brief.bannerImg, brief.brief, brief.description, brief.downloadNum
                )
            } else if (moduleType == 10) {
                val moduleKey = intent.getStringExtra("extra_module_key") ?: "Null"
                // The ad is offered only when the switch is on, canContinue finds a ready ad and
                // AdHintTracker allows "ad_theme". Then navigation waits for the callback; in
                // every other case the event screen opens at once.
                if (FeatureSwitches.resultPageNeedAd && canContinue()) {
                    if (AdHintTracker.shouldShow(this@ModuleThemeActivity, "ad_theme", true)) {
                        val task = OpenEventDetailTask(this@ModuleThemeActivity, moduleKey, brief)
                        // The same source that made canContinue true shows the ad.
                        if (AdController4.isAdReady("continue")) {
                            AdController4.showAd("continue", task)
                        } else {
                            AdLoader.showAd(this@ModuleThemeActivity, TaskFinishedWithRecommendListActivity.CONTINUE_AD_LOCATIONS, task)
                        }
                    } else {
                        startActivitySafely(this@ModuleThemeActivity, ModuleEventDetailActivity.IntentFactory.createTaskIntent(this@ModuleThemeActivity, moduleKey, brief))
                    }
                } else {
                    startActivitySafely(this@ModuleThemeActivity, ModuleEventDetailActivity.IntentFactory.createTaskIntent(this@ModuleThemeActivity, moduleKey, brief))
                }
            } else {
                val moduleKey = intent.getStringExtra("extra_module_key") ?: "Null"
                if (FeatureSwitches.resultPageNeedAd && canContinue()) {
                    if (AdHintTracker.shouldShow(this@ModuleThemeActivity, "ad_theme", true)) {
                        // When the ad finishes, OpenDetailTask reads the module type from the
                        // launch intent again.
                        val task = OpenDetailTask(this@ModuleThemeActivity, moduleKey, brief)
                        if (AdController4.isAdReady("continue")) {
                            AdController4.showAd("continue", task)
                        } else {
                            AdLoader.showAd(this@ModuleThemeActivity, TaskFinishedWithRecommendListActivity.CONTINUE_AD_LOCATIONS, task)
                        }
                    } else {
                        ModuleDetailActivity.createThemeIntent(
                                this@ModuleThemeActivity,
                                intent.getIntExtra("extra_module_type", -1), moduleKey,
                                brief).let {
                            startActivitySafely(this@ModuleThemeActivity, it)
                        }
                    }
                } else {
                    ModuleDetailActivity.createThemeIntent(
                            this@ModuleThemeActivity,
                            intent.getIntExtra("extra_module_type", -1), moduleKey, brief).let {
                        startActivitySafely(this@ModuleThemeActivity, it)
                    }
                }
            }
            // The click is reported in every branch, including when opening waits for an ad or
            // when the dialog guards open nothing.
            val bundle = Bundle()
            bundle.putString("themeName", brief.id)
            Analytics.Tracker.reportEvent(bundle, "Explorer_Theme_onClick")
        }
    }

    override fun onPause() {
        super.onPause()
        resumed = false
        // Dismissing here keeps a dialog from outliving the visible screen; with resumed false, no
        // new one can open until onResume.
        currentDialog?.dismiss()
        currentDialog = null
    }

    override fun onResume() {
        super.onResume()
        resumed = true
        if (refreshOnResume) {
            // Passes false, while swipe and purchase refreshes pass true.
            model.refresh(false)
        }
    }

    override fun onStart() {
        super.onStart()
        // Preloads the continue ad on every start when none is ready. AdLoader.isEnabled picks
        // AdController4's interstitial loader; otherwise AdLoader loads for the continue locations
        // with false as the last argument.
        if (FeatureSwitches.resultPageNeedAd && !canContinue()) {
            if (AdLoader.isEnabled("continue")) {
                AdController4.loadInterstitialAd(this, "continue")
            } else {
                AdLoader.loadAd(this, "continue", TaskFinishedWithRecommendListActivity.CONTINUE_AD_LOCATIONS,
                        false)
            }
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Every touch is reported to the brand safety tracker first, and the result of normal
        // dispatch is returned unchanged.
        DetectTouchUtils.activityOnTouch("bolts", ev)
        return super.dispatchTouchEvent(ev)
    }

    class OpenDetailTask(private val activity: ModuleThemeActivity, private val label: String, private val brief: PaintingTaskBrief) : RewardedAdCallbacks.RewardedAdCallback() {
        /**
         * Runs only after the ad finishes and builds the same theme intent as the direct path,
         * with the stored key and brief.
         */
        override fun onAdFinished() {
            val intent = ModuleDetailActivity.createThemeIntent(activity, activity.intent.getIntExtra("extra_module_type", -1), label, brief)
            startActivitySafely(activity, intent)
        }
    }

    class OpenEventDetailTask(
        private val activity: ModuleThemeActivity,
        private val moduleKey:String, private val brief: PaintingTaskBrief) : RewardedAdCallbacks.RewardedAdCallback() {
        /**
         * The type 10 counterpart: once the ad finishes, it opens the event detail screen for the
         * saved module key and brief.
         */
        override fun onAdFinished() {
            val intent = ModuleEventDetailActivity.IntentFactory.createTaskIntent(activity,moduleKey, brief)
            startActivitySafely(activity, intent)
        }
    }

    object IntentBuilder {
        fun createIntent(context: FragmentActivity, module: Module, key: String? = null): Intent {
            val intent = Intent(context, ModuleThemeActivity::class.java)
            intent.putExtra("extra_module_type", module.moduleType)
            intent.putExtra("extra_module_key", module.id)
            intent.putExtra("extra_module_title", module.title)
            intent.putExtra("extra_module_image", module.moduleImage)
            // Without a key, no theme extra is written, so onCreate reads null and skips the
            // scroll.
            if (key != null) {
                intent.putExtra("extra_theme_key", key)
            }
            return intent
        }
    }
}
