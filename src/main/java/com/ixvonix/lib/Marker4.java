/*
 * Observes an RxJava Completable for the task-finished screen. onComplete first checks whether the
 * activity is still alive. If it is not, the AnimationGenerator is released. If it is, the
 * generator is stored as the activity's imageLoader and the finish animation plays for the task.
 * onSubscribe keeps no Disposable, so the subscription cannot be cancelled from here.
 */
package com.ixvonix.lib;

import io.reactivex.disposables.Disposable;
import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity;
import com.norsalix.art.model.PaintingTask;

import java.util.List;
import io.reactivex.CompletableObserver;

import kotlin.jvm.internal.Intrinsics;

public final class Marker4 implements CompletableObserver {
   public final AnimationGenerator callback;
   public final TaskFinishedWithRecommendListActivity activity;
   public final PaintingTask task;

   public Marker4(final TaskFinishedWithRecommendListActivity activity, final AnimationGenerator callback, final PaintingTask task) {
      this.activity = activity;
      this.callback = callback;
      this.task = task;
   }

   @Override
   public final void onComplete() {
      if (!ActivityUtils.isActivityAlive(this.activity)) {
         this.callback.release();
      } else {
         this.activity.imageLoader = this.callback;
         this.activity.playFinishAnimation(this.task);
      }

   }

   @Override
   public final void onError(Throwable error) {
      List<AdLocation> adLocationList = TaskFinishedWithRecommendListActivity.UNLOCK_AD_LOCATIONS;
      // An error plays no animation and leaves the generator unreleased; only a debug log records
      // it.
      AppLogger.debug("TaskFinishedWithRecommendListActivity", "animationGenerator?.createBitmap error: " + error);
   }

   @Override
   public final void onSubscribe(Disposable disposable) {
      Intrinsics.checkNotNullParameter(disposable, "d");
   }
}
