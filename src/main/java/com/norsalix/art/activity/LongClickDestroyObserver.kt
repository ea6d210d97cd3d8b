/*
 * When the observed lifecycle reaches ON_DESTROY, it tells the search listener to drop its
 * highlight, passing false and no views.
 */
package com.norsalix.art.activity

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.Lifecycle
import com.ixvonix.lib.SearchAdapter

class LongClickDestroyObserver(private val listener: SearchAdapter.SearchListener) : LifecycleObserver {
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        listener.highlightItem(false, null, null)
    }
}
