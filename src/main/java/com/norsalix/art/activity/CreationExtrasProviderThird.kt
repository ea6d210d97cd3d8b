/*
 * Supplier of the activity's default ViewModel creation extras, looked up anew on each call rather
 * than cached here.
 */
package com.norsalix.art.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProviderThird(private val activity: ComponentActivity) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        return activity.defaultViewModelCreationExtras
    }
}
