/*
 * Holds the last sync state as LiveData, filled from stored preferences, with "NONE" and an empty
 * time when nothing is stored.
 */
package com.ixvonix.lib;

import androidx.lifecycle.MutableLiveData;

public final class SyncStateHolder {

    public final MutableLiveData<SyncState> state = new MutableLiveData<>();

    public SyncStateHolder() {
        String syncState = CoroutineLauncher.getPrefString("prefLastSyncState");
        String syncTime = CoroutineLauncher.getPrefString("prefLastSyncTimeString");
        SyncState result = new SyncState(syncState == null ? "NONE" : syncState, syncTime == null ? "" : syncTime);
        // setValue throws off the main thread, so postValue is the fallback; in that case the
        // value arrives later.
        try {
            state.setValue(result);
        } catch (Exception exception) {
            state.postValue(result);
        }
    }

}
