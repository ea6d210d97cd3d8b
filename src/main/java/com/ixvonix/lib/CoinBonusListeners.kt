package com.ixvonix.lib

import android.os.CountDownTimer
import android.view.View
import android.widget.Toast
import com.coloring.book.paint.by.number.sing2.R
import com.norsalix.art.activity.CoinBonusActivity

/** The rewarded ad of the coin bonus's x2 button: the reward doubles the bonus. */
class CoinBonusAdListener(private val activity: CoinBonusActivity) : AdManager.AdCallback() {
    override fun onRewarded(amount: Int, type: String?) {
        activity.claimCoins(true)
    }
}

/** The interstitial that stands in when no rewarded ad serves the bonus: watching it to the end doubles the bonus. */
class CoinBonusFailListener(private val activity: CoinBonusActivity) : () -> Unit {
    override fun invoke() {
        activity.claimCoins(true)
    }
}

/** Polls every 700 ms for up to 7 s for the bonus's interstitial and shows it once ready. */
class CoinBonusCountdown(private val activity: CoinBonusActivity, private val closed: () -> Unit) :
    CountDownTimer(7000L, 700L) {

    override fun onTick(millisUntilFinished: Long) {
        if (AdLoader.canShowAd(activity, CoinBonusActivity.AD_TYPES)) {
            cancel()
            activity.loadingAdView.visibility = View.GONE
            AdLoader.showAd(activity, CoinBonusActivity.AD_TYPES, closed)
        }
    }

    override fun onFinish() {
        activity.loadingAdView.visibility = View.GONE
        Toast.makeText(activity, R.string.toast_message_reward_fail, Toast.LENGTH_SHORT).show()
    }
}
