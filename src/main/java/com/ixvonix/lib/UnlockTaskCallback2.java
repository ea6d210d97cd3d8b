/*
 * Observes completion of an unlock for one task on a theme detail screen. On success it records
 * the task as the last clicked one, starts a sync check with a dialog tagged "type_unlock_task",
 * and reports a purchase event naming the card and the theme.
 */
package com.ixvonix.lib;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;
import android.os.Bundle;
import android.util.Log;

import com.norsalix.art.activity.ThemeDetailActivity;
import com.norsalix.art.model.PaintingTaskBrief;

import kotlin.jvm.internal.Intrinsics;

public final class UnlockTaskCallback2 implements CompletableObserver {

    public final ThemeDetailActivity activity;
    public final PaintingTaskBrief brief;

    public UnlockTaskCallback2(ThemeDetailActivity activity, PaintingTaskBrief brief) {
        this.activity = activity;
        this.brief = brief;
    }

    @Override // com.ixvonix.lib.CompletableObserver
    public final void onComplete() {
        this.activity.lastClickedTask = this.brief;
        SyncManager.INSTANCE.getClass();
        SyncManager.checkAndUploadDataWithDialog(this.activity, "type_unlock_task");
        String themeId = this.activity.getThemeId();
        Bundle bundle = new Bundle();
        // The card name is the task's id, and the theme name is the activity's current theme id.
        bundle.putString("cardName", this.brief.getId());
        bundle.putString("themeName", themeId);
        Analytics.Tracker.reportEvent(bundle, "Explorer_ImagePurchase_onCreate");
    }

    /**
     * Errors are logged here; no state changes.
     */
    @Override // com.ixvonix.lib.CompletableObserver
    public final void onError(Throwable e) {
        Log.e("UnlockTaskCallback2", "Unlocking task failed", e);
    }

    @Override // com.ixvonix.lib.CompletableObserver
    public final void onSubscribe(Disposable disposable) {
        // The disposable is checked for null but not kept, so this observer holds no handle with
        // which to cancel the subscription.
        Intrinsics.checkNotNull(disposable, "d");
    }
}
