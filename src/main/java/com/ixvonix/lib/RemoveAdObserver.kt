package com.ixvonix.lib

import android.view.View
import androidx.lifecycle.Observer

/** Hides a remove-ads offer once the ad removal is bought. */
class RemoveAdObserver(private val view: View, private val billingViewModel: BillingViewModel) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        view.visibility = if (value || billingViewModel.hasPurchase()) View.GONE else View.VISIBLE
    }
}
