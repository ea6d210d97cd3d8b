package com.norsalix.art.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import com.coloring.book.paint.by.number.sing2.R
import com.ixvonix.lib.TypedClickListener
import com.ixvonix.lib.ViewClickDispatcher
import com.norsalix.art.model.ScratchcardReward

/**
 * The scratchcard event's card: it shows how many cards are left, a click scratches one, and the
 * prize it hides shows until clicked to be collected.
 */
class ScratchcardScratchAreaView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    interface Listener {
        fun onAreaClick()
        fun onRewardClick(reward: ScratchcardReward)
    }

    @JvmField
    var listener: Listener? = null

    /** A prize is showing and not collected yet. */
    var isScratching = false
        private set

    init {
        gravity = Gravity.CENTER
    }

    fun showCards(count: Int) {
        isScratching = false
        text = resources.getQuantityString(R.plurals.scratchcard_cards_left, count, count)
        setOnClickListener(ViewClickDispatcher(this, 22))
    }

    fun showReward(reward: ScratchcardReward) {
        isScratching = true
        text = resources.getStringArray(R.array.scratchcard_reward_kinds)[reward.kind] + " x" + reward.count
        setOnClickListener(TypedClickListener(19, this, reward))
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
