/*
 * Lifecycle observer that sets the activity's halloweenDialogShown flag back to false when the
 * observed lifecycle reaches ON_DESTROY.
 */
package com.norsalix.art.activity

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

class HalloweenDailyLifecycleObserver(
    private val activity: PaintingTaskListActivity
): LifecycleObserver{
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy(){
        activity.halloweenDialogShown = false
    }
}
