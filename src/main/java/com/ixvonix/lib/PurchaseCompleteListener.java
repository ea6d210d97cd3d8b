/*
 * Reacts to a completed unlock on the module detail screen. It stores the picture as the
 * activity's lastTask and asks SyncManager to check and upload data with a dialog for
 * type_unlock_task. It then reports an Explorer_ImagePurchase_onCreate event with the picture id
 * and the theme id from the launching intent. Errors and subscription are ignored.
 */
package com.ixvonix.lib;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;
import android.os.Bundle;

import com.norsalix.art.activity.ModuleDetailActivity;
import com.norsalix.art.model.PaintingTaskBrief;

import kotlin.jvm.internal.Intrinsics;

public final class PurchaseCompleteListener implements CompletableObserver {
    public final PaintingTaskBrief brief;
    public final ModuleDetailActivity activity;

    public PurchaseCompleteListener(ModuleDetailActivity activity, PaintingTaskBrief paintingTaskBrief) {
        this.activity = activity;
        this.brief = paintingTaskBrief;
    }

    @Override
    public final void onComplete() {
        ModuleDetailActivity activity = this.activity;
        activity.lastTask = brief;
        SyncManager.INSTANCE.getClass();
        SyncManager.checkAndUploadDataWithDialog(activity, "type_unlock_task");

        // getStringExtra returns null when the intent lacks the extra, so themeName is then sent
        // as null.
        String themeId = this.activity.getIntent().getStringExtra("extra_module_theme_id");
        Bundle bundle = new Bundle();
        bundle.putString("cardName", this.brief.getId());
        bundle.putString("themeName", themeId);
        Analytics.Tracker.reportEvent(bundle, "Explorer_ImagePurchase_onCreate");
    }

    @Override
    public final void onError(Throwable e) {
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        Intrinsics.checkNotNullParameter(disposable, "d");
    }
}
