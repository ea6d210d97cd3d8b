/*
 * Serves several unrelated view animations through one ValueAnimator listener. The type code given
 * at construction decides what target is cast to and which properties each frame's animated value
 * sets. Types 0 to 3 each handle their own targets, and any other type updates a
 * PaintingTaskView's progress. target must match the cast for its type, and animatedValue must be
 * a Float, or a ClassCastException is thrown on the first frame.
 */
package com.ixvonix.lib

import android.animation.ValueAnimator
import android.view.View

import com.norsalix.art.activity.DiamondRewardFinishActivity
import com.norsalix.art.activity.PaintingTaskActivity
import com.norsalix.art.view.PaintingTaskView

class ViewAnimatorUpdater(val target: Any, val type: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (type) {
            0 -> {
                val t = target as DiamondRewardFinishActivity
                val value = animation.animatedValue as Float
                val giftImage = t.giftImage
                // At value 1 the gift image rises by 10dp with scaleY 1.1. At value 0 it sits at
                // rest with scaleY 0.9.
                giftImage?.translationY = DisplayUtils.dpToPx(-10f) * value
                t.giftImage?.scaleY = value * 0.2f + 0.9f
                return
            }
            1 -> {
                val holder = target as CheckInViewHolder
                val value2 = animation.animatedValue as Float
                // Only enabled reward groups are scaled, and disabled ones keep whatever scale
                // they last had.
                if (holder.reward7Group.isEnabled) {
                    holder.reward7Group.pivotX = holder.reward7Group.width.toFloat() / 2.0f
                    holder.reward7Group.pivotY = holder.reward7Group.width.toFloat() / 2.0f
                    holder.reward7Group.scaleX = value2
                    holder.reward7Group.scaleY = value2
                }
                if (holder.reward15Group.isEnabled) {
                    holder.reward15Group.pivotX = holder.reward15Group.width.toFloat() / 2.0f
                    holder.reward15Group.pivotY = holder.reward15Group.width.toFloat() / 2.0f
                    holder.reward15Group.scaleX = value2
                    holder.reward15Group.scaleY = value2
                }
                if (holder.reward25Group.isEnabled) {
                    holder.reward25Group.pivotX = holder.reward25Group.width.toFloat() / 2.0f
                    holder.reward25Group.pivotY = holder.reward25Group.width.toFloat() / 2.0f
                    holder.reward25Group.scaleX = value2
                    holder.reward25Group.scaleY = value2
                }
                return
            }
            2 -> {
                val paintingTaskActivity = target as PaintingTaskActivity
                val value3 = animation.animatedValue as Float
                // Pivots are recomputed every frame from the current size, so both views scale
                // about their centers even if their size changes mid-animation.
                paintingTaskActivity.hintView.pivotX = paintingTaskActivity.hintView.width.toFloat() / 2.0f
                paintingTaskActivity.hintView.pivotY = paintingTaskActivity.hintView.height.toFloat() / 2.0f
                paintingTaskActivity.hintView.scaleX = value3
                paintingTaskActivity.hintView.scaleY = value3
                paintingTaskActivity.tvHintRewardCount.pivotX = paintingTaskActivity.tvHintRewardCount.width.toFloat() / 2.0f
                paintingTaskActivity.tvHintRewardCount.pivotY = paintingTaskActivity.tvHintRewardCount.height.toFloat() / 2.0f
                paintingTaskActivity.tvHintRewardCount.scaleX = value3
                paintingTaskActivity.tvHintRewardCount.scaleY = value3
                return
            }
            3 -> {
                val t = target as View
                t.translationY = animation.animatedValue as Float
                // Alpha follows the time fraction, not the animated value, so the view fades from
                // 1 to 0 over the run while translationY tracks the value.
                t.alpha = 1.0f - animation.animatedFraction
                return
            }
            else -> {
                // Any type other than 0 to 3 lands here. invalidate() makes the view redraw with
                // the new animationProgress.
                val paintingTaskView = target as PaintingTaskView
                paintingTaskView.animationProgress = animation.animatedValue as Float
                paintingTaskView.invalidate()
                return
            }
        }
    }
}
