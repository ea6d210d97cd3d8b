/*
 * Renders the full-width header of a badge detail list: the badge icon, task progress, title,
 * description and optional reward buttons. The constructor looks up every child view once and
 * wires the back, info and info-dismiss clicks, so bind only fills data and resets the reward
 * listeners for each badge. Opening the info panel starts a coroutine that closes it after five
 * seconds; tapping the panel closes it at once. Reward clicks go to listener objects that receive
 * this holder and the bound badge.
 */
package com.ixvonix.lib

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import android.view.View
import android.widget.ProgressBar
import com.bumptech.glide.Glide
import com.coloring.book.paint.by.number.sing2.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BadgeQuestDetailHeaderViewHolder(
    view: View,
    val rewardEnabled: Boolean,
    @JvmField
    val callback: BadgeDetailAdapter.Callback
) : RecyclerView.ViewHolder(view) {
    /**
     * Set to the badge id on each bind; reading it before the first bind throws, because it is
     * lateinit.
     */
    lateinit var label: String
    var infoButton: View = itemView.findViewById(R.id.iv_info)
    var infoContainer: View = itemView.findViewById(R.id.cl_info)
    var infoBadgeIcon: AppCompatImageView = itemView.findViewById(R.id.iv_info_badge)
    var badgeIcon: AppCompatImageView = itemView.findViewById(R.id.iv_badge)
    var progressCompleteText: AppCompatTextView = itemView.findViewById(R.id.tv_progress_complete)
    var progressMaxText: AppCompatTextView = itemView.findViewById(R.id.tv_progress_max)
    var progressBar: ProgressBar = itemView.findViewById(R.id.progress_bar)
    var titleText: AppCompatTextView = itemView.findViewById(R.id.tv_title)
    var descriptionText: AppCompatTextView = itemView.findViewById(R.id.tv_description)
    var rewardHintContainer: View = itemView.findViewById(R.id.cl_reward_hint)
    var rewardHintIcon: View = itemView.findViewById(R.id.iv_reward_hint)
    var rewardHintCountText: AppCompatTextView = itemView.findViewById(R.id.tv_hint_reward_count)
    var adTicketContainer: View = itemView.findViewById(R.id.cl_reward_ad_ticket)
    var adTicketIcon: View = itemView.findViewById(R.id.iv_reward_ad_ticket)
    var adTicketCountText: AppCompatTextView = itemView.findViewById(R.id.tv_ad_ticket_reward_count)
    var rewardText: AppCompatTextView = itemView.findViewById(R.id.tv_reward)
    var giftIcon: AppCompatImageView = itemView.findViewById(R.id.iv_gift)
    var otherBadgeView: View = itemView.findViewById(R.id.view_other_badge)

    init {

        // Only under a StaggeredGridLayoutManager does the header span all columns; with any other
        // layout manager the safe cast yields null and nothing changes.
        val layoutParams = itemView.layoutParams
        (layoutParams as? StaggeredGridLayoutManager.LayoutParams)?.apply {
            isFullSpan = true
        }

        itemView.findViewById<View>(R.id.iv_back).setOnClickListener {
            callback.onClose()
        }

        infoButton.setOnClickListener {
            infoContainer.isVisible = true
            // Each tap launches its own coroutine, so a second tap can be followed by the panel
            // closing when the first tap's five seconds run out.
            MainScope().launch {
                HideInfoDelayCoroutine(this@BadgeQuestDetailHeaderViewHolder).hideInfoAfterDelay()
            }
        }

        infoContainer.setOnClickListener {
            infoContainer.isVisible = false
        }

    }

    /**
     * Shows the badge: icon, progress of finished over all tasks, texts, and (with rewardEnabled)
     * the hint and ad-ticket rewards, which can be claimed once the badge is completed.
     */
    fun bind(badge: BadgeInfo) {
        label = badge.badgeId
        if (ActivityUtils.isContextValid(itemView.context)) {
            Glide.with(itemView.context).load(badge.img).into(badgeIcon)
            Glide.with(itemView.context).load(badge.img).into(infoBadgeIcon)
        }
        val taskCount = badge.taskCount
        val finishedCount = badge.finishedTaskCount
        // Max is set before progress because ProgressBar clamps progress to the current max: with
        // an old max of 5 and a badge at 7 of 10, setting progress first would leave it at 5.
        progressBar.max = taskCount
        progressBar.progress = finishedCount
        progressCompleteText.text = finishedCount.toString()
        // Completed and total are split across two views, e.g. "7" and "/10".
        progressMaxText.text = "/$taskCount"
        titleText.text = badge.name ?: ""
        descriptionText.text = badge.description ?: ""

        // With rewardEnabled true, hintRewardCount 2 and adRewardCount 0, only the hint row shows
        // "x2", and the reward text and gift icon stay visible because one reward exists.
        val hasHint = rewardEnabled && badge.hintRewardCount > 0
        val hasAdTicket = rewardEnabled && badge.adRewardCount > 0
        rewardHintContainer.isVisible = hasHint
        rewardHintCountText.text = "x${badge.hintRewardCount}"
        adTicketContainer.isVisible = hasAdTicket
        adTicketCountText.text = "x${badge.adRewardCount}"
        rewardText.isVisible = hasHint || hasAdTicket
        giftIcon.isVisible = hasHint || hasAdTicket
        // A reward is claimed once, and only for a completed badge.
        val completed = badge.isCompleted
        // Passing null on rebind matters for recycled holders: it drops a listener left from the
        // previous badge, so an incomplete or already-rewarded badge gets no click handler.
        rewardHintContainer.setOnClickListener(
            if (completed && badge.hintRewarded == 0) MultiActionClickListener(8, this, badge) else null
        )
        adTicketContainer.setOnClickListener(
            if (completed && badge.adRewarded == 0) TypedClickListener(13, this, badge) else null
        )

        otherBadgeView.isVisible = rewardEnabled
        otherBadgeView.setOnClickListener { callback.onOpenBadgeQuest() }
    }

    companion object {
        const val INITIAL_PROGRESS = 0
    }

    /**
     * Holds the holder so it can close that holder's info panel on the main thread after a 5000 ms
     * delay.
     */
    class HideInfoDelayCoroutine(private val holder: BadgeQuestDetailHeaderViewHolder) {
        suspend fun hideInfoAfterDelay() {
            delay(5000)
            withContext(Dispatchers.Main) {
                holder.infoContainer.isVisible = false
            }
        }
    }
}
