/*
 * Binds a PopViewController to a host lifecycle for one PopViewsContainer. Resume shows that
 * container's pop views, stop marks the controller inactive, and destroy removes the container's
 * entries from the controller's list so they are not kept past the host.
 */
package com.library.popviewcontroller.base

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.ixvonix.lib.ContainerPredicate
import com.ixvonix.lib.ListIndexUtils
import com.ixvonix.lib.PopViewController
import com.ixvonix.lib.PopViewsContainer

class PopViewFragmentLifecycleObserver(
  val controller: PopViewController,
  val popViewsContainer: PopViewsContainer
) : LifecycleObserver {

  @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
  fun onResume() {
    controller.show(popViewsContainer, true)
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
  fun onStop() {
    controller.state.isActive = false
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
  fun onDestroy() {
    // ContainerPredicate built from this container selects which entries of controller.popViews
    // are removed.
    ListIndexUtils.removeAll(controller.popViews, ContainerPredicate(popViewsContainer))
  }

}
