package com.ixvonix.lib

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.view.View
import android.view.animation.LinearInterpolator
import com.coloring.book.paint.by.number.sing2.R
import com.norsalix.art.activity.PaintingTaskActivity
import com.norsalix.art.model.CardEventInfo

/**
 * Flies the reward notice onto target (the hint button, or the card item counter for card items)
 * while it fades and shrinks to the target's width, over 500 ms. Then the hint text is refreshed,
 * or with isCardEvent the items are added to the active card event and its counter updated.
 */
class HintFlyTarget(
    private val target: View,
    private val activity: PaintingTaskActivity,
    private val isCardEvent: Boolean
) : Runnable {
    override fun run() {
        val notice = activity.rewardNotifyView
        // A view not laid out gives no place or scale: the reward is applied without the flight.
        if (target.width == 0 || notice.width == 0) {
            arrive()
            return
        }
        val translateX = target.x + target.width / 2 - (notice.x + notice.width / 2)
        val translateY = target.y + target.height / 2 - (notice.y + notice.height / 2)
        val scale = target.width.toFloat() / notice.width
        val animator = ObjectAnimator.ofPropertyValuesHolder(
            notice,
            PropertyValuesHolder.ofFloat(View.ALPHA, 0f),
            PropertyValuesHolder.ofFloat(View.TRANSLATION_X, translateX),
            PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, translateY),
            PropertyValuesHolder.ofFloat(View.SCALE_X, scale),
            PropertyValuesHolder.ofFloat(View.SCALE_Y, scale)
        )
        animator.duration = 500L
        animator.interpolator = LinearInterpolator()
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) = arrive()
        })
        animator.start()
    }

    private fun arrive() {
        activity.rewardNotifyView.visibility = View.GONE
        activity.hasPendingHintRefresh = false
        if (!isCardEvent) {
            activity.updateHintRewardText()
            return
        }
        val event = CardEventInfo.getActivateEvent() ?: return
        event.addItem(activity.cardEventItemCount)
        val count = if (FeatureFlags.usePrefsEventCount) {
            activity.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE).getInt("prefEventsPropsCount", 0)
        } else {
            event.cardEventSaveInfo.itemCount
        }
        activity.tvCardEventItemCount.text = activity.getString(R.string.watch_ad_to_unlock_dialog_button_diamond_count, count)
    }
}
