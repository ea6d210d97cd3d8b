/*
 * Updates a view on every frame of a ValueAnimator, choosing which view and which property by an
 * integer code fixed at construction. Each branch reads animatedValue as a Float, so the animator
 * must produce float values, or the cast fails on the first frame.
 */
package com.ixvonix.lib

import android.animation.ValueAnimator
import com.norsalix.art.view.PaintingRevealImageView

class AnimatorUpdateDispatcher(private val target: Any, private val type: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (type) {
            1 -> {
                val fragment = target as LuckyBoxDialogFragment
                val value = animator.animatedValue as Float
                fragment.wheelImage.rotation = value
            }
            2 -> {
                val fragment = target as BannerFragment
                val value = animator.animatedValue as Float
                // The animated value is scaled to degrees, so 0.5 turns the view 7.5 degrees; a
                // null rotateView skips the frame.
                fragment.rotateView?.rotation = value * 15
            }
            4 -> {
                val holder = target as AchievementListAdapter.AchievementViewHolder
                val value = animator.animatedValue as Float
                // The same value on both axes keeps the proportions; 0 collapses the layout and 1
                // restores its full size.
                holder.getHintLayout.scaleX = value
                holder.getHintLayout.scaleY = value
            }
            5 -> {
                val holder = target as AnimatedOverlay.TaskViewHolder
                val value = animator.animatedValue as Float
                // A negative offset moves the icon up, so a value of 0.5 asks for -5 before dpToPx
                // converts it.
                holder.giftIcon.translationY = DisplayUtils.dpToPx(value * -10)
            }
            else -> {
                // Every code other than 1, 2, 4 and 5 ends here, including 3.
                val view = target as PaintingRevealImageView
                view.revealRadius = animator.animatedValue as Float
                // Requests a redraw so the new radius is drawn.
                view.invalidate()
            }
        }
    }
}
