package com.ixvonix.lib

import android.os.CountDownTimer
import com.norsalix.art.model.PrincessEventInfo

/**
 * The princess start button's draw among the still locked tasks: each tick highlights a random
 * one, and at the end the last one drawn is unlocked.
 */
class RandomUnlockTimer(private val fragment: PrincessEventFragment, private val candidates: List<String>) :
    CountDownTimer(2000L, 200L) {

    private var picked = candidates.random()

    override fun onTick(millisUntilFinished: Long) {
        picked = candidates.random()
        fragment.highlightTask(picked)
    }

    override fun onFinish() {
        // A draw is finished once: leaving the page finishes it early, the timer may end it after.
        if (fragment.unlockTimer !== this) return
        fragment.unlockTimer = null
        fragment.isUnlocking = false
        PrincessEventInfo.princessEventInfo.recordTaskUnlocked(picked)
        fragment.onTaskUnlocked(picked)
    }
}
