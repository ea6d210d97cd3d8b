/*
 * Wraps each measurement event in a new Bundle holding its name, timestamp and original
 * parameters, and passes it to the analytics session's event sink. Events whose origin is null or
 * "crash", or whose name is in the blocked set, are dropped.
 */
package com.ixvonix.lib;

import android.os.Bundle;

import com.google.android.gms.measurement.api.AppMeasurementSdk;

public final class AnalyticsEventForwarder implements AppMeasurementSdk.OnEventListener {

    public final AnalyticsSession analytics;

    public AnalyticsEventForwarder(AnalyticsSession analytics) {
        this.analytics = analytics;
    }

    @Override // com.google.android.gms.measurement.api.AppMeasurementSdk.OnEventListener
    public final void onEvent(String origin, String name, Bundle bundle, long timestampMillis) {
        // The null check runs first, so a null origin is rejected before equals is called on it.
        if (origin != null && !origin.equals("crash") && !EventFilters.blockedEvents.contains(name)) {
            Bundle bundle2 = new Bundle();
            bundle2.putString("name", name);
            bundle2.putLong("timestampInMillis", timestampMillis);
            // The incoming parameters are nested unchanged under "params", and send receives this
            // wrapper with the code 3.
            bundle2.putBundle("params", bundle);
            ((EventSink) this.analytics.eventSink).send(3, bundle2);
        }
    }
}
