package com.ixvonix.lib

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

/**
 * Starts Play's purchase flow for each purchase a module screen's offer asks for (the screen's
 * BillingViewModel.purchaseState); a request without sku or type starts nothing. The flow is the
 * same for every module type the screen passes.
 */
class BillingManager2(private val activity: FragmentActivity, @Suppress("UNUSED_PARAMETER") moduleType: Int) :
    Observer<PurchaseRequest> {

    override fun onChanged(value: PurchaseRequest) {
        if (value.skuId.isNullOrEmpty() || value.type.isNullOrEmpty()) return
        ViewModelProvider(activity)[BillingViewModel::class.java].launchBillingFlow(activity, value.skuId, value.type)
    }
}
