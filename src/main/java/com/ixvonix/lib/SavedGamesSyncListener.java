package com.ixvonix.lib;

import android.content.Context;

import com.norsalix.art.service.SavedGamesJobService;

/**
 * Records a saved-games sync outcome as the last sync state, "FAILED" on error and "SYNCED" on
 * success, logging under the SavedGamesJobService tag.
 */
public final class SavedGamesSyncListener implements CloudSyncHelper.SyncListener {
    public final Context context;

    public SavedGamesSyncListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onError(Throwable throwable) {
        Intrinsics.checkNotNullParameter(throwable, "error");
        int jobId = SavedGamesJobService.JOB_ID;
        AppLog.info("SavedGamesJobService", StringBuilders.of("onFail ").append(throwable.getMessage()).toString());
        CloudSyncHelper cloudSyncHelper = CloudSyncHelper.INSTANCE;
        Context context = this.context;
        cloudSyncHelper.getClass();
        CloudSyncHelper.setLastSyncState(context, "FAILED");
    }

    @Override
    public final void onSuccess() {
        int jobId = SavedGamesJobService.JOB_ID;
        AppLog.info("SavedGamesJobService", "onSuccess");
        CloudSyncHelper cloudSyncHelper = CloudSyncHelper.INSTANCE;
        Context context = this.context;
        cloudSyncHelper.getClass();
        CloudSyncHelper.setLastSyncState(context, "SYNCED");
    }
}
