/*
 * Receives the outcome of building query info for one ad unit. On success it passes the query
 * string and the QueryInfo to the SignalCollector, tagged with adUnitId. On failure it records the
 * error on the collector's SignalResult and counts down the collector's TaskGroup.
 */
package com.ixvonix.lib;

import com.google.android.gms.ads.query.QueryInfo;
import com.google.android.gms.ads.query.QueryInfoGenerationCallback;

public final class AdInfoCallback extends QueryInfoGenerationCallback {
    public String adUnitId;
    public SignalCollector collector;

    public AdInfoCallback(String adUnitId, SignalCollector collector) {
        this.adUnitId = adUnitId;
        this.collector = collector;
    }

    @Override
    public void onSuccess(QueryInfo queryInfo) {
        String query = queryInfo.getQuery();
        collector.onSignalCollected(adUnitId, query, queryInfo);
    }

    @Override
    public void onFailure(String error) {
        // Each failure overwrites errorMessage, so only the latest error stays on the result.
        SignalCollector collector = this.collector;
        ((SignalResult) collector.result).errorMessage = error;
        TaskGroup group = (TaskGroup) collector.dispatchGroup;
        // Releases one pending slot; the last one runs the completion callback.
        synchronized (group) {
            if (--group.pendingCount <= 0) {
                Runnable completion = group.completionCallback;
                if (completion != null) {
                    // The completion callback runs while this thread still holds the group's lock.
                    completion.run();
                }
            }
        }
    }
}
