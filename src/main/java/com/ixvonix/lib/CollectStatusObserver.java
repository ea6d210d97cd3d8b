/*
 * Reacts to the end of saving a picture's collect state. On success it asks SyncManager to check
 * and upload data for the application context of the collect icon, under a type string picked by
 * two FeatureFlags2 checks. On failure it logs the error message.
 */
package com.ixvonix.lib;

import io.reactivex.disposables.Disposable;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import io.reactivex.CompletableObserver;

public final class CollectStatusObserver implements CompletableObserver {

    /**
     * Used only for its context; the icon itself is not changed here.
     */
    private final AppCompatImageView ivCollect;

    public CollectStatusObserver(AppCompatImageView ivCollect) {
        this.ivCollect = ivCollect;
    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {
    }

    @Override
    public void onComplete() {
        // The low-memory check comes first, so when both flags hold only "type_my_work" is
        // uploaded; when neither holds, completion does nothing.
        if (FeatureFlags2.isLowMemoryMode()) {
            SyncManager.INSTANCE.checkAndUploadData(
                ivCollect.getContext().getApplicationContext(),
                "type_my_work");
        } else if (FeatureFlags2.isHasPremiumPass()) {
            SyncManager.INSTANCE.checkAndUploadData(
                ivCollect.getContext().getApplicationContext(),
                "type_resource");
        }
    }

    @Override
    public void onError(@NonNull Throwable e) {
        AppLogger.logError("fg0", "Save TaskInfo CollectStatus to db failed: " + e.getMessage());
    }
}
