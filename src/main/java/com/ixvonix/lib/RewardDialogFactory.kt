package com.ixvonix.lib

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.coloring.book.paint.by.number.sing2.R
import com.norsalix.art.model.CardEventInfo
import com.norsalix.art.model.NewsReward

/**
 * Shows a reward ("type" = NewsReward.REWARD_*, "count") and grants it once when first shown:
 * hints, ad tickets, props of the card event "cardId", or card-event unlock coupons.
 * A tap on the dialog closes it.
 */
class RewardDialogFactory : BaseDialogFragment2() {

    companion object {
        @JvmStatic
        fun createDialog(count: Int) = create(NewsReward.REWARD_AD_TICKET, count, null)

        @JvmStatic
        fun createForCardEvent(count: Int, cardId: String) = create(NewsReward.REWARD_PROPS, count, cardId)

        @JvmStatic
        fun createAlternateDialog(count: Int) = create(NewsReward.REWARD_COUPON, count, null)

        private fun create(type: Int, count: Int, cardId: String?) = RewardDialogFactory().apply {
            isCancelable = false
            arguments = Bundle().apply {
                putInt("type", type)
                putInt("count", count)
                putString("cardId", cardId)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.TransparentTheme)
        initDialog()
        if (savedInstanceState == null) grant()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_badge_quest_reward, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val type = arguments?.getInt("type") ?: NewsReward.REWARD_HINT
        view.findViewById<AppCompatImageView>(R.id.iv_reward).setImageResource(
            when (type) {
                NewsReward.REWARD_HINT -> R.drawable.img_badge_quest_reward_hint
                NewsReward.REWARD_AD_TICKET -> R.drawable.img_badge_quest_reward_ad_ticket
                else -> R.drawable.top_props_icon
            }
        )
        view.findViewById<AppCompatTextView>(R.id.tv_description).text = getString(
            when (type) {
                NewsReward.REWARD_HINT -> R.string.badge_quest_reward_hint
                NewsReward.REWARD_AD_TICKET -> R.string.badge_quest_reward_ad_ticket
                NewsReward.REWARD_PROPS -> R.string.reward_dialog_props
                else -> R.string.reward_dialog_coupon
            }
        )
        view.findViewById<AppCompatTextView>(R.id.tv_reward_count).text =
            getString(R.string.achievement_finish_get_hint_animation, arguments?.getInt("count") ?: 0)
        view.findViewById<View>(R.id.cl_container).setOnClickListener(SubmitClickListener(this, 27))
    }

    private fun grant() {
        val count = arguments?.getInt("count") ?: return
        when (arguments?.getInt("type")) {
            NewsReward.REWARD_HINT -> HintsManager.addHints(count)
            NewsReward.REWARD_AD_TICKET -> AdTicketManager.addTickets(count)
            NewsReward.REWARD_PROPS -> CardEventInfo.getEvent(arguments?.getString("cardId"))?.addItem(count)
            NewsReward.REWARD_COUPON -> CoroutineBuilders.putInt(
                CoroutineBuilders.getPreferences().getInt("prefCardEventUnlockCoupon", 0) + count,
                "prefCardEventUnlockCoupon"
            )
        }
    }
}
