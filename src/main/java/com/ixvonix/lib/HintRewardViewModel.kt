package com.ixvonix.lib

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

/**
 * The hint count and unlimited state for a screen, read from HintsManager and written through it.
 */
class HintRewardViewModel(application: Application) : AndroidViewModel(application) {
    val hintCountLiveData = MutableLiveData(HintsManager.getCount(application))
    val unlimitedLiveData = MutableLiveData(HintsManager.isUnlimited(application))

    fun setHintCount(count: Int) {
        HintsManager.updateCount(count, false)
        hintCountLiveData.value = count
    }

    fun grantHints(count: Int) {
        HintsManager.addHints(count)
        hintCountLiveData.value = HintsManager.getCount(getApplication())
    }

    fun addHints(count: Int) = grantHints(count)

    /** After a reward notice has shown, the count moves on to what HintsManager holds now. */
    fun showNextReward() {
        hintCountLiveData.value = HintsManager.getCount(getApplication())
    }
}
