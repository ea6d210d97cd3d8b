package com.norsalix.art.activity

import android.animation.ValueAnimator
import android.app.Activity
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.coloring.book.paint.by.number.sing2.R
import com.ixvonix.lib.ActionRunnable
import com.ixvonix.lib.AdController4
import com.ixvonix.lib.AdLoader
import com.ixvonix.lib.AdType
import com.ixvonix.lib.BonusAnimationListener
import com.ixvonix.lib.CoinBonusAdListener
import com.ixvonix.lib.DiamondViewModel
import com.ixvonix.lib.DiamondsManager
import com.ixvonix.lib.DispatchingClickListener
import com.ixvonix.lib.ObserverDispatch
import com.ixvonix.lib.RewardClickListener
import com.ixvonix.lib.SplashAdBaseActivity

/**
 * The bonus the finish screen opens after each finished picture in the coin bonus style: the
 * finished picture, the diamonds owned and the bonus. "Claim" adds BONUS_SIZE diamonds; "x2"
 * (DispatchingClickListener 5) shows an ad first and adds twice as many. Once claimed the screen
 * closes with RESULT_OK (ActionRunnable 5).
 */
class CoinBonusActivity : SplashAdBaseActivity() {

    @JvmField
    var coinCountText: TextView? = null

    lateinit var loadingAdView: View

    /** The x2 button's pulse, started once the bonus has come in when an ad can double it. */
    lateinit var btnAnimator: ValueAnimator

    @JvmField
    var btnAnimationEnabled = false

    /** The interstitial wait of the x2 button when no rewarded ad serves this bonus. */
    @JvmField
    var countdownTimer: CountDownTimer? = null

    private var claimed = false

    /** Polls every 700 ms for up to 7 s for the rewarded ad of the x2 button and shows it once ready. */
    @JvmField
    val adTimer: CountDownTimer = object : CountDownTimer(7000L, 700L) {
        override fun onTick(millisUntilFinished: Long) {
            if (AdController4.isRewardedReady(PLACEMENT)) {
                cancel()
                loadingAdView.visibility = View.GONE
                AdController4.showRewardedAd(PLACEMENT, CoinBonusAdListener(this@CoinBonusActivity))
            }
        }

        override fun onFinish() {
            loadingAdView.visibility = View.GONE
            Toast.makeText(this@CoinBonusActivity, R.string.toast_message_reward_fail, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_coin_bonus)
        loadingAdView = findViewById(R.id.loading_ad)
        coinCountText = findViewById(R.id.tv_diamond_count)
        findViewById<TextView>(R.id.tv_reward_count).text = "+$BONUS_SIZE"
        intent.getStringExtra("finishedImagePath")?.let {
            Glide.with(this).load(it).into(findViewById<ImageView>(R.id.iv_preview))
        }
        ViewModelProvider(this)[DiamondViewModel::class.java].diamondCount.observe(this, ObserverDispatch(this, 0))
        findViewById<View>(R.id.tv_claim).setOnClickListener(RewardClickListener(this, 6))
        val doubleButton = findViewById<View>(R.id.tv_ad)
        doubleButton.setOnClickListener(DispatchingClickListener(this, 5))

        btnAnimationEnabled = AdLoader.isEnabled(PLACEMENT)
        btnAnimator = ValueAnimator.ofFloat(1f, 1.1f, 1f).apply {
            duration = 800
            repeatCount = ValueAnimator.INFINITE
            addUpdateListener {
                doubleButton.scaleX = it.animatedValue as Float
                doubleButton.scaleY = it.animatedValue as Float
            }
        }
        // The bonus comes in from nothing; the pulse follows (BonusAnimationListener).
        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 500
            addUpdateListener { coinCountText?.alpha = it.animatedValue as Float }
            addListener(BonusAnimationListener(this@CoinBonusActivity))
        }.start()
        if (btnAnimationEnabled) {
            AdController4.loadRewardedAd(this, PLACEMENT)
        } else {
            AdLoader.loadAd(this, PLACEMENT, AD_TYPES, false)
        }
    }

    /** Adds the bonus once (twice BONUS_SIZE when an ad doubled it) and closes the screen. */
    fun claimCoins(doubled: Boolean) {
        if (claimed) return
        claimed = true
        DiamondsManager.addDiamonds(if (doubled) BONUS_SIZE * 2 else BONUS_SIZE)
        window.decorView.postDelayed(ActionRunnable(this, 5), 600L)
    }

    override fun onDestroy() {
        adTimer.cancel()
        countdownTimer?.cancel()
        btnAnimator.cancel()
        super.onDestroy()
    }

    companion object {
        const val TAG = "CoinBonusActivity"
        const val BONUS_SIZE = 10
        private const val PLACEMENT = "coin_bonus"

        @JvmField
        val AD_TYPES: List<AdType> = AdType.listOf("ad_location_coin_bonus")
    }
}
