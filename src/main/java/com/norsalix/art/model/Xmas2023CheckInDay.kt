package com.norsalix.art.model

import android.content.Context
import com.ixvonix.lib.AppContextHolder

/** The Christmas 2023 check-in; a subscriber or ad-free user is remembered as vip for its rewards. */
class Xmas2023CheckInDay {
    companion object {
        private const val PREF_VIP = "prefXmas2023CheckInVip"

        private val prefs
            get() = AppContextHolder.contextRef?.get()?.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)

        /** Kept in preferences; false while no context is set. */
        var vip: Boolean
            get() = prefs?.getBoolean(PREF_VIP, false) ?: false
            set(value) {
                prefs?.edit()?.putBoolean(PREF_VIP, value)?.apply()
            }
    }
}
