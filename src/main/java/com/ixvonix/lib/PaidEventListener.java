/*
 * Paid-event listener that checks the ad value is non-null and reads the listener held in
 * RevenueListeners.taskListStates.
 */
package com.ixvonix.lib;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import kotlin.jvm.internal.Intrinsics;

public final class PaidEventListener implements OnPaidEventListener {
    @Override
    public final void onPaidEvent(AdValue adValue) {
        Intrinsics.checkNotNullParameter(adValue, "it");
        OnPaidEventListener revenueListener = (OnPaidEventListener) RevenueListeners.taskListStates.getValue();
    }
}
