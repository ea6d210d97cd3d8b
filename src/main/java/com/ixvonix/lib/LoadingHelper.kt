package com.ixvonix.lib

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Keeps a store's loading overlay from staying up for good while a reward ad is awaited: after
 * [TIMEOUT_MS] it calls the store's hideProgress; it is dropped when the store is destroyed.
 */
class LoadingHelper : DefaultLifecycleObserver {
    private val handler = Handler(Looper.getMainLooper())
    private var timeout: Runnable? = null

    fun attach(owner: LifecycleOwner) {
        owner.lifecycle.removeObserver(this)
        owner.lifecycle.addObserver(this)
    }

    fun show(activity: HintStoreBaseActivity) {
        dismiss()
        val task = Runnable { activity.hideProgress() }
        timeout = task
        handler.postDelayed(task, TIMEOUT_MS)
    }

    fun dismiss() {
        timeout?.let { handler.removeCallbacks(it) }
        timeout = null
    }

    override fun onDestroy(owner: LifecycleOwner) {
        dismiss()
        owner.lifecycle.removeObserver(this)
    }

    companion object {
        const val TIMEOUT_MS = 10_000L
    }
}
