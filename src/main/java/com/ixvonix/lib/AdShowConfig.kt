package com.ixvonix.lib

import android.content.Context
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * When an ad space may show: ads on and not paid for, on every frequency-th chance, and at most
 * dailyLimit times a day (no limit when null). Counts live in misc_prefs under
 * "AdSystemShowFrequency<space>".
 */
class AdShowConfig(private val spaceName: String, private val frequency: ShowFrequency, private val dailyLimit: Int?) {

    private val key = "AdSystemShowFrequency$spaceName"

    private fun prefs() = AppContextHolder.contextRef?.get()
        ?.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)

    private fun today() = SimpleDateFormat("yyyyMMdd", Locale.US).format(Date())

    /** Whether this chance shows an ad; with count the chance is used up. */
    fun isEnabled(count: Boolean): Boolean {
        if (!AppFlags.adEnabled || !AppFlags.enabled || BillingManager.isPremium()) {
            return false
        }
        val prefs = prefs() ?: return false
        val chance = prefs.getInt("${key}_chance", 0) + 1
        if (count) {
            prefs.edit().putInt("${key}_chance", chance).apply()
        }
        val shownToday = if (prefs.getString("${key}_day", "") == today()) prefs.getInt("${key}_shown", 0) else 0
        return chance % maxOf(frequency.count, 1) == 0 && (dailyLimit == null || shownToday < dailyLimit)
    }

    /** An ad of the space was shown: it counts towards today's limit. */
    fun recordShown() {
        val prefs = prefs() ?: return
        val day = today()
        val shown = if (prefs.getString("${key}_day", "") == day) prefs.getInt("${key}_shown", 0) else 0
        prefs.edit().putString("${key}_day", day).putInt("${key}_shown", shown + 1).apply()
    }
}
