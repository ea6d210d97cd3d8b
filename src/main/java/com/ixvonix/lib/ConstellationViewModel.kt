package com.ixvonix.lib

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.norsalix.art.model.ConstellationInfo

/** The constellations event's saved state (stars, redeemed and finished signs) for the finish screen. */
class ConstellationViewModel(application: Application) : AndroidViewModel(application) {
    private val unlockState = MutableLiveData<ConstellationInfo>()

    fun getUnlockState(): LiveData<ConstellationInfo> = unlockState

    /** Hands the current state to the observers again, e.g. after a sign was finished. */
    fun refresh() {
        unlockState.value = ConstellationInfo.constellationInfo
    }
}
