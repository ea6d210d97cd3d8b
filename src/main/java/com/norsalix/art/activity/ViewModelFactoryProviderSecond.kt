/*
 * Returns the wrapped activity's default ViewModelProvider.Factory, reading the property again on
 * each invocation.
 */
package com.norsalix.art.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProviderSecond(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
