package com.ixvonix.lib

import android.view.View
import com.norsalix.art.activity.PaintingTaskActivity

/** When the gift has flown into its button, the double-hints offer waits for the hint video. */
class DoubleHintsRewardListener(private val activity: PaintingTaskActivity) : GiftAnimationHolder.OnFinishListener {
    override fun onFinish() {
        activity.doubleHintsOpenGiftAnim = true
        if (activity.isStarted) activity.doubleHintsTimer.start()
    }
}

/** When the card award has arrived, its 15 s offer shows. */
class CardAwardRewardListener(private val activity: PaintingTaskActivity) : CardAwardAnim.OnFinishListener {
    override fun onFinish() {
        if (!activity.isStarted) return
        activity.cardAwardView.visibility = View.VISIBLE
        activity.cardAwardTimer.cancel()
        activity.cardAwardTimer.start()
        Analytics.Tracker.reportSimpleEvent("CardPropsReward_Offer_onCreate")
    }
}

/** Taking the double-hints offer: the panel closes and the hint video grants twice the hints. */
class DoubleHintsClickListener(private val activity: PaintingTaskActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.clDoubleHints.visibility = View.GONE
        activity.unlockColorTimer.cancel()
        activity.loadHintRewardAd(HintsManager.hintRewardCount * 2)
        Analytics.Tracker.reportSimpleEvent("DoubleHints_Icon_onClick")
    }
}
