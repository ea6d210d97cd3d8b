package com.ixvonix.lib

import android.content.Context
import com.applovin.mediation.MaxAdRevenueListener
import com.google.android.gms.ads.OnPaidEventListener
import com.google.firebase.analytics.FirebaseAnalytics

/** Ad revenue: the listener paid ad events go to, and the running total of this install. */
object RevenueListeners {
    @JvmField
    val taskListStates: Lazy<OnPaidEventListener> = lazy { PaidEventListener() }

    @JvmStatic
    val paidEventListener: OnPaidEventListener get() = taskListStates.value

    /** Adds revenue (USD) to the total in misc_prefs and reports the total as a user property. */
    @JvmStatic
    fun addRevenue(value: Float) {
        val context = AppContextHolder.contextRef?.get() ?: return
        val prefs = context.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
        val total = prefs.getFloat("prefAccumulateRevenue", 0f) + value
        prefs.edit().putFloat("prefAccumulateRevenue", total).apply()
        FirebaseAnalytics.getInstance(context).setUserProperty("accumulate_revenue", total.toString())
    }

    /** The listener MAX ads report their paid revenue (USD) to: it adds to the total. */
    @JvmStatic
    fun get(): MaxAdRevenueListener = MaxAdRevenueListener { ad -> addRevenue(ad.revenue.toFloat()) }
}
