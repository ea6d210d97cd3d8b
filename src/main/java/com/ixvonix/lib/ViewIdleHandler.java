/*
 * Idle handler that wires listeners onto a TaskListContainerFragment's double-hints view once the
 * message queue goes idle. It builds one HintsCallback for the fragment and shares it between the
 * view's HintsListener and its click listener.
 */
package com.ixvonix.lib;

import android.os.MessageQueue;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.norsalix.art.view.LibraryDoubleHintsView;

import kotlin.jvm.internal.Intrinsics;

public final class ViewIdleHandler implements MessageQueue.IdleHandler {
   public final TaskListContainerFragment fragment;
   public final FragmentActivity activity;

   public ViewIdleHandler(TaskListContainerFragment fragment, FragmentActivity activity) {
      this.fragment = fragment;
      this.activity = activity;
   }

   @Override
   public final boolean queueIdle() {
      TaskListContainerFragment fragment = this.fragment;
      FragmentActivity activity = this.activity;
      String tag = TaskListContainerFragment.TAG;
      Intrinsics.checkNotNullParameter(fragment, "this$0");
      Intrinsics.checkNotNullParameter(activity, "$parentActivity");
      HintsCallback callback = new HintsCallback(fragment);
      LibraryDoubleHintsView hintsView = fragment.doubleHintsView;
      // The view is read twice; if it is null, both hookups are skipped without error.
      if (hintsView != null) {
         hintsView.setListener(new HintsListener(fragment, activity, callback));
      }

      View clickView = fragment.doubleHintsView;
      if (clickView != null) {
         clickView.setOnClickListener(new FragmentClickListener(fragment, activity, 2, callback));
      }

      // Returning false removes this handler after one run, so the listeners are attached once per
      // registration.
      return false;
   }
}
