/*
 * Routes the Google Mobile Ads query-info result for one ad unit to a SignalsHandler. On success,
 * it passes the ad unit id, the query string and the QueryInfo to onSignalCollected.
 */
package com.ixvonix.lib;

import com.google.android.gms.ads.query.QueryInfo;
import com.google.android.gms.ads.query.QueryInfoGenerationCallback;

public final class QueryInfoCallback extends QueryInfoGenerationCallback {
    public String adUnitId;
    public SignalsHandler callback;
    
    public QueryInfoCallback(String adUnitId, SignalsHandler callback) {
        this.adUnitId = adUnitId;
        this.callback = callback;
    }

    @Override
    public void onFailure(String error) {
        SignalsHandler callback = this.callback;
        ((SignalsResult) callback.signalsResult).errorMessage = error;
        // On failure, the error is stored on the shared result and one pending task is counted
        // down under the group's lock. onAllDone runs inside that lock once the count reaches zero
        // or below, so with two pending tasks, the second failure triggers it.
        synchronized ((PendingTaskGroup) callback.dispatchGroup) {
            if (--((PendingTaskGroup) callback.dispatchGroup).pendingCount <= 0) {
                Runnable runnable = ((PendingTaskGroup) callback.dispatchGroup).onAllDone;
                if (runnable != null) {
                    runnable.run();
                }
            }
        }
    }

    @Override
    public void onSuccess(QueryInfo queryInfo) {
        callback.onSignalCollected(adUnitId, queryInfo.getQuery(), queryInfo);
    }
}
