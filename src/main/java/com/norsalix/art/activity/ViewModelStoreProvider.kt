/*
 * Supplier returning the activity's ViewModelStore, read at each invocation rather than at
 * construction.
 */
package com.norsalix.art.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(private val activity: ComponentActivity) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
