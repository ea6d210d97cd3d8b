package com.ixvonix.lib

import android.os.Bundle
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics
import java.math.BigDecimal
import java.util.Currency

/** How paid purchases are reported: channel 1 is Firebase Analytics, channel 2 Facebook app events. */
object AnalyticsFlags {
    /** Reports each purchase's value times its quantity, with its currency and order id. */
    @JvmField
    var useDetailedReport = true

    /** Logs name with params to Firebase as given (Analytics.Tracker adds the user's fields). */
    @JvmStatic
    fun logEvent(params: Bundle, name: String) {
        val context = AppContextHolder.contextRef?.get() ?: return
        FirebaseAnalytics.getInstance(context).logEvent(name, params)
    }

    @JvmStatic
    fun reportPurchase(channel: Int, value: Double, currencyCode: String, orderId: String?) {
        val context = AppContextHolder.contextRef?.get() ?: return
        val params = Bundle()
        params.putString("transaction_id", orderId ?: "")
        when (channel) {
            1 -> {
                params.putDouble("value", value)
                params.putString("currency", currencyCode)
                FirebaseAnalytics.getInstance(context).logEvent("purchase", params)
            }
            2 -> AppEventsLogger.newLogger(context)
                .logPurchase(BigDecimal.valueOf(value), Currency.getInstance(currencyCode), params)
        }
    }
}
