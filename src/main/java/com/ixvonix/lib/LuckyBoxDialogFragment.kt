/*
 * Runs a prize wheel with a daily play limit. The number of plays today and the date they belong
 * to are kept in preferences and read by LuckyBoxPlayCounter. The first play of a day is free, and
 * later ones start after an ad. spinWheel picks a weighted prize from the shared
 * LuckyBoxPrize.prizes list, which it changes in place so the changes outlast this dialog. It then
 * animates the wheel onto the prize's angle, and when the animation ends it shows a reward dialog
 * and calls recordPlay, which bumps the stored count and refreshes the buttons. The spinning flag
 * blocks taps while the wheel turns.
 */
package com.ixvonix.lib

import android.animation.Animator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.text.HtmlCompat
import androidx.fragment.app.FragmentActivity
import com.coloring.book.paint.by.number.sing2.R
import com.norsalix.art.view.AchievementReturnDayView
import com.norsalix.art.view.LoadingView
import kotlin.random.Random
import kotlin.random.nextInt

class LuckyBoxDialogFragment : BaseDialogFragment2() {

    object LuckyBoxPlayCounter {
        /**
         * Returns plays used today. A missing or empty stored date counts as today, so the stored
         * count is returned, defaulting to 0. An earlier stored date resets the date and count and
         * returns 0. A stored date later than today falls through to 5, which updatePlayButtons
         * treats as no plays left. Both dates must split on '-' into at least three parts.
         */
        fun getTodayPlayCount(context: FragmentActivity): Int {
            val nowDate = AchievementReturnDayView.ReturnDayHelper.currentDate
            val spDate = PrefUtils.getString(context, "pref2021HalloweenLuckyBoxPlayedDate")
            val validTodaDate = if (spDate == null || spDate.isEmpty()) nowDate else spDate
            if (validTodaDate == nowDate) {
                return PrefUtils.getInt(
                    context,
                    0,
                    "pref2021HalloweenLuckyBoxPlayedCount"
                )
            } else if (validTodaDate.isNotEmpty()) {
                // The parts are compared as strings, so ordering holds for equal-width fields, for
                // example "10" > "09". Stored "2021-10-30" with now "2021-10-31" compares "31" >
                // "30" and resets.
                val nowYMD: List<String> = nowDate.split("-")
                val nowYYYY = nowYMD[0]
                val nowMM = nowYMD[1]
                val nowDD = nowYMD[2]

                val spDateYMD: List<String> = validTodaDate.split("-")
                val spDateYYYY = spDateYMD[0]
                val spDateMM = spDateYMD[1]
                val spDateDD = spDateYMD[2]

                // A new day has started since the last play: reset the counter
                if (nowYYYY > spDateYYYY
                    || (nowYYYY == spDateYYYY && nowMM > spDateMM)
                    || (nowYYYY == spDateYYYY && nowMM == spDateMM && nowDD > spDateDD)
                ) {
                    PrefUtils.putString(
                        context,
                        "pref2021HalloweenLuckyBoxPlayedDate",
                        nowDate
                    )
                    PrefUtils.putInt(
                        context,
                        0,
                        "pref2021HalloweenLuckyBoxPlayedCount"
                    )
                    return 0
                }
            }
            return 5
        }
    }

    private lateinit var closeButton: AppCompatImageView
    lateinit var titleView: AppCompatTextView
    lateinit var wheelImage: AppCompatImageView
    private lateinit var playButton: AppCompatTextView
    private lateinit var videoIcon: AppCompatImageView
    private lateinit var freeIcon: AppCompatImageView
    private lateinit var playCountLeftView: AppCompatTextView
    private lateinit var loadingView: LoadingView
    val unlockAdLocations = listOf("ad_location_unlock")
    var spinning = false
    /**
     * Set just before the animation starts and read when it ends to decide which reward to show.
     * recordPlay clears it.
     */
    private var pendingPrize: LuckyBoxPrize? = null
    private var fromSource: String? = null
    /**
     * Selects the first-spin weights in web view mode. It is cleared after the first pick.
     */
    private var firstSpin: Boolean = true
    private val cache: MutableMap<Any, Any> = mutableMapOf()

    companion object {
        const val initialSelection = 0
    }

    /**
     * With today's date stored, adds one to the count, for example 2 becomes 3 and leaves 2 plays.
     * Otherwise it starts a new day with count 1. Either way it updates the buttons and ends the
     * spin state.
     */
    private fun recordPlay() {
        val activity = activity ?: return

        val nowDate = AchievementReturnDayView.ReturnDayHelper.currentDate
        val spDate = PrefUtils.getString(activity, "pref2021HalloweenLuckyBoxPlayedDate")
        if (spDate == nowDate) {
            val spCount = PrefUtils.getInt(
                activity,
                0,
                "pref2021HalloweenLuckyBoxPlayedCount"
            )
            val updatedPlayCount = spCount + 1
            PrefUtils.putInt(
                activity,
                updatedPlayCount,
                "pref2021HalloweenLuckyBoxPlayedCount"
            )
            updatePlayButtons(updatedPlayCount)
        } else {
            PrefUtils.putString(
                activity,
                "pref2021HalloweenLuckyBoxPlayedDate",
                nowDate
            )
            PrefUtils.putInt(
                activity,
                1,
                "pref2021HalloweenLuckyBoxPlayedCount"
            )
            updatePlayButtons(1)
        }
        spinning = false
        pendingPrize = null
    }

    fun setLoadingVisible(visible: Boolean) {
        loadingView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Premium users get fixed counts and two changed angles, and web view mode gets its own counts
     * and weights. Other users keep whatever values the shared list already holds. All writes go
     * to the shared prize objects, so they carry over to later spins.
     */
    fun spinWheel() {
        if (FeatureFlags2.isHasPremiumPass()) {
            LuckyBoxPrize.prizes[LuckyBoxPrize.prizeIndex(1, 0)].count = 10
            LuckyBoxPrize.prizes[LuckyBoxPrize.prizeIndex(1, 1)].count = 20
            LuckyBoxPrize.prizes[LuckyBoxPrize.prizeIndex(1, 2)].count = 30

            LuckyBoxPrize.prizes[LuckyBoxPrize.prizeIndex(0, 0)].count = 5
            LuckyBoxPrize.prizes[LuckyBoxPrize.prizeIndex(0, 1)].count = 8
            LuckyBoxPrize.prizes[LuckyBoxPrize.prizeIndex(0, 2)].count = 10

            LuckyBoxPrize.prizes[1].angle = 225f
            LuckyBoxPrize.prizes[3].angle = 315f
        } else if (FeatureFlags2.isWebViewMode()) {
            if (firstSpin) {
                LuckyBoxPrize.prizes[LuckyBoxPrize.prizeIndex(0, 0)].also {
                    it.count = 1
                    it.weight = 15
                }
                LuckyBoxPrize.prizes[LuckyBoxPrize.prizeIndex(0, 1)].also {
                    it.count = 3
                    it.weight = 5
                }
                LuckyBoxPrize.prizes[LuckyBoxPrize.prizeIndex(0, 2)].also {
                    it.count = 5
                    it.weight = 0
                }
                LuckyBoxPrize.prizes[LuckyBoxPrize.prizeIndex(1, 0)].also {
                    it.count = 5
                    it.weight = 30
                }
                LuckyBoxPrize.prizes[LuckyBoxPrize.prizeIndex(1, 1)].also {
                    it.count = 15
                    it.weight = 10
                }
                LuckyBoxPrize.prizes[LuckyBoxPrize.prizeIndex(1, 2)].also {
                    it.count = 35
                    it.weight = 0
                }
                LuckyBoxPrize.prizes[LuckyBoxPrize.prizeIndex(2, 0)].also { it.weight = 30 }
                LuckyBoxPrize.prizes[LuckyBoxPrize.prizeIndex(2, 1)].also { it.weight = 10 }
            } else {
                LuckyBoxPrize.prizes[LuckyBoxPrize.prizeIndex(0, 0)].also {
                    it.count = 1
                    it.weight = 13
                }
                LuckyBoxPrize.prizes[LuckyBoxPrize.prizeIndex(0, 1)].also {
                    it.count = 3
                    it.weight = 6
                }
                LuckyBoxPrize.prizes[LuckyBoxPrize.prizeIndex(0, 2)].also {
                    it.count = -5
                    it.weight = 1
                }
                LuckyBoxPrize.prizes[LuckyBoxPrize.prizeIndex(1, 0)].also {
                    it.count = 5
                    it.weight = 25
                }
                LuckyBoxPrize.prizes[LuckyBoxPrize.prizeIndex(1, 1)].also {
                    it.count = 15
                    it.weight = 13
                }
                LuckyBoxPrize.prizes[LuckyBoxPrize.prizeIndex(1, 2)].also {
                    it.count = -35
                    it.weight = 2
                }
                LuckyBoxPrize.prizes[LuckyBoxPrize.prizeIndex(2, 0)].also { it.weight = 30 }
                LuckyBoxPrize.prizes[LuckyBoxPrize.prizeIndex(2, 1)].also { it.weight = 10 }
            }
        }
        // Pick a prize at random, weighted by each prize's weight
        val prizes = LuckyBoxPrize.prizes
        // Weighted pick that draws r from 0 until the total weight and subtracts each weight until
        // r drops below 0. With weights 15, 5 and 30 and r = 17, 17 − 15 = 2 and 2 − 5 = −3, so
        // the second prize wins. Zero-weight prizes are never picked, and the total must be
        // positive or the range is empty.
        var randomNumber = Random.nextInt(0 until prizes.map { it.weight }.sum())
        var pendingPrize: LuckyBoxPrize? = null
        for (item in prizes) {
            randomNumber -= item.weight
            if (randomNumber < 0) {
                pendingPrize = item
                break
            }
        }
        val selectedPrize = pendingPrize ?: prizes.random(Random)
        firstSpin = false
        this.pendingPrize = selectedPrize
        // Reducing the start mod 360 keeps the angle the same while keeping values small. The 1800
        // adds five full turns before landing on the prize's angle. For example, rotation 1845
        // starts at 45 and runs to 2025 for a prize at 225.
        val from = wheelImage.rotation % 360F
        val to = selectedPrize.angle + 1800f
        ValueAnimator.ofFloat(from, to).apply {
            addUpdateListener {
                val value = it.animatedValue as Float
                wheelImage.rotation = value
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    spinning = true

                    // Rotates about the view's centre. Width and height are read here because they
                    // are known once the view is laid out.
                    wheelImage.pivotX = wheelImage.width / 2f
                    wheelImage.pivotY = wheelImage.height / 2f
                }

                override fun onAnimationEnd(animation: Animator) {
                    spinning = false
                    // Each of the three prize types opens a non-cancelable reward dialog with its
                    // type and count under its own tag. The play is recorded only after the reward
                    // is shown.
                    this@LuckyBoxDialogFragment.pendingPrize?.apply {
                        when (type) {
                            0 -> {
                                val rewardCount = count
                                activity?.supportFragmentManager?.let { fragmentManager ->
                                    LuckyBoxRewardDialog().apply {
                                        isCancelable = false
                                        arguments = Bundle().apply {
                                            putInt("extra_reward_type", 0)
                                            putInt("extra_reward_count", rewardCount)
                                        }
                                    }.show(fragmentManager, "lucky_box_hint")
                                }
                                recordPlay()
                            }
                            1 -> {
                                val rewardCount = count
                                activity?.supportFragmentManager?.let { fragmentManager ->
                                    LuckyBoxRewardDialog().apply {
                                        isCancelable = false
                                        arguments = Bundle().apply {
                                            putInt("extra_reward_type", 1)
                                            putInt("extra_reward_count", rewardCount)
                                        }
                                    }.show(fragmentManager, "lucky_box_diamond")
                                }
                                recordPlay()
                            }
                            2 -> {
                                val rewardCount = count
                                activity?.supportFragmentManager?.let { fragmentManager ->
                                    LuckyBoxRewardDialog().apply {
                                        isCancelable = false
                                        arguments = Bundle().apply {
                                            putInt("extra_reward_type", 2)
                                            putInt("extra_reward_count", rewardCount)
                                        }
                                    }.show(fragmentManager, "lucky_box_unlock")
                                }
                                recordPlay()
                            }
                        }
                    }
                }

                // A cancelled spin frees the button but keeps pendingPrize and records no play.
                override fun onAnimationCancel(animation: Animator) {
                    spinning = false
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
            interpolator = AccelerateDecelerateInterpolator()
            duration = 4000
            start()
        }
    }

    /**
     * Preloads the unlock ad when none is loaded, so a paid play can usually start right away.
     */
    private fun checkUnlockState() {
        val activity = activity ?: return
        if (!AdLoader.hasLoadedAd(activity, unlockAdLocations)) {
            AdLoader.loadAd(activity, "unlock", unlockAdLocations, false)
        }
    }

    /**
     * Plays left is 5 minus plays used, floored at 0. With 0 used, 5 are left, the free icon shows
     * and the video icon is hidden. With 2 used, 3 are left and the video icon shows. With 5 or
     * more used, the button is disabled and the zero-plays text is shown.
     */
    private fun updatePlayButtons(playCount: Int) {
        val spCount = 5 - playCount
        val playCountLeft = if (spCount < 0) 0 else spCount
        if (playCountLeft > 0) {
            playCountLeftView.text =
                HtmlCompat.fromHtml(
                    getString(R.string.lucky_box_play_count_left, playCountLeft),
                    HtmlCompat.FROM_HTML_MODE_LEGACY
                )
        } else {
            playCountLeftView.text =
                getString(R.string.lucky_box_play_count_0)
        }
        playButton.isEnabled = playCountLeft > 0
        videoIcon.visibility =
            if (playCountLeft == 0 || playCountLeft == 5) View.GONE else View.VISIBLE
        freeIcon.visibility = if (playCountLeft == 5) View.VISIBLE else View.GONE
    }

    /**
     * Sets the theme before the dialog is built, starts preloading the ad and keeps the source for
     * analytics.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.TransparentTheme)
        setupDialog()
        checkUnlockState()
        arguments?.let {
            fromSource = it.getString("extra_from")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.dialog_lucky_box, container).apply {
        dialog?.window?.run {
            CommonHelpers.configureWindow(
                initialSelection, this, 1
            )
        }
    }

    /**
     * Reports on every resume, tagged with the source passed in the arguments.
     */
    override fun onResume() {
        super.onResume()
        Analytics.Tracker.reportEvent(
            Bundle().apply {
                putString("extra_from", fromSource)
            },
            "PrizeWheel_Dialog_onCreate"
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val act = activity ?: return

        closeButton = view.findViewById(com.ironsource.sdk.mediation.R.id.iv_close)
        titleView = view.findViewById(R.id.tv_title)
        wheelImage = view.findViewById(R.id.iv_lucky_box_wheel)
        playButton = view.findViewById(R.id.tv_play)
        videoIcon = view.findViewById(R.id.iv_video)
        freeIcon = view.findViewById(R.id.iv_free)
        playCountLeftView = view.findViewById(R.id.tv_play_count_left)
        loadingView = view.findViewById(R.id.loading)

        // Posted so the screenshot mode changes after the title view is attached and laid out.
        titleView.post {
            (act as? IScreenshotActivity)?.changeScreenshot(SCREENSHOT_MODE_IRON_SOURCE)
        }

        closeButton.setOnClickListener { dismissAllowingStateLoss() }
        // The first play of the day is free; the others each follow a watched ad.
        playButton.setOnClickListener {
            if (spinning) return@setOnClickListener
            if (LuckyBoxPlayCounter.getTodayPlayCount(act) == 0) {
                spinWheel()
            } else if (AdLoader.showAd(act, unlockAdLocations) { setLoadingVisible(false); spinWheel() }) {
                setLoadingVisible(true)
            } else {
                AdLoader.loadAd(act, "unlock", unlockAdLocations, false)
            }
        }
        // Sets the starting counter text and icons from today's stored count, which may reset the
        // count if the day has changed.
        updatePlayButtons(LuckyBoxPlayCounter.getTodayPlayCount(act))
    }

    override fun clearCache() {
        cache.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }
}
