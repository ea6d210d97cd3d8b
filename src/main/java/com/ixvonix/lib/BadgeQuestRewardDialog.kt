/*
 * Shows a badge quest reward popup and grants the reward. The "type" argument picks the artwork
 * and description: 0 is a hint and 1 is an ad ticket. The "count" argument fills the count text,
 * and tapping the container closes the popup. When a "badgeId" is present and the fragment is not
 * being restored, the count is added through the matching view model and the badge is deleted on
 * the IO dispatcher.
 */
package com.ixvonix.lib

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.coloring.book.paint.by.number.sing2.R
import kotlinx.coroutines.launch

class BadgeQuestRewardDialog : BaseDialogFragment2() {

    private lateinit var clContainer: ConstraintLayout
    private lateinit var ivReward: AppCompatImageView
    private lateinit var tvRewardCount: AppCompatTextView
    private lateinit var tvDescription: AppCompatTextView

    companion object {
        const val DEFAULT_TYPE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set in onCreate, before the dialog is built, or the no-title
        // transparent theme has no effect.
        setStyle(STYLE_NO_TITLE, R.style.TransparentTheme)
        initDialog()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment machinery adds the returned view itself.
        return inflater.inflate(R.layout.fragment_badge_quest_reward, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        clContainer = view.findViewById(R.id.cl_container)
        ivReward = view.findViewById(R.id.iv_reward)
        tvRewardCount = view.findViewById(R.id.tv_reward_count)
        tvDescription = view.findViewById(R.id.tv_description)

        // 0: hint reward, 1: ad ticket reward
        when (arguments?.getInt("type")) {
            // A missing "type" key reads as 0, so the hint artwork is the default. With no
            // arguments at all, neither branch runs and the layout's own image and text stay.
            0 -> {
                ivReward.setImageResource(R.drawable.img_badge_quest_reward_hint)
                tvDescription.text = getString(R.string.badge_quest_reward_hint)
            }
            1 -> {
                ivReward.setImageResource(R.drawable.img_badge_quest_reward_ad_ticket)
                tvDescription.text = getString(R.string.badge_quest_reward_ad_ticket)
            }
        }
        arguments?.let {
            val count = it.getInt("count")
            // A missing "count" key gives 0, so the string is formatted with 0; a count of 3 is
            // passed as the single format argument 3.
            tvRewardCount.text = getString(R.string.achievement_finish_get_hint_animation, count)
        }
        clContainer.setOnClickListener {
            dismissAllowingStateLoss()
        }
        // Granting needs the application for the view model factories, so it is skipped when the
        // fragment has no activity.
        activity?.let { parentActivity ->
            val count = arguments?.getInt("count") ?: 0
            val id = arguments?.getString("badgeId")
            // Arguments survive recreation, so this check stops a rotation from adding the same
            // reward twice. Without a badge id, nothing is granted.
            if (id != null && savedInstanceState == null) {
                when (arguments?.getInt("type")) {
                    0 -> {
                        // hint
                        ViewModelProvider(
                            this,
                            ViewModelFactory2(parentActivity.application, 1)
                        ).get(HintRewardViewModel::class.java).addHints(count)
                        // The deletion runs in lifecycleScope, so it is cancelled if the
                        // fragment's lifecycle is destroyed before it finishes.
                        lifecycleScope.launch(CoroutineDispatchers.io) { DeleteBadgeCoroutine(id, null).invokeSuspend(Unit) }
                    }
                    1 -> {
                        // ad ticket
                        ViewModelProvider(
                            this,
                            AdTicketViewModelFactory(parentActivity.application, 0)
                        ).get(TicketViewModel::class.java).addTickets(count)
                        // Any type other than 0 or 1 grants nothing and deletes nothing.
                        lifecycleScope.launch(CoroutineDispatchers.io) { DeleteBadgeCoroutine(id, null).invokeSuspend(Unit) }
                    }
                }
            }
        }
    }
}
