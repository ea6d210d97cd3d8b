/*
 * Builds the settings screen by choosing one of three layouts from feature flags, binding its
 * views, and setting each row's first state from the "misc_prefs" shared preferences, feature
 * flags, remote config and billing state before attaching click or check listeners. The remove-ads
 * row's visibility is written by several checks in turn in onCreate, so the last check that
 * applies wins. A preference listener is registered on those same preferences for the activity's
 * lifetime and removed in onDestroy, and onResume refreshes the widget tip and log-out rows.
 * Clearing the cache deletes files on an IO coroutine through the recursive deleteFile helper,
 * then shows the freed kilobytes in a toast on the main thread.
 */
package com.norsalix.art.activity

import com.ixvonix.lib.Analytics

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import com.airbnb.lottie.LottieAnimationView
import com.coloring.book.paint.by.number.sing2.R
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.ixvonix.lib.ActionClickListener
import com.ixvonix.lib.AppLogger
import com.ixvonix.lib.BaseDialogFragment
import com.ixvonix.lib.BillingViewModel
import com.ixvonix.lib.ClickDispatcher2
import com.ixvonix.lib.SyncManager
import com.ixvonix.lib.DoubleHintsCheckListener
import com.ixvonix.lib.EventReporter
import com.ixvonix.lib.FeatureFlags
import com.ixvonix.lib.FeatureFlags2
import com.ixvonix.lib.ItemClickListener
import com.ixvonix.lib.LoginHelper
import com.ixvonix.lib.MiscPref
import com.ixvonix.lib.MusicCheckListener
import com.ixvonix.lib.NavClickListener
import com.ixvonix.lib.PaintingTaskHelper
import com.ixvonix.lib.PaintingTaskUtils
import com.ixvonix.lib.PreferenceChangeListener
import com.ixvonix.lib.PurchaseClickListener
import com.ixvonix.lib.SectionClickListener
import com.ixvonix.lib.SettingsViewModel
import com.ixvonix.lib.ShowCompleteCheckListener
import com.ixvonix.lib.SkinClickListener
import com.ixvonix.lib.SplashAdBaseActivity
import com.ixvonix.lib.StarsCheckListener
import com.ixvonix.lib.ToastHelper
import com.ixvonix.lib.ToggleCheckListener
import com.norsalix.art.PaintingApplication
import com.norsalix.art.ad.BannerAdView
import com.norsalix.art.database.entity.ExecuteState
import com.norsalix.art.model.ExecuteStatus
import com.norsalix.art.model.VipCouponList
import com.norsalix.art.utils.FirebaseRemoteConfigManager
import com.safedk.android.analytics.brandsafety.DetectTouchUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.io.File
import java.io.IOException
import java.util.Collections
import kotlin.random.Random

class SettingsActivity : SplashAdBaseActivity() {

    /**
     * Read in onCreate and again in onResume to decide whether the widget tip view is shown.
     */
    private val settingsViewModel: SettingsViewModel by viewModels()

    /**
     * Limits setupEffect's analytics event to one report per activity instance, even if
     * setupEffect runs more than once.
     */
    private var animEffectLogged = false

    private val MSG_CALC_CLEAR_CACHE_SIZE = 0

    companion object {
        private const val INITIAL_VALUE = 0

        /**
         * Returns the summed byte length of every regular file deleted under the path, recursing
         * into subdirectories. Directories are only emptied and are never deleted themselves. A
         * path that is not a file and cannot be listed, such as a missing one, adds 0. Example: a
         * folder holding files of 1024 and 2048 bytes returns 3072 and is left empty.
         */
        fun deleteFile(file: File): Long {
            var userdataSize: Long = 0
            if (file.isFile) {
                // deletion
                AppLogger.log("SettingsActivity", "deleteFile ${file.name}")
                // The size is the file's length before deletion; the file is not opened, so one
                // that cannot be read is still counted and removed.
                userdataSize += file.length()
                file.delete()
            } else {
                val entries = file.listFiles() ?: return 0
                for (entry in entries) {
                    userdataSize += deleteFile(entry)
                }
            }
            return userdataSize
        }
    }

    private var backImage: AppCompatImageView? = null
    private var toolbar: Toolbar? = null
    private var skinText: AppCompatTextView? = null
    private var skinThumbImage: AppCompatImageView? = null
    private var highlightAreasText: AppCompatTextView? = null
    private var highlightAreasThumbImage: AppCompatImageView? = null
    private var vibrationSwitch: SwitchCompat? = null

    private var autoChangeColorText: AppCompatTextView? = null
    private var autoChangeColorSwitch: SwitchCompat? = null
    private var doubleHintsText: AppCompatTextView? = null
    private var doubleHintsSwitch: SwitchCompat? = null
    private var starsText: AppCompatTextView? = null
    private var starsSwitch: SwitchCompat? = null
    private var orientationText: AppCompatTextView? = null
    private var orientationSwitch: SwitchCompat? = null
    private var showCompleteSwitch: SwitchCompat? = null
    private var effectText: AppCompatTextView? = null
    private var effectThumbView: LottieAnimationView? = null
    private var removeAdsText: AppCompatTextView? = null
    private var vipThumbImage: AppCompatImageView? = null
    private var removeAdsGoImage: AppCompatImageView? = null
    private var remainCouponsText: AppCompatTextView? = null
    private var remainCouponsGoImage: AppCompatImageView? = null
    private var sectionDivider: View? = null
    private var musicSwitch: SwitchCompat? = null

    private var widgetText: AppCompatTextView? = null
    private var widgetTips: View? = null

    private lateinit var clearCacheText: AppCompatTextView
    private lateinit var rateUsText: AppCompatTextView
    private lateinit var contactUsText: AppCompatTextView
    private lateinit var privacyPolicyText: AppCompatTextView
    private lateinit var termsOfServiceText: AppCompatTextView
    private lateinit var logOutText: AppCompatTextView
    private lateinit var versionText: AppCompatTextView

    /**
     * Kept in a field so that onDestroy can unregister the same instance; SharedPreferences does
     * not hold its listeners strongly, so this reference also keeps the listener alive while it is
     * registered.
     */
    private val preferenceListener = PreferenceChangeListener(this)

    private val resultCallback = object : BaseDialogFragment.ConfirmListener {
        // Only a confirmation starts the upload flow; a cancel does nothing.
        override fun onResult(confirm: Boolean) {
            if (confirm) {
                SyncManager.checkAndUploadDataWithDialog(this@SettingsActivity, "type_settings")
            }
        }
    }

    /**
     * Assigned at the start of onCreate; reading it before then throws.
     */
    private lateinit var billingViewModel: BillingViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the isVip check further down in onCreate.
        billingViewModel = ViewModelProvider(this).get(BillingViewModel::class.java)
        // The tablet flag is checked first, so it wins when the low-memory flag is also set.
        setContentView(
            when {
                FeatureFlags2.isTabletUi() -> R.layout.activity_settings_colorize
                FeatureFlags2.isLowMemoryMode() -> R.layout.activity_settings_grouped
                else -> R.layout.activity_settings
            }
        )

        backImage = findViewById(R.id.iv_back)
        toolbar = findViewById(R.id.toolbar)
        skinText = findViewById(R.id.tv_skin)
        skinThumbImage = findViewById(R.id.iv_skin_thumb)
        highlightAreasText = findViewById(R.id.tv_highlight_areas)
        highlightAreasThumbImage = findViewById(R.id.iv_highlight_areas_thumb)
        val vibrationText = findViewById<AppCompatTextView>(R.id.tv_vibration)
        vibrationSwitch = findViewById(R.id.vibration_switch)
        autoChangeColorText = findViewById(R.id.tv_auto_change_color)
        autoChangeColorSwitch = findViewById(R.id.auto_change_color_switch)
        doubleHintsText = findViewById(R.id.tv_double_hints)
        doubleHintsSwitch = findViewById(R.id.switch_double_hints)
        starsText = findViewById(R.id.tv_stars)
        starsSwitch = findViewById(R.id.switch_stars)
        orientationText = findViewById(R.id.tv_orientation)
        widgetText = findViewById(R.id.tv_widget)
        widgetTips = findViewById(R.id.widget_tips)
        orientationSwitch = findViewById(R.id.switch_orientation)
        val showCompleteText = findViewById<AppCompatTextView>(R.id.tv_show_complete)
        showCompleteSwitch = findViewById(R.id.switch_show_complete)
        effectText = findViewById(R.id.tv_effect)
        effectThumbView = findViewById(R.id.tv_effect_thumb)
        removeAdsText = findViewById(R.id.tv_remove_ads)
        vipThumbImage = findViewById(R.id.iv_vip_thumb)
        removeAdsGoImage = findViewById(R.id.iv_remove_ads_go)
        remainCouponsText = findViewById(R.id.tv_remain_coupons)
        remainCouponsGoImage = findViewById(R.id.iv_remain_coupons_go)
        sectionDivider = findViewById(R.id.section_divider)
        val musicText = findViewById<AppCompatTextView>(R.id.tv_music)
        musicSwitch = findViewById(R.id.music_switch)
        clearCacheText = findViewById(R.id.tv_clear_cache)
        rateUsText = findViewById(R.id.tv_rate_us)
        contactUsText = findViewById(R.id.tv_contact_us)
        privacyPolicyText = findViewById(R.id.tv_private_policy)
        termsOfServiceText = findViewById(R.id.tv_terms_of_service)
        logOutText = findViewById(R.id.tv_log_out)
        versionText = findViewById(R.id.tv_version)

        // Both this button and the toolbar navigation go through the overridden finish, so each
        // sets RESULT_OK.
        backImage?.setOnClickListener {
            finish()
        }

        toolbar?.let {
            setSupportActionBar(it)
            it.setNavigationOnClickListener { finish() }
        }
        // enable up button
        supportActionBar?.let { ab ->
            ab.setDisplayHomeAsUpEnabled(true)
            ab.setDisplayShowHomeEnabled(true)
            ab.setHomeAsUpIndicator(R.drawable.ic_settings_back)
            // The title is hidden only for the two alternate layouts.
            if (FeatureFlags2.isLowMemoryMode() || FeatureFlags2.isTabletUi()) {
                ab.setDisplayShowTitleEnabled(false)
            }
        }

        // With the flag off, the skin rows keep whatever visibility the layout gives them and get
        // no listener.
        if (FeatureFlags.skinEnabled) {
            skinText?.apply {
                visibility = View.VISIBLE
                setOnClickListener(SkinClickListener(this@SettingsActivity, 1))
            }
            skinThumbImage?.apply {
                visibility = View.VISIBLE
                // unknown stored skins are reset to the default one
                when (MiscPref.getInt(applicationContext, 0, "prefSkin")) {
                    1 -> setImageResource(R.drawable.img_settings_skin_halloween)
                    0 -> setImageResource(R.drawable.img_settings_skin_default)
                    else -> MiscPref.putInt(applicationContext, 0, "prefSkin")
                }
            }
        }

        // Each setup reads its stored value into the view before attaching a listener, so the
        // first assignment does not fire the listener.
        setupHighlightArea()
        setupVibration()
        setupAutoChangeColor()
        setupDoubleHints()
        setupStarsAnimation()

        // orientation
        orientationSwitch?.visibility = View.GONE
        // The orientation row is hidden in every case and gets no listener.
        orientationText?.visibility = View.GONE

        setupShowCompleteInLibrary()

        musicSwitch?.apply {
            val sp = applicationContext.getSharedPreferences(
                "misc_prefs",
                Context.MODE_PRIVATE
            )
            // Defaults to off when the key has never been written.
            isChecked =
                sp.getBoolean("prefPlayMusic", false)
        }

        // Attached after isChecked is set, so loading the stored value does not trigger the
        // listener.
        musicSwitch?.setOnCheckedChangeListener(MusicCheckListener(this))

        // On low-end devices setupEffect never runs, so no Lottie animation is loaded and its
        // analytics event is not sent.
        if (!PaintingApplication.isLowEndDevice) {
            setupEffect()
        } else {
            effectText?.visibility = View.GONE
            effectThumbView?.visibility = View.GONE
        }

        // Non-VIP users get a purchase click handler and the arrow; VIP users get the badge and no
        // handler.
        if (!billingViewModel.isVip()) {
            removeAdsText?.setOnClickListener(
                PurchaseClickListener(
                    this, 0
                )
            )
            vipThumbImage?.visibility = View.GONE
            removeAdsGoImage?.visibility = View.VISIBLE
        } else {
            vipThumbImage?.visibility = View.VISIBLE
            removeAdsGoImage?.visibility = View.GONE
        }

        // This and the following checks can only hide the row again, whatever the VIP branch set.
        if (FeatureFlags.disableIAB) {
            removeAdsText?.visibility = View.GONE
            vipThumbImage?.visibility = View.GONE
            removeAdsGoImage?.visibility = View.GONE
        }

        // The row is also hidden on a first install or when remote config turns it off.
        if (PaintingApplication.firstInstall || !FirebaseRemoteConfigManager.getInstance().showRemoveAds) {
            removeAdsText?.visibility = View.GONE
            vipThumbImage?.visibility = View.GONE
            removeAdsGoImage?.visibility = View.GONE
        }

        // An empty coupon list hides both coupon views. The click listener is still attached, but
        // a hidden view receives no taps.
        val vipCouponsVisibility =
            if (VipCouponList.vipCouponList.couponList.isEmpty()) View.GONE else View.VISIBLE
        remainCouponsText?.visibility = vipCouponsVisibility
        remainCouponsGoImage?.visibility = vipCouponsVisibility
        // SkinClickListener is shared with the skin row, which passes a different number.
        remainCouponsText?.setOnClickListener(SkinClickListener(this@SettingsActivity, 0))

        clearCacheText.setOnClickListener(ClickDispatcher2(this, 17))

        rateUsText.setOnClickListener(ActionClickListener(this, 1))

        contactUsText.setOnClickListener(ItemClickListener(this, 1))

        privacyPolicyText.setOnClickListener(SectionClickListener(this, 1))

        termsOfServiceText.setOnClickListener(NavClickListener(this, 1))

        versionText.setOnClickListener(PurchaseClickListener(this, 1))

        logOutText.setOnClickListener(ItemClickListener(this, 0))
        // If the package lookup fails, the version row is hidden instead of showing an empty
        // label.
        try {
            val pInfo = packageManager.getPackageInfo(packageName, 0)
            versionText.text = getString(R.string.version_n, pInfo.versionName)
        } catch (e: Exception) {
            versionText.visibility = View.GONE
        }
        // Present only in layouts that contain the ad view; registering it lets the banner follow
        // this activity's lifecycle.
        findViewById<BannerAdView?>(R.id.ad_view)?.let { lifecycle.addObserver(it) }

        // The widget row appears only under the smart-routing flag. Its tip is computed here and
        // recomputed in onResume.
        widgetText?.visibility = if (FeatureFlags2.isSmartRouting()) View.VISIBLE else View.GONE
        widgetTips?.apply {
            visibility = if (settingsViewModel.wasClickWidgetSettingsTips(this@SettingsActivity)) View.VISIBLE else View.GONE
        }

        widgetText?.setOnClickListener(SectionClickListener(this, 0))

        // When this flag is on, it sets the remove-ads text and arrow again. This can show them
        // after an earlier check hid them; the VIP badge is left as it was.
        if (FeatureFlags.enableNewEventTab) {
            val visible = FirebaseRemoteConfigManager.getInstance(this).showEventButton() &&
            (PaintingApplication.firstInstall||FirebaseRemoteConfigManager.getInstance(this).canShowAllUsers()
            )
            val nextVisibility = if (visible) View.VISIBLE else View.GONE
            removeAdsText?.visibility = nextVisibility
            removeAdsGoImage?.visibility = nextVisibility
        }

        // Placed after every visibility check above, so the event counts only a row that ends up
        // visible.
        if (removeAdsText != null && removeAdsText?.visibility == View.VISIBLE) {
            Analytics.Tracker.reportSimpleEvent("setting_store_onCreate")
        }
        // Any of these flags hides the arrow last, overriding the VIP and event-tab branches.
        if (FeatureFlags2.isBannerAds() || FeatureFlags2.isAnalyticsOptIn() || FeatureFlags2.isShareSheet()) {
            removeAdsGoImage?.visibility = View.GONE
        }

        // Paired with the unregister call in onDestroy, on the same preferences file.
        applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
            .registerOnSharedPreferenceChangeListener(preferenceListener)
        Analytics.Tracker.reportSimpleEvent("Settings_onCreate")
    }

    override fun onDestroy() {
        super.onDestroy()
        applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
            .unregisterOnSharedPreferenceChangeListener(preferenceListener)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Acts only on request 1001 with a granted first result. An empty result array, as when
        // the request is interrupted, does nothing.
        if (requestCode == 1001 && grantResults.isNotEmpty()) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                clearCache()
            }
        }
    }

    // Deletes previews of finished tasks, downloaded archives and the cache dir, then shows the freed size
    fun clearCache() {
        try {
            // Holds the freed total in kilobytes; it is only written inside the IO coroutine and
            // read once that work is done.
            var clearSize = 0
            val rootDir = File(PaintingTaskUtils.getRootPath(this))

            // File listing and deletion run off the main thread on the IO dispatcher.
            CoroutineScope(Job()).launch(Dispatchers.IO) {
                // Only low-memory mode yields real task ids. The other branches produce empty
                // lists, so no preview files are chosen and only content.zip archives and the
                // cache dir are cleared.
                val doneExecuteStateList = when {
                    FeatureFlags2.isLowMemoryMode() -> (PaintingTaskHelper.getExecuteStatesByStatus(ExecuteStatus.Done) as ArrayList<ExecuteState>).map { it.id }
                    FeatureFlags2.isFreeTierOnly() -> Collections.emptyList<ExecuteState>().filter { it.status == ExecuteStatus.Done.name }.map { it.id }
                    else -> emptyList<String>()
                }
                val clearCacheList = ArrayList<File>()

                // Each subdirectory of the root is a task, and its name is matched against the
                // finished-task ids.
                rootDir.listFiles()?.forEach { itemDir ->
                    if (itemDir.isDirectory) {
                        val isDoneTask = doneExecuteStateList.contains(itemDir.name)
                        itemDir.listFiles()?.forEach { fileItem ->
                            if (isDoneTask && (fileItem.name == "preview" ||
                                        fileItem.name == "previewWithThumbnail" ||
                                        fileItem.name == "previewTmp" ||
                                        fileItem.name == "executed" ||
                                        fileItem.name == "executed565" ||
                                        fileItem.name == "executedTmp")) {
                                clearCacheList.add(fileItem)
                            }
                            // content.zip is collected for every task, whether it is finished or
                            // not.
                            if (fileItem.name == "content.zip") {
                                clearCacheList.add(fileItem)
                            }
                        }
                    }
                }

                val cacheFile = cacheDir
                // The cache dir is added last; deleteFile empties it but keeps the directory
                // itself.
                clearCacheList.add(cacheFile)

                clearCacheList.forEach { file ->
                    if (file.exists()) {
                        // Each entry is rounded down to whole kilobytes separately. For example,
                        // 3000 bytes adds 2, and two 600-byte entries add 0 in total.
                        clearSize += (deleteFile(file) / 1024).toInt()
                    }
                }
                // The toast touches UI, so it is posted to the main dispatcher after every
                // deletion has finished.
                CoroutineScope(Job()).launch(Dispatchers.Main) {
                    val message =
                        resources.getString(R.string.settings_clear_cache_message, clearSize)
                    ToastHelper.makeText(this@SettingsActivity, message, Toast.LENGTH_SHORT).show()
                }
            }
        } catch (e: IOException) {
            // only a sampled share of failures is reported
            val manager = FirebaseRemoteConfigManager.getInstance()
            // Reads the sampling ratio from remote config, falling back to its registered default
            // value.
            val ratio = manager.getLong(manager.defaultValues["non_fatal_report_ratio"] as Long, "non_fatal_report_ratio")
            // A ratio of 0 or less is treated as 100. nextInt gives 0 to 99, so a ratio of 30
            // reports about 30% of failures, and 100 or more reports every one.
            if ((if (ratio <= 0L) 100L else ratio).toInt() > Random.nextInt(0, 100)) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }

    }

    fun setupEffect() {
        effectText?.setOnClickListener(SectionClickListener(this, 2))
        // The image assets folder name comes from string resources, so each layout variant shares
        // the same assets.
        val fileName = resources.getString(R.string.settings_asset_folder_name)
        val defAnimEffect = FeatureFlags.paintAnimEffect
        val sp = applicationContext.getSharedPreferences(
            "misc_prefs",
            Context.MODE_PRIVATE
        )
        // The stored flag falls back to FeatureFlags.paintAnimEffect when it has not been saved
        // yet.
        val animEffect =
            sp.getBoolean("prefAnimEffectThumbnail", defAnimEffect)
        // Picks the "off" or "on" animation file to match the stored effect setting; the animation
        // starts playing at once.
        val next = if (!animEffect) {
            resources.getString(R.string.settings_effect_off_file)
        } else {
            resources.getString(R.string.settings_effect_on_file)
        }
        effectThumbView?.apply {
            setAnimation(next)
            imageAssetsFolder = fileName
            playAnimation()
        }
        if (!animEffectLogged) {
            animEffectLogged = true
            Analytics.Tracker.reportSimpleEvent("SettingsPaintAnimEffect_onCreate")
        }
    }

    override fun finish() {
        // Every way of leaving, including back and the toolbar, returns RESULT_OK to the caller.
        setResult(Activity.RESULT_OK)
        super.finish()
    }

    private fun setupAutoChangeColor() {
        // With the flag off, both views are hidden and the method returns before reading prefs or
        // attaching a listener.
        if (FeatureFlags.switchAutoChangeColor) {
            autoChangeColorText?.visibility = View.VISIBLE
            autoChangeColorSwitch?.visibility = View.VISIBLE
        } else {
            autoChangeColorText?.visibility = View.GONE
            autoChangeColorSwitch?.visibility = View.GONE
            return
        }
        autoChangeColorSwitch?.apply {
            val sp = applicationContext.getSharedPreferences(
                "misc_prefs",
                Context.MODE_PRIVATE
            )
            // Defaults to on when unset.
            isChecked = sp.getBoolean("prefAutoChangeColor", true)
        }
        autoChangeColorSwitch?.setOnCheckedChangeListener(
            ToggleCheckListener(
                this, 1
            )
        )
    }

    private fun setupDoubleHints() {
        // Same pattern as auto change color: hidden with an early return when the flag is off.
        if (FeatureFlags.doubleHints) {
            doubleHintsSwitch?.visibility = View.VISIBLE
            doubleHintsText?.visibility = View.VISIBLE
        } else {
            doubleHintsSwitch?.visibility = View.GONE
            doubleHintsText?.visibility = View.GONE
            return
        }

        val sp = applicationContext.getSharedPreferences(
            "misc_prefs",
            Context.MODE_PRIVATE
        )
        // Defaults to on when unset.
        val doubleHintsChecked = sp.getBoolean("prefShowDoubleHints", true)
        doubleHintsSwitch?.isChecked = doubleHintsChecked
        doubleHintsSwitch?.setOnCheckedChangeListener(
            DoubleHintsCheckListener(
                this, 1
            )
        )
    }

    private fun setupStarsAnimation() {
        // The stars row depends on the treasure-chest flag and is hidden with an early return when
        // that flag is off.
        if (FeatureFlags.enableTreasureChest) {
            starsSwitch?.visibility = View.VISIBLE
            starsText?.visibility = View.VISIBLE
        } else {
            starsSwitch?.visibility = View.GONE
            starsText?.visibility = View.GONE
            return
        }
        val sp = applicationContext.getSharedPreferences(
            "misc_prefs",
            Context.MODE_PRIVATE
        )
        // Defaults to on when unset.
        val hideStarsAnimChecked = sp.getBoolean("prefShowStarsAnimation", true)
        starsSwitch?.isChecked = hideStarsAnimChecked
        starsSwitch?.setOnCheckedChangeListener(
            StarsCheckListener(
                this, 0
            )
        )
    }

    fun setupHighlightArea() {
        // ItemClickListener is also used for contact-us and log-out, each with a different number.
        highlightAreasText?.setOnClickListener(ItemClickListener(this, 2))
        val highlightAreaPattern =
            MiscPref.getInt(applicationContext, 3, "prefHighlightAreaPattern")
        // unknown stored patterns are reset to the default one
        when (highlightAreaPattern) {
            // Only stored values 1, 3 and 4 set a thumbnail. Any other value leaves the image from
            // the layout for this visit.
            1 -> highlightAreasThumbImage?.setImageResource(R.drawable.icon_settings_highlight_area_gray)
            3 -> highlightAreasThumbImage?.setImageResource(R.drawable.icon_settings_highlight_area_grid_blue)
            4 -> highlightAreasThumbImage?.setImageResource(R.drawable.icon_settings_highlight_area_grid_pink)
            else -> MiscPref.putInt(applicationContext, 3, "prefHighlightAreaPattern")
        }
    }

    private fun setupVibration() {
        val sp = applicationContext.getSharedPreferences(
            "misc_prefs",
            Context.MODE_PRIVATE
        )
        // Defaults to off when unset. ToggleCheckListener is shared with auto change color, which
        // passes a different number.
        val vibrationChecked =
            sp.getBoolean("prefFinishedVibration", false)
        vibrationSwitch?.isChecked = vibrationChecked
        vibrationSwitch?.setOnCheckedChangeListener(
            ToggleCheckListener(
                this, 0
            )
        )
    }

    private fun setupShowCompleteInLibrary() {
        val sp = applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
        // Defaults to off when unset.
        val showComplete = sp.getBoolean("prefShowCompleteInLibrary", false)
        showCompleteSwitch?.isChecked = showComplete

        showCompleteSwitch?.setOnCheckedChangeListener(ShowCompleteCheckListener(this, 2))
    }

override fun onResume() {
    super.onResume()
    // Recomputed on each resume, so a change made on another screen shows on return.
    widgetTips?.visibility = if (settingsViewModel.wasClickWidgetSettingsTips(this)) View.VISIBLE else View.GONE

    // Log out is visible only without a premium pass, with login enabled and with an account
    // signed in.
    logOutText.visibility = if (!FeatureFlags2.isHasPremiumPass() && SyncManager.isLogInEnabled() && LoginHelper.isAccountLoggedIn(
            this)
    ) View.VISIBLE else View.GONE
}

override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
    // Each touch event is passed to DetectTouchUtils first; normal dispatch and its return value
    // are left unchanged.
    DetectTouchUtils.activityOnTouch("bolts", event)
    return super.dispatchTouchEvent(event)
}
}
