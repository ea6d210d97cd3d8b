package com.ixvonix.lib

import android.os.CountDownTimer
import com.norsalix.art.activity.CardEventActivity
import com.norsalix.art.model.CardEventInfo

/**
 * The card event's draw: for two seconds the highlight jumps between the still-locked cards, then
 * the last highlighted one is unlocked and shown in the unlock dialog.
 */
class UnlockCountdown(
    private val activity: CardEventActivity,
    private val candidates: List<String>,
    private val info: CardEventInfo
) : CountDownTimer(2000, 200) {

    private var selected: String? = null

    override fun onTick(millisUntilFinished: Long) {
        // The same card is never highlighted twice in a row.
        selected = candidates.filter { it != selected }.randomOrNull() ?: selected
        activity.highlightTask(selected)
    }

    override fun onFinish() {
        val taskId = selected ?: candidates.random()
        info.recordTaskUnlocked(taskId)
        activity.highlightTask(taskId)
        activity.showUnlockDialog(taskId)
    }
}
