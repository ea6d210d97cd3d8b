package com.ixvonix.lib

import androidx.lifecycle.ViewModelStore

/**
 * Returns the store of the fragment the provider gives, read on each call.
 */
class ViewModelStoreProducer(private val ownerProducer: FragmentProvider) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = ownerProducer().viewModelStore
}
