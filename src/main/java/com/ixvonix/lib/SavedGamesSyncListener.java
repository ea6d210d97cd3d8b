/*
 * SyncManager listener that logs each sync outcome under the SavedGamesJobService tag and records
 * it with SyncManager.setLastSyncState for the held context. It stores "FAILED" after onError and
 * "SYNCED" after onSuccess.
 */
package com.ixvonix.lib;

import android.content.Context;

import com.norsalix.art.service.SavedGamesJobService;

import kotlin.jvm.internal.Intrinsics;

public final class SavedGamesSyncListener implements SyncManager.SyncListener {
    public final Context context;

    public SavedGamesSyncListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onError(Throwable throwable) {
        // A null error is rejected before anything is logged or stored.
        Intrinsics.checkNotNullParameter(throwable, "error");
        int jobId = SavedGamesJobService.JOB_ID;
        AppLog.info("SavedGamesJobService", StringBuilders.of("onFail ").append(throwable.getMessage()).toString());
        SyncManager cloudSyncHelper = SyncManager.INSTANCE;
        Context context = this.context;
        // The getClass() call only dereferences INSTANCE; setLastSyncState is static and is called
        // on the class.
        cloudSyncHelper.getClass();
        SyncManager.setLastSyncState(context, "FAILED");
    }

    @Override
    public final void onSuccess() {
        int jobId = SavedGamesJobService.JOB_ID;
        AppLog.info("SavedGamesJobService", "onSuccess");
        SyncManager cloudSyncHelper = SyncManager.INSTANCE;
        Context context = this.context;
        cloudSyncHelper.getClass();
        SyncManager.setLastSyncState(context, "SYNCED");
    }
}
