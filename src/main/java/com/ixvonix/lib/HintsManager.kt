package com.ixvonix.lib

import android.content.Context

/**
 * The user's hints: a count kept in "misc_prefs" and the unlimited state of a hint subscription.
 * Listeners (the open painting screen) run after each change.
 */
object HintsManager {
    private const val PREFS = "misc_prefs"
    private const val KEY_COUNT = "prefHintCount"
    private const val KEY_UNLIMITED = "prefUnlimitedHints"
    private const val KEY_SUBSCRIPTION_COUNT = "prefSubscriptionHintCount"

    @JvmField
    val instance: HintsManager = this

    /**
     * Hints a new user starts with and a rewarded video grants.
     */
    @JvmField
    val defaultHints = 3

    /**
     * Hints the smaller rewards grant (store video, feedback, one painting-screen video).
     */
    @JvmField
    val rewardHintCount = 1

    @JvmField
    val rewardHints = 1

    @JvmField
    val hintRewardCount = 1

    @JvmField
    val listeners: MutableList<Runnable> = ArrayList()

    private fun prefs(context: Context) = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    private fun appContext(): Context = AppContextHolder.contextRef?.get() ?: AppContextProvider.getContext()

    @JvmStatic
    fun getCount(context: Context): Int = prefs(context).getInt(KEY_COUNT, defaultHints)

    @JvmStatic
    fun isUnlimited(context: Context): Boolean = prefs(context).getBoolean(KEY_UNLIMITED, false)

    /**
     * Adds count hints when add is set, otherwise sets the count to it.
     */
    @JvmStatic
    fun updateCount(count: Int, add: Boolean) {
        val context = appContext()
        val value = if (add) getCount(context) + count else count
        prefs(context).edit().putInt(KEY_COUNT, value).apply()
        notifyListeners()
    }

    /**
     * The hints a subscription holds apart from the user's own count (IabInfoListHandler clears
     * them, not the bought or earned hints, when no subscription is owned).
     */
    @JvmStatic
    fun updateHintCount(count: Int, add: Boolean) {
        val prefs = prefs(appContext())
        prefs.edit().putInt(KEY_SUBSCRIPTION_COUNT, if (add) prefs.getInt(KEY_SUBSCRIPTION_COUNT, 0) + count else count).apply()
    }

    @JvmStatic
    fun addHints(count: Int) = updateCount(count, true)

    @JvmStatic
    fun updateState(context: Context, unlimited: Boolean) {
        prefs(context).edit().putBoolean(KEY_UNLIMITED, unlimited).apply()
        notifyListeners()
    }

    @JvmStatic
    fun setUnlimitedHints(context: Context, unlimited: Boolean) = updateState(context, unlimited)

    @JvmStatic
    fun showHint(context: Context, unlimited: Boolean) = updateState(context, unlimited)

    private fun notifyListeners() {
        val copy = synchronized(listeners) { ArrayList(listeners) }
        for (listener in copy) {
            listener.run()
        }
    }
}
