/*
 * Shows the reward window after a daily quest step or a painting box and credits diamonds or
 * hints, depending on rewardType. onCreate reads the level and finish count from the intent,
 * derives rewardAmount from feature flags, and picks one of three layouts. It then fills whichever
 * views that layout has and builds a gift, reveal and spin animation chain that onStart plays and
 * onStop cancels. It also preloads a rewarded ad, and unlockTimer reads the resumed flag kept by
 * onResume and onPause to stop handling that ad once the screen leaves the foreground. Every exit
 * goes through finishWithReward or finish, and the rewardGiven flag keeps the reward from being
 * credited twice.
 */
package com.norsalix.art.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.graphics.LinearGradient
import android.graphics.Shader
import android.os.Bundle
import android.os.CountDownTimer
import android.view.MotionEvent
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.lifecycle.ViewModelProvider
import com.airbnb.lottie.LottieAnimationView
import com.coloring.book.paint.by.number.sing2.R
import com.ixvonix.lib.ActivityUtils
import com.ixvonix.lib.AdController4
import com.ixvonix.lib.AdLoader
import com.ixvonix.lib.AdType
import com.ixvonix.lib.Analytics
import com.ixvonix.lib.AnimationUpdateListener3
import com.ixvonix.lib.BundleUtils
import com.ixvonix.lib.ChangeDispatcher
import com.ixvonix.lib.ClickDispatcher2
import com.ixvonix.lib.ClickListener
import com.ixvonix.lib.PrefsUtil
import com.ixvonix.lib.DiamondViewModel
import com.ixvonix.lib.FeatureFlags
import com.ixvonix.lib.FeatureFlags2
import com.ixvonix.lib.HintRewardViewModel
import com.ixvonix.lib.SplashAdBaseActivity
import com.ixvonix.lib.ToastHelper
import com.ixvonix.lib.ViewAnimatorUpdater
import com.ixvonix.lib.ViewModelFactory
import com.ixvonix.lib.ViewModelFactory2
import com.norsalix.art.view.LoadingView
import com.safedk.android.analytics.brandsafety.DetectTouchUtils

class DiamondRewardFinishActivity : SplashAdBaseActivity() {

    companion object {

        /**
         * These ad locations are passed to AdLoader.loadAd at the end of onCreate, but only when
         * AdLoader.isEnabled("daily_quest") is false.
         */
        @JvmField
        val adLocations = AdType.listOf("ad_location_daily_quest")

        // 0 rewards diamonds, 1 rewards hints
        val rewardType: Int
            get() = if (FeatureFlags.iabDiamond) 0 else 1

        /**
         * unlockTimer calls this on every exit path. loadingAdView is lateinit, so this throws if
         * it runs before onCreate has assigned it.
         */
        fun hideLoadingAd(activity: DiamondRewardFinishActivity) {
            activity.loadingAdView.visibility = View.GONE
        }
    }

    /**
     * This is true only between onResume and onPause. unlockTimer checks it on every tick and at
     * finish, and gives up once the activity is in the background.
     */
    var resumed: Boolean = false
    /**
     * Comes from KEY_LEVEL, or 0 when missing. It selects rewardAmount in onCreate and, when
     * finishCount is above 0, the next milestone shown in the progress row.
     */
    var level: Int = 0
    /**
     * Comes from KEY_FINISH_COUNT. A value above 0 takes the daily-quest branch; 0 takes the
     * painting-box branch, which switches analyticsPrefix.
     */
    var finishCount: Int = 0
    /**
     * Set by the first finishWithReward call, so later calls and back presses cannot credit the
     * reward again.
     */
    var rewardGiven: Boolean = false
    /**
     * The default of 5 is always replaced in onCreate by the flag and level table, which can yield
     * 0.
     */
    var rewardAmount = 5

    /**
     * Both view models are created in onCreate, but finishWithReward credits only the one that
     * matches rewardType.
     */
    lateinit var diamondViewModel: DiamondViewModel
    lateinit var hintViewModel: HintRewardViewModel
    var pendingFlag: Boolean = false

    lateinit var subtitleView: AppCompatTextView

    var countdownTimer: CountDownTimer? = null
    /**
     * Used as the prefix of the RewardsWindow_onCreate event name. It stays "DailyTask" unless
     * finishCount is 0, where onCreate changes it to "PaintingBox" before reporting.
     */
    var analyticsPrefix = "DailyTask"

    @JvmField
    var diamondCountView: AppCompatTextView? = null
    var titleView: AppCompatTextView? = null
    var giftImage: AppCompatImageView? = null
    var lightImage: AppCompatImageView? = null
    var diamondImage: AppCompatImageView? = null
    var descriptionView: AppCompatTextView? = null
    var rewardCountView: AppCompatTextView? = null
    var x3View: AppCompatTextView? = null
    var nextLevelView: AppCompatTextView? = null
    lateinit var adButton: AppCompatTextView
    lateinit var closeButton: AppCompatImageView
    var nextContainer: ConstraintLayout? = null

    var progressText: TextView? = null
    var dailyProgressBar: ProgressBar? = null
    var lottieProgress: LottieAnimationView? = null
    lateinit var loadingAdView: LoadingView
    var diamondAddContainer: ConstraintLayout? = null
    var completeDescriptionView: TextView? = null

    /**
     * Credits count at most once, but sets RESULT_OK with the count on every call, under
     * KEY_DIAMOND_COUNT for type 0 or KEY_HINT_COUNT for type 1. For example, with rewardType 0
     * and count 5, the first call adds 5 diamonds, and a repeated call only resends the result
     * with 5.
     */
    fun finishWithReward(count: Int) {
        if (!rewardGiven) {
            when (rewardType) {
                0 ->
                    diamondViewModel.addDiamond(count)
                1 ->
                    hintViewModel.addHints(count)
            }
            rewardGiven = true
        }

        when (rewardType) {
            0 ->
                setResult(Activity.RESULT_OK, Intent().apply { putExtra("KEY_DIAMOND_COUNT", count) })
            1 ->
                setResult(Activity.RESULT_OK, Intent().apply { putExtra("KEY_HINT_COUNT", count) })
        }
        if (!ActivityUtils.isClosing(this)) {
            finish()
        }
    }

    /**
     * Every exit path, whether from the back button or finishWithReward, ends here, so each one
     * gets the fade transition.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out)
    }

    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        if (rewardGiven) {
            finish()
        } else {
            finishWithReward(rewardAmount)
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Low profile, fullscreen and immersive flags hide the system bars while the window is
        // shown.
        window.decorView.systemUiVisibility =
        (View.SYSTEM_UI_FLAG_LOW_PROFILE
         or View.SYSTEM_UI_FLAG_FULLSCREEN
         or View.SYSTEM_UI_FLAG_IMMERSIVE)

        val level: Int = this.intent.getIntExtra("KEY_LEVEL", 0)
        this.level = level
        // The first true flag wins. For example, with only the dress-room flag set, level 7 gives
        // 10, level 3 gives 5, and level 2 falls through to 0. With the low-memory flag set, level
        // 10 gives 2 and every other level gives 1.
        this.rewardAmount =
                if (FeatureFlags2.isProxyRouting()) {
                    1
                } else if (FeatureFlags2.isLowMemoryMode()) {
                    if (level == 10) 2 else 1
                } else if (FeatureFlags2.isDressRoomEnabled()) {
                    when (level) {
                        1 -> 2
                        3, 5 -> 5
                        7, 10 -> 10
                        else -> 0
                    }
                } else {
                    0
                }
        this.finishCount = this.intent.getIntExtra("KEY_FINISH_COUNT", 0)
        // The level is written to preferences only on the daily-quest path, never for a painting
        // box.
        if (this.finishCount > 0) {
            PrefsUtil.putDefaultInt(this.level, "prefDailyQuestLevel")
        }

        // If any of the three flags is set, KEY_FROM chooses the chest layout or the daily-quest
        // layout, and a missing extra counts as FROM_DAILY_QUEST. Otherwise the generic diamond
        // layout is used.
        val contentView: Int =
                if (FeatureFlags2.isCacheWarmup() ||
                        FeatureFlags2.isAdsEnabled() ||
                        FeatureFlags2.isAnalyticsOptIn()
                ) {
                    val stringExtra: String? = this.intent.getStringExtra("KEY_FROM")
                    val str = stringExtra ?: "FROM_DAILY_QUEST"
                    if (str == "FROM_CHEST") {
                        R.layout.activity_chest_reward_finish
                    } else {
                        R.layout.activity_daily_quest_reward_finish
                    }
                } else {
                    R.layout.activity_diamond_reward_finish
                }
        setContentView(contentView)

        // Views that the chosen layout lacks come back null, which is why most fields are nullable
        // and used through ?. calls. The lateinit ones (subtitle, ad button, close button, loading
        // view) must exist in all three layouts.
        this.titleView = this.findViewById(R.id.tv_title)
        this.subtitleView = this.findViewById(R.id.tv_subtitle)
        this.giftImage = this.findViewById(R.id.iv_animation_gift)
        this.lightImage = this.findViewById(R.id.iv_animation_light)
        this.diamondImage = this.findViewById(R.id.iv_animation_diamond)
        this.descriptionView = this.findViewById(R.id.tv_description)
        this.rewardCountView = this.findViewById(R.id.tv_reward_count)
        this.x3View = this.findViewById(R.id.tv_x3)
        this.nextLevelView = this.findViewById(R.id.tv_next_level)
        this.adButton = this.findViewById(R.id.tv_ad)
        this.closeButton = this.findViewById(R.id.iv_close)
        this.nextContainer = this.findViewById(R.id.next)
        this.progressText = this.findViewById(R.id.tv_progress)
        this.dailyProgressBar = this.findViewById(R.id.daily_progress)
        this.lottieProgress = this.findViewById(R.id.lottie_progress)
        this.loadingAdView = this.findViewById(R.id.loading_ad)
        this.diamondAddContainer = this.findViewById(R.id.cl_diamond_add_container)
        this.diamondCountView = this.findViewById(R.id.tv_diamond_count)
        this.completeDescriptionView = this.findViewById(R.id.tv_complete_description)
        val diamondAddContainer = this.diamondAddContainer
        if (diamondAddContainer != null) {
            diamondAddContainer.setBackgroundResource(R.drawable.bg_diamond)
        }
        // The diamond counter container is shown only for diamond rewards and removed from the
        // layout for hints.
        val diamondAddContainer2 = this.diamondAddContainer
        if (diamondAddContainer2 != null) {
            diamondAddContainer2.visibility =
                    if (rewardType == 0) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
        }
        val diamondImage2 = this.diamondImage
        if (diamondImage2 != null) {
            diamondImage2.setImageResource(
                    if (rewardType == 0) {
                        R.drawable.img_congratulations_diamonds
                    } else {
                        R.drawable.img_congratulations_hints
                    }
            )
        }
        // The button text promises triple for diamonds and double for hints, which matches the
        // multiplier x3View shows below.
        this.adButton.setText(
                if (rewardType == 0) {
                    R.string.daily_quest_triple
                } else {
                    R.string.daily_quest_double
                }
        )
        this.adButton.setOnClickListener(ClickListener(this, 9))
        this.closeButton.setOnClickListener(ClickDispatcher2(this, 8))
        if (this.finishCount > 0) {
            // The target is the next milestone after the current level, or -1 when none follows.
            // For example, with the dress-room flag, level 3 and finishCount 3, the next-level
            // text gets 5 - 3 = 2, the progress reads 3 over 5, and the bar max is 5 with progress
            // 3.
            val nextTarget: Int =
                    if (FeatureFlags2.isDressRoomEnabled()) {
                        when (this.level) {
                            1 -> 3
                            3 -> 5
                            5 -> 7
                            7 -> 10
                            else -> -1
                        }
                    } else {
                        when (this.level) {
                            3 -> 5
                            5 -> 10
                            else -> -1
                        }
                    }
            Analytics.Tracker.reportEvent(
                    Bundle().apply { putString("type", "level_${this@DiamondRewardFinishActivity.level}") },
                    "${this.analyticsPrefix}_RewardsWindow_onCreate"
            )
            this.subtitleView.visibility = View.VISIBLE
            // When there is no next milestone, the whole next row is hidden and its texts and bar
            // are left untouched.
            this.nextContainer?.visibility = if (nextTarget > 0) View.VISIBLE else View.GONE
            if (nextTarget > 0) {
                this.nextLevelView?.text =
                        HtmlCompat.fromHtml(
                                this.getString(R.string.tv_next_level, nextTarget - this.finishCount),
                                HtmlCompat.FROM_HTML_MODE_LEGACY
                        )
                this.progressText?.text =
                        this.getString(R.string.m_over_n, this.finishCount, nextTarget)
                this.dailyProgressBar?.max = nextTarget
                this.dailyProgressBar?.progress = this.finishCount
            }
            // Only counts 3 and 5 have their own Lottie asset; any other count, 0 included, plays
            // the 10 asset.
            this.lottieProgress?.apply {
                setAnimation(
                        when (this@DiamondRewardFinishActivity.finishCount) {
                            3 -> "daily_quest_progress_3.zip"
                            5 -> "daily_quest_progress_5.zip"
                            else -> "daily_quest_progress_10.zip"
                        }
                )
                playAnimation()
            }
            val finishCount = this.finishCount
            // Only finish counts 3 and 5 set a completion description, with the values 2 and 5
            // respectively; other counts leave the layout's text as it is.
            when (finishCount) {
                3 -> {
                    this.completeDescriptionView?.text =
                            getString(R.string.daily_quest_complete_description_in_progress, 2)
                }
                5 -> {
                    this.completeDescriptionView?.text =
                            getString(R.string.daily_quest_complete_description_in_progress, 5)
                }
                else -> {}
            }
        } else {
            // This is the painting-box path. The prefix is switched before the event is sent, so
            // it is reported as PaintingBox_RewardsWindow_onCreate.
            this.subtitleView.text = this.getString(R.string.daily_quest_finish, 500)
            this.nextContainer?.visibility = View.GONE
            this.analyticsPrefix = "PaintingBox"
            Analytics.Tracker.reportSimpleEvent("${this.analyticsPrefix}_RewardsWindow_onCreate")
        }
        if (!(FeatureFlags2.isCacheWarmup() ||
                        FeatureFlags2.isAdsEnabled() ||
                        FeatureFlags2.isAnalyticsOptIn())
        ) {
            // The title gets the reward windows' vertical gradient once it has its height.
            titleView?.post {
                // The view may be gone by the time the posted block runs, so it returns early
                // instead of failing.
                val title = titleView ?: return@post
                title.paint.shader = LinearGradient(
                    0f, 0f, 0f, title.height.toFloat(), intArrayOf(
                        ContextCompat.getColor(this, R.color.lucky_box_reward_title_text_color_start),
                        ContextCompat.getColor(this, R.color.lucky_box_reward_title_text_color_end)
                    ), null, Shader.TileMode.CLAMP
                )
                // Redraws the text so that the new shader takes effect.
                title.invalidate()
            }
        }

        this.descriptionView?.text = this.getString(R.string.add_n, rewardAmount)
        this.rewardCountView?.text = this.getString(R.string.multiply_n, rewardAmount)

        val x3TextView = this.x3View
        if (x3TextView != null) {
            // With rewardAmount 5, this shows "+15" for diamonds and "+10" for hints; with an
            // amount of 0, it shows "+0".
            val text =
                    if (rewardType == 0) {
                        "+${rewardAmount * 3}"
                    } else {
                        "+${rewardAmount * 2}"
                    }
            x3TextView.text = text
        }

        val application = this.application
        // The view models are scoped to this activity through ViewModelProvider, and diamondCount
        // is observed with this activity as the lifecycle owner.
        this.diamondViewModel =
                ViewModelProvider(
                                this,
                                ViewModelFactory(application, 1)
                        )
                        .get(DiamondViewModel::class.java)
        this.diamondViewModel.diamondCount.observe(this, ChangeDispatcher(this, 2))
        this.hintViewModel =
                ViewModelProvider(
                                this,
                                ViewModelFactory2(application, 1)
                        )
                        .get(HintRewardViewModel::class.java)
        // Sets the starting pose the animations work from: the gift shows at 0.9 vertical scale,
        // and the description, light and diamond start collapsed at scale 0.
        this.giftImage?.visibility = View.VISIBLE
        this.giftImage?.translationY = 0.0f
        this.giftImage?.scaleY = 0.9f
        this.descriptionView?.scaleX = 0.0f
        this.descriptionView?.scaleY = 0.0f
        this.lightImage?.scaleX = 0.0f
        this.lightImage?.scaleY = 0.0f
        this.diamondImage?.scaleX = 0.0f
        this.diamondImage?.scaleY = 0.0f

        // The keyframes 0, 1, 0, 1, 0 over 1000 ms hop the gift twice (from its resting 0.9 scale)
        // before the reveal; the gift is then put away.
        val introAnimator = ValueAnimator.ofFloat(0.0f, 1.0f, 0.0f, 1.0f, 0.0f)
                .apply {
                    addUpdateListener(ViewAnimatorUpdater(this@DiamondRewardFinishActivity, 0))
                    addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            giftImage?.visibility = View.GONE
                        }
                    })
                    duration = 1000
                }
        // Grows the description, light and diamond from scale 0.
        val revealAnimator = ValueAnimator.ofFloat(0.0f, 1.0f)
                .apply {
                    addUpdateListener(AnimationUpdateListener3(this@DiamondRewardFinishActivity, 0))
                    duration = 500
                }
        // The light behind the reward turns endlessly.
        val loopAnimator = ValueAnimator.ofFloat(0.0f, 1.0f)
                .apply {
                    addUpdateListener { lightImage?.rotation = 360f * (it.animatedValue as Float) }
                    duration = 2500
                    interpolator = LinearInterpolator()
                    repeatCount = ValueAnimator.INFINITE
                }
        // playSequentially runs the intro for 1000 ms, then the reveal for 500 ms, then the spin
        // from 1500 ms onward. Because the spin repeats forever, the set never ends on its own;
        // onStop cancels it and onStart starts it again from the intro.
        animatorSet = AnimatorSet()
        animatorSet.playSequentially(introAnimator, revealAnimator, loopAnimator)
        // Preloads the rewarded ad for the "hint" key through AdController4 or AdLoader, depending
        // on whether the daily_quest flag is enabled.
        if (AdLoader.isEnabled("daily_quest")) {
            AdController4.loadRewardedAd(this, "hint")
        } else {
            AdLoader.loadAd(this, "hint", adLocations, true)
        }
    }

    /**
     * Runs for 7000 ms in 700 ms ticks and shows the "hint" rewarded ad at the first tick where it
     * is ready. If the ad is still not ready at the end, it shows a failure toast and reports an
     * error event. Every path hides the loading view and cancels the timer.
     */
    val unlockTimer =
            object : CountDownTimer(7000L, 700L) {
                override fun onTick(millisUntilFinished: Long) {
                    if (!resumed) {
                        hideLoadingAd(this@DiamondRewardFinishActivity)
                        cancel()
                        return
                    }
                    // Polls the ad's readiness on each tick, so the ad can appear up to 700 ms
                    // after it becomes ready.
                    if (AdController4.isRewardedReady("hint")) {
                        AdController4.showRewardedAd("hint", null)
                        Analytics.Tracker.reportSimpleEvent("RewardVideo_Honor_show")
                        hideLoadingAd(this@DiamondRewardFinishActivity)
                        this.cancel()
                    }
                }
                override fun onFinish() {
                    if (!resumed) {
                        hideLoadingAd(this@DiamondRewardFinishActivity)
                        this.cancel()
                        return
                    }
                    if (AdController4.isRewardedReady("hint")) {
                        AdController4.showRewardedAd("hint", null)
                        Analytics.Tracker.reportSimpleEvent("RewardVideo_Honor_show")
                    } else {
                        ToastHelper.makeText(this@DiamondRewardFinishActivity, R.string.toast_message_reward_fail, Toast.LENGTH_SHORT).show()
                        Analytics.Tracker.reportEvent(
                                BundleUtils.bundleOf("type", "Ad is not ready"),
                                "ErrorMessage_onCreate"
                        )
                    }
                    hideLoadingAd(this@DiamondRewardFinishActivity)
                    this.cancel()
                }
            }

    override fun onDestroy() {
        // Both timers are cancelled here so that their callbacks cannot reach the activity's views
        // after destruction; countdownTimer is cancelled only when it is not null.
        unlockTimer.cancel()
        countdownTimer?.cancel()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        resumed = false
    }

    override fun onResume() {
        super.onResume()
        resumed = true
    }

    /**
     * Assigned in onCreate, which always runs before onStart reads it.
     */
    lateinit var animatorSet: AnimatorSet

    override fun onStart() {
        super.onStart()
        animatorSet.start()
    }

    override fun onStop() {
        super.onStop()
        // Cancelling here stops the endless spin while the window is not visible.
        animatorSet.cancel()
    }

    /**
     * Hands every touch event to DetectTouchUtils first, then dispatches it normally and returns
     * the normal result unchanged.
     */
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        DetectTouchUtils.activityOnTouch("bolts", event)
        return super.dispatchTouchEvent(event)
    }
}
