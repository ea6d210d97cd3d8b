package com.ixvonix.lib

import android.app.Application
import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData

/** The Black Friday sale benefit: whether its subscription (2023_blackfriday_discount) is owned. */
class BenefitClaimViewModel(application: Application) : AndroidViewModel(application) {
    val taskLog: LiveData<Boolean> = PaintingTaskHelper.blackFridayFlag
}

/**
 * Records the Black Friday benefit as claimed (prefBFSaleBenefitClaimed in misc_prefs) once the
 * benefit dialog sees the sale's subscription owned.
 */
class BenefitClaimObserver(private val activity: FragmentActivity) : (Boolean?) -> Unit {
    override fun invoke(owned: Boolean?) {
        if (owned == true) {
            activity.applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
                .edit().putBoolean("prefBFSaleBenefitClaimed", true).apply()
        }
    }
}
