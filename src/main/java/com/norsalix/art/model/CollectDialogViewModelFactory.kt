/*
 * Factory that creates one CollectDialogViewModel on the first create call and reuses it
 * afterwards.
 */
package com.norsalix.art.model

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class CollectDialogViewModelFactory(private val appContext: Application) : ViewModelProvider.NewInstanceFactory() {
    private var collectDialogViewModel: CollectDialogViewModel? = null

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (collectDialogViewModel == null) {
            collectDialogViewModel = CollectDialogViewModel(appContext)
        }
        // modelClass is not checked, so every call returns the same cached instance.
        return collectDialogViewModel as T
    }
}
