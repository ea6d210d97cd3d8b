package com.ixvonix.lib

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** Makes a screen's ad-ticket view model; the state argument callers pass does not change it. */
class AdTicketViewModelFactory @JvmOverloads constructor(
    private val application: Application,
    @Suppress("UNUSED_PARAMETER") initialState: Int = 0
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = TicketViewModel(application) as T
}
