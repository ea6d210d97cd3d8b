/*
 * Presents a feedback screen where the user ticks reasons from a list and can send them by email.
 * The reason list and the support address are picked once, when the companion object is first
 * used, from feature flags checked in a fixed order. onCreate hands the list to the adapter and
 * wires the close, selection and submit listeners, each of which receives this activity.
 * sendFeedbackEmail builds the mail intent and launches it through safedkStartActivity, showing a
 * toast when no mail app can take it. Every touch is reported to the touch-detection helper before
 * normal dispatch.
 */
package com.norsalix.art.activity

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.os.LocaleList
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.coloring.book.paint.by.number.sing2.R
import com.ixvonix.lib.ClickDispatcher2
import com.ixvonix.lib.FeatureFlags2
import com.ixvonix.lib.FeedbackAdapter
import com.ixvonix.lib.FeedbackItem
import com.ixvonix.lib.FeedbackSelectionListener
import com.ixvonix.lib.SplashAdBaseActivity
import com.ixvonix.lib.SubmitClickListener
import com.ixvonix.lib.ToastHelper
import com.norsalix.art.view.RewardNotifyView
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils
import com.safedk.android.analytics.brandsafety.DetectTouchUtils
import com.safedk.android.utils.Logger
import java.util.Locale

class FeedbackActivity : SplashAdBaseActivity() {

    /**
     * Set in onCreate; reading any of these lateinit views before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var recyclerView: RecyclerView
    lateinit var adapter: FeedbackAdapter
    lateinit var tvSubmit: AppCompatTextView
    lateinit var rewardNotifyView: RewardNotifyView
    lateinit var tvRewardTotalCoinCount: AppCompatTextView
    // App name resolved with an English configuration, e.g. "<app> Feedback"
    val feedbackTitle by lazy {
        // Copies the current configuration and swaps only its locales, so
        // createConfigurationContext returns a context whose resources resolve in English whatever
        // the device language; the string is built on first access and then reused, so it must not
        // be read before the activity's resources are available.
        val locale = Locale.ENGLISH
        val localeList = LocaleList(locale)
        val configuration = Configuration(resources.configuration)
        configuration.setLocales(localeList)
        "%s Feedback".format(
            createConfigurationContext(configuration).getString(R.string.app_name)
        )
    }

    /**
     * Sends an ACTION_SEND intent carrying the recipient, subject and body extras, with an
     * ACTION_SENDTO mailto: selector so that only apps handling mailto links are offered while the
     * extras still travel with the send intent.
     */
    fun sendFeedbackEmail(to: String, subject: String, body: String) {
        val emailIntent = Intent().apply {
            action = Intent.ACTION_SENDTO
            data = Uri.parse("mailto:")
        }
        val mailIntent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_EMAIL, arrayOf(to))
            putExtra(Intent.EXTRA_SUBJECT, subject)
            putExtra(Intent.EXTRA_TEXT, body)
            selector = emailIntent
        }
        // When no activity can resolve the intent, startActivity throws and the catch shows the
        // no-email-app toast; any other exception raised while starting is turned into the same
        // toast.
        try {
            safedkStartActivity(this, mailIntent)
        } catch (e: Exception) {
            ToastHelper.makeText(this, R.string.toast_message_no_email_app, 0).show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_feedback)
        findViewById<AppCompatImageView>(R.id.iv_close)
            .setOnClickListener(ClickDispatcher2(this, 10))
        recyclerView = findViewById(R.id.rv_item_list)
        recyclerView.layoutManager =
            LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        adapter = FeedbackAdapter(this)
        adapter.listener = FeedbackSelectionListener(this)
        recyclerView.adapter = adapter
        // Clears any earlier selection before the new item list is set, then notifyDataSetChanged
        // redraws every row because the adapter gets no finer change events here.
        adapter.selectedItems.clear()
        adapter.items = feedbackItems
        adapter.notifyDataSetChanged()
        tvSubmit = findViewById(R.id.tv_submit)
        tvSubmit.isEnabled = false
        tvSubmit.setOnClickListener(SubmitClickListener(this, 7))
        rewardNotifyView = findViewById(R.id.reward_notify)
        tvRewardTotalCoinCount = findViewById(R.id.tv_reward_total_coin_count)
    }

    /**
     * Reports the touch to the detection helper first and returns super's result unchanged, so
     * normal touch handling is not altered.
     */
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        DetectTouchUtils.activityOnTouch("bolts", event)
        return super.dispatchTouchEvent(event)
    }

    companion object {
        // Feedback address of the current app variant
        val SUPPORT_EMAIL = when {
            // The when takes the first branch whose flag is true, so order decides ties: with both
            // isHasPremiumPass and isCacheWarmup true, the isHasPremiumPass address is used.
            // Several branches share an address, and the value is computed once at companion
            // initialisation, so later flag changes do not affect it.
            FeatureFlags2.isHasPremiumPass() -> "help.one@inbox.example"
            FeatureFlags2.isCacheWarmup() -> "help.two@inbox.example"
            FeatureFlags2.isAnalyticsOptIn() -> "help.three@inbox.example"
            FeatureFlags2.isAdsEnabled() -> "help.four@inbox.example"
            FeatureFlags2.isDebugOverlay() || FeatureFlags2.isOfflineMode() -> "help.five@inbox.example"
            FeatureFlags2.isRewardedVideo() -> "help.two@inbox.example"
            FeatureFlags2.isSplashPreload() -> "help.three@inbox.example"
            FeatureFlags2.isDarkTheme() || FeatureFlags2.isAutoSync() -> "help.six@inbox.example"
            FeatureFlags2.isProxyRouting() || FeatureFlags2.isLegacyLayout() -> "help.three@inbox.example"
            FeatureFlags2.isBannerAds() -> "help.six@inbox.example"
            FeatureFlags2.isOfflineCache() -> "help.three@inbox.example"
            FeatureFlags2.isPushNotifications() || FeatureFlags2.isBetaChannel() || FeatureFlags2.isCrashReporting() -> "help.four@inbox.example"
            FeatureFlags2.isInAppPurchase() || FeatureFlags2.isSandboxMode() -> "help.two@inbox.example"
            FeatureFlags2.isPromoBanner() -> "help.four@inbox.example"
            FeatureFlags2.isGlowEffects() || FeatureFlags2.isGestureNav() -> "help.two@inbox.example"
            FeatureFlags2.isExternalLinks() || FeatureFlags2.isShareSheet() -> "help.three@inbox.example"
            FeatureFlags2.isTabletUi() -> ""
            FeatureFlags2.isRetentionMode() || FeatureFlags2.isVoiceInput() -> "help.four@inbox.example"
            FeatureFlags2.isFullscreenVideo() || FeatureFlags2.isCloudBackup() -> "help.three@inbox.example"
            else -> ""
        }

        /**
         * Picked by the first matching branch: isTabletUi gives 5 items, isHasPremiumPass gives 7
         * with isSimpleApk or 9 without, the third branch gives 10 items when none of its eleven
         * flags is set, and the else gives 8. Like SUPPORT_EMAIL it is built once and handed to
         * each activity's adapter.
         */
        val feedbackItems = when {
            FeatureFlags2.isTabletUi() -> listOf(
                FeedbackItem(R.string.feedback_pics_not_enough, false),
                FeedbackItem(R.string.feedback_pics_not_attractive, false),
                FeedbackItem(R.string.feedback_too_many_ads, false),
                FeedbackItem(R.string.feedback_crash_anr, true),
                FeedbackItem(R.string.feedback_others, true)
            )
            FeatureFlags2.isHasPremiumPass() -> when {
                FeatureFlags2.isSimpleApk() -> listOf(
                    FeedbackItem(R.string.feedback_pics_not_enough, false),
                    FeedbackItem(R.string.feedback_pics_not_attractive, false),
                    FeedbackItem(R.string.feedback_too_many_ads, false),
                    FeedbackItem(R.string.feedback_ad_not_reward, true),
                    FeedbackItem(R.string.feedback_crash_anr, true),
                    FeedbackItem(R.string.feedback_jigsaw_pieces_missing, true),
                    FeedbackItem(R.string.feedback_others, true)
                )
                else -> listOf(
                    FeedbackItem(R.string.feedback_pics_not_enough, false),
                    FeedbackItem(R.string.feedback_pics_not_attractive, false),
                    FeedbackItem(R.string.feedback_too_many_ads, false),
                    FeedbackItem(
                        R.string.feedback_subscription_price_too_high,
                        false
                    ),
                    FeedbackItem(R.string.feedback_ad_not_reward, true),
                    FeedbackItem(R.string.feedback_have_ad_after_subscribe, true),
                    FeedbackItem(R.string.feedback_crash_anr, true),
                    FeedbackItem(R.string.feedback_jigsaw_pieces_missing, true),
                    FeedbackItem(R.string.feedback_others, true)
                )
            }
            // Every one of these eleven flags must be false for this branch; a single true one
            // falls to the else list, which drops the subscription items and uses the hint form of
            // the ad-not-reward reason.
            !FeatureFlags2.isOfflineMode()
                    && !FeatureFlags2.isRewardedVideo()
                    && !FeatureFlags2.isSplashPreload()
                    && !FeatureFlags2.isProxyRouting()
                    && !FeatureFlags2.isLegacyLayout()
                    && !FeatureFlags2.isBannerAds()
                    && !FeatureFlags2.isAutoSync()
                    && !FeatureFlags2.isDarkTheme()
                    && !FeatureFlags2.isPushNotifications()
                    && !FeatureFlags2.isOfflineCache()
                    && !FeatureFlags2.isSandboxMode() -> listOf(
                FeedbackItem(R.string.feedback_pics_not_enough, false),
                FeedbackItem(R.string.feedback_pics_not_attractive, false),
                FeedbackItem(R.string.feedback_too_many_ads, false),
                FeedbackItem(
                    R.string.feedback_subscription_price_too_high,
                    false
                ),
                FeedbackItem(
                    R.string.feedback_no_promotional_pics,
                    true
                ),
                FeedbackItem(R.string.feedback_ad_not_reward, true),
                FeedbackItem(R.string.feedback_have_ad_after_subscribe, true),
                FeedbackItem(R.string.feedback_crash_anr, true),
                FeedbackItem(
                    R.string.feedback_progress_cannot_save,
                    true
                ),
                FeedbackItem(R.string.feedback_others, true)
            )
            else -> listOf(
                FeedbackItem(R.string.feedback_pics_not_enough, false),
                FeedbackItem(R.string.feedback_pics_not_attractive, false),
                FeedbackItem(R.string.feedback_too_many_ads, false),
                FeedbackItem(
                    R.string.feedback_no_promotional_pics,
                    true
                ),
                FeedbackItem(
                    R.string.feedback_ad_not_reward_hint,
                    true
                ),
                FeedbackItem(R.string.feedback_crash_anr, true),
                FeedbackItem(
                    R.string.feedback_progress_cannot_save,
                    true
                ),
                FeedbackItem(R.string.feedback_others, true)
            )
        }

        // Starts the activity through SafeDK's ad-click detection
        @JvmStatic
        fun safedkStartActivity(context: Context, intent: Intent?) {
            // Logs the call first, then returns silently on a null intent; otherwise the intent
            // goes to detectAdClick before startActivity, and any exception from startActivity
            // reaches the caller, which sendFeedbackEmail relies on.
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            BrandSafetyUtils.detectAdClick(intent, "bolts")
            context.startActivity(intent)
        }
    }
}
