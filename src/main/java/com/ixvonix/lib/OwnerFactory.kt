package com.ixvonix.lib

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

/** Gives the activity's default view model factory, read when the view model is first made. */
class OwnerFactory(private val activity: ComponentActivity) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
