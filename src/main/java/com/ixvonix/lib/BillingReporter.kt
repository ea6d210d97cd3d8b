package com.ixvonix.lib

import androidx.core.os.bundleOf

/**
 * Reports the hint store's buy clicks, one event per offer; the subscription click carries where
 * the store was opened from.
 */
object BillingReporter {
    fun clickBuyHint1() = Analytics.Tracker.reportSimpleEvent("HintStore_12Hints_onClick")

    fun clickBuyHint2() = Analytics.Tracker.reportSimpleEvent("HintStore_50Hints_onClick")

    fun clickSubscribeHint3(from: String?) =
        Analytics.Tracker.reportEvent(bundleOf("from" to (from ?: "hint_store")), "HintStore_UnlimitedHints_onClick")
}
