/*
 * Completion handler for a Completable: on completion it stores the brief in the activity's
 * pendingTaskBrief, then starts SyncManager's upload check with a dialog for "type_unlock_task".
 */
package com.norsalix.art.activity;

import io.reactivex.disposables.Disposable;
import kotlin.jvm.internal.Intrinsics;
import com.ixvonix.lib.SyncManager;
import com.norsalix.art.model.PaintingTaskBrief;
import io.reactivex.CompletableObserver;

public final class TaskUnlockObserver implements CompletableObserver {
   public final TaskFinishedWithRecommendListActivity activity;
   public final PaintingTaskBrief brief;

   public TaskUnlockObserver(TaskFinishedWithRecommendListActivity activity, PaintingTaskBrief brief) {
      this.activity = activity;
      this.brief = brief;
   }

   @Override
   public final void onComplete() {
      TaskFinishedWithRecommendListActivity activity = this.activity;
      // The brief is stored before the sync call so it is in place when that call runs.
      activity.pendingTaskBrief = this.brief;
      SyncManager syncManager = SyncManager.INSTANCE;
      syncManager.getClass();
      SyncManager.checkAndUploadDataWithDialog(activity, "type_unlock_task");
   }

   /**
    * Errors are dropped: no brief is stored and no sync starts.
    */
   @Override
   public final void onError(Throwable error) {
   }

   @Override
   public final void onSubscribe(Disposable d) {
      Intrinsics.checkNotNullParameter(d, "d");
   }
}
