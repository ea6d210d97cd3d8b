/*
 * Observer that casts each value to Boolean and allows ad-ticket rewards only when the value is
 * false.
 */
package com.norsalix.art.activity

import androidx.lifecycle.Observer
import com.norsalix.art.model.ScratchcardReward

class AdTicketRewardObserver<T> : Observer<T>{
    override fun onChanged(it: T) {
        val isInfinity = it as Boolean
        ScratchcardReward.setCanRewardAdTicket(!isInfinity)
    }
}
