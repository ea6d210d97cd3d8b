package com.ixvonix.lib;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;

public final class PaidEventListener implements OnPaidEventListener {
    @Override
    public final void onPaidEvent(AdValue adValue) {
        Intrinsics.f(adValue, "it");
        OnPaidEventListener revenueListener = (OnPaidEventListener) RevenueListeners.taskListStates.getValue();
    }
}
