/*
 * Base activity that, on each start, gives ad-free status to subscribed or purchasing users and
 * may open a full-screen ad or splash screen when the app comes back. onStop records the stop
 * time, and onStart reads and then always clears adCheckPending. SplashAdHelper combines billing,
 * remote config, AdHintTracker and a stored promotion timestamp to decide whether a splash ad may
 * show. Every launch goes through startActivityWithAdClickCheck, so SafeDK sees each intent first.
 */
package com.ixvonix.lib

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.MotionEvent

import androidx.lifecycle.ViewModelProvider

import com.applovin.sdk.AppLovinSdk
import com.norsalix.art.activity.ShowFullScreenAdActivity
import com.norsalix.art.activity.SplashActivity
import com.norsalix.art.utils.FirebaseRemoteConfigManager
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils
import com.safedk.android.analytics.brandsafety.DetectTouchUtils
import com.safedk.android.utils.Logger

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

abstract class SplashAdBaseActivity : BaseActivity() {

    /**
     * Created in onCreate and read in onStart, so it must not be touched before onCreate runs.
     */
    lateinit var mBillingViewModel: BillingViewModel

    /**
     * Ad Ticket ViewModel
     */
    private lateinit var adTicketViewModel: TicketViewModel

    companion object {
        private val adLocationList = lazy {
            listOf("ad_location_enter_list_activity")
        }

        /**
         * Companion state is shared by every instance of every subclass: lastStopTime feeds the
         * 5000 ms gap check, adCheckPending gates the check and skipNextAd suppresses one ad.
         */
        internal var lastStopTime = 0L
        var adCheckPending = false
        var skipNextAd = false

        @JvmStatic
        fun startActivityWithAdClickCheck(context: Context, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            // A null intent is ignored; otherwise SafeDK sees it before the activity starts.
            if (intent == null) {
                return
            }
            BrandSafetyUtils.detectAdClick(intent, "bolts")
            context.startActivity(intent)
        }
    }

    object SplashAdHelper {

        internal fun getAdLocations() = adLocationList.value

        private fun showAdWhenNeedToShowPromotion(context: Context): Boolean {
            val manager = FirebaseRemoteConfigManager.getInstance()
            val defaultValue = manager.defaults["show_splash_ad_when_need_to_show_promotion"] as String
            val value = manager.getString("show_splash_ad_when_need_to_show_promotion", defaultValue)
            // An empty remote value falls back to the bundled default; matching ignores case, so
            // "ON" counts as on.
            val isOn = if (!TextUtils.isEmpty(value)) {
                "on".equals(value, ignoreCase = true)
            } else {
                "on".equals(defaultValue, ignoreCase = true)
            }
            // When switched off, the ad only shows once the promotion has been shown
            return isOn || context.applicationContext
                .getSharedPreferences(
                    "misc_prefs",
                    Context.MODE_PRIVATE
                ).getLong(
                    "prefLastChristmasPromotionTimestamp", 0
                ) != 0L
        }

        private fun shouldShowAdWithConfig(context: Context): Boolean {
            val manager = FirebaseRemoteConfigManager.getInstance(context)
            val defaultValue = manager.defaults["splash_ad_enable"] as String
            val value = manager.getString("splash_ad_enable", defaultValue)
            return if (!TextUtils.isEmpty(value)) {
                "on".equals(value, ignoreCase = true)
            } else {
                "on".equals(defaultValue, ignoreCase = true)
            }
        }

        /**
         * Check if a new splash ad should show
         */
        fun shouldShowSplashAd(applicationContext: Context, isSplash: Boolean): Boolean {
            // With subscriptions switched off, no splash ad is shown at all.
            if (!BillingManager.shouldSubscriptionOn()) {
                return false
            }
            // All three checks must pass; && stops at the first false, so AdHintTracker and the
            // preferences are read only when the earlier checks pass.
            return shouldShowAdWithConfig(applicationContext) && AdHintTracker.shouldShow(
                applicationContext,
                "ad_splash",
                isSplash
            )
                    && showAdWhenNeedToShowPromotion(applicationContext)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        this.mBillingViewModel = ViewModelProvider(this).get(BillingViewModel::class.java)

        this.adTicketViewModel = ViewModelProvider(
            this,
            AdTicketViewModelFactory(application, 0)
        ).get(TicketViewModel::class.java)
    }

    override fun onStart() {
        super.onStart()

        val subscriptionOn = BillingManager.shouldSubscriptionOn()
        val isSubscribed = mBillingViewModel.isSubscribed()
        val isPurchased = mBillingViewModel.isPurchased()
        // Either a subscription or a one-time purchase counts; while this holds, ads are turned
        // off and an unlimited ad ticket is granted on every start.
        if (subscriptionOn && (isSubscribed || isPurchased)) {
            BillingManager.setAdsEnabled(false)

            //Grant a Ad Ticket (unlimited ticket)
            this.adTicketViewModel.setUnlimitedTicket(true)

            // This scope is not tied to the activity, so the sync on the IO dispatcher keeps
            // running after the activity stops.
            CoroutineScope(Job()).launch(Dispatchers.IO) {
                BillingManager.syncPurchaseState(isSubscribed, isPurchased)
            }
        }

        // Example: a stop at 10 000 ms and a start at 13 000 ms give a 3000 ms gap, which is not
        // over 5000, so no ad shows even if one is pending.
        if (adCheckPending && SplashAdHelper.shouldShowSplashAd(
                applicationContext = this,
                isSplash = true
            ) && System.currentTimeMillis() - lastStopTime > 5000
        ) {
            if (skipNextAd) {
                // The skip flag covers only one qualifying start and is then cleared.
                skipNextAd = false
            } else {
                // The first matching branch wins. An interstitial ready for "continue" under
                // "max_ins_ad", or a native ad to load, opens ShowFullScreenAdActivity; otherwise
                // SplashActivity opens. Each intent carries key_end_and_finish = true.
                when {
                    FirebaseRemoteConfigManager.getInstance().surpassAdId == "max_ins_ad" && AdController4.isAdReady(
                        "continue"
                    ) -> {
                        startActivityWithAdClickCheck(
                            this,
                            Intent(this, ShowFullScreenAdActivity::class.java).putExtra(
                                "key_end_and_finish",
                                true
                            )
                        )
                    }

                    AdLoader.shouldLoadNativeAd(
                        this,
                        SplashAdHelper.getAdLocations()
                    ) -> {
                        startActivityWithAdClickCheck(
                            this,
                            Intent(this, ShowFullScreenAdActivity::class.java).putExtra(
                                "key_end_and_finish",
                                true
                            )
                        )
                    }

                    else -> {
                        startActivityWithAdClickCheck(
                            this,
                            Intent(this, SplashActivity::class.java).putExtra(
                                "key_end_and_finish",
                                true
                            )
                        )
                    }
                }
            }
        }
        // Cleared whether or not an ad showed, so a later start does nothing until the flag is set
        // again.
        adCheckPending = false

        AppLovinSdk.getInstance(this.applicationContext)
    }

    override fun onStop() {
        // Recorded before super.onStop so that the next onStart can measure the gap.
        lastStopTime = System.currentTimeMillis()
        super.onStop()
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Every touch is passed to SafeDK before normal dispatch.
        DetectTouchUtils.activityOnTouch("bolts",ev)
        return super.dispatchTouchEvent(ev)
    }
}
