package com.ixvonix.lib

import android.content.Context
import androidx.lifecycle.MutableLiveData

/**
 * The user's diamond balance, kept in "misc_prefs"; the live count follows every change.
 */
object DiamondsManager {
    private const val PREFS = "misc_prefs"
    private const val KEY_COUNT = "prefDiamondCount"

    /**
     * Diamonds one unlock of a picture costs.
     */
    @JvmField
    val UNLOCK = 20

    @JvmField
    val unlockCost = UNLOCK

    @JvmField
    val UNLOCK_COST = UNLOCK

    @JvmField
    val UNLOCK_DIAMOND_COST = UNLOCK

    @JvmField
    val taskLog = UNLOCK

    @JvmField
    val appContext = UNLOCK

    /**
     * Diamonds a finished picture's reward grants.
     */
    @JvmField
    val diamondReward = 5

    @JvmField
    val countLiveData = MutableLiveData<Int>()

    private fun prefs(): android.content.SharedPreferences =
        (AppContextHolder.contextRef?.get() ?: AppContextProvider.getContext())
            .getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    @JvmStatic
    fun getCount(): Int = prefs().getInt(KEY_COUNT, 0)

    @JvmStatic
    fun addDiamonds(count: Int) {
        synchronized(this) { setCount(getCount() + count) }
    }

    /**
     * Takes count diamonds when the balance holds them; a short balance is left as it is.
     */
    @JvmStatic
    fun consume(count: Int): Boolean = synchronized(this) {
        val balance = getCount()
        if (count < 0 || balance < count) {
            false
        } else {
            setCount(balance - count)
            true
        }
    }

    private fun setCount(value: Int) {
        prefs().edit().putInt(KEY_COUNT, value).apply()
        countLiveData.postValue(value)
    }
}
