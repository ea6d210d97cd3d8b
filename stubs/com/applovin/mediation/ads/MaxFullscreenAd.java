// Stand-in for the part AppLovin MAX's interstitial and rewarded ads share (SDK not served): each
// load reports no fill ("No Fill") to the listener, so the ad is never ready and shows nothing.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;

abstract class MaxFullscreenAd {
    private final String adUnitId;
    private final Activity activity;
    MaxAdListener listener;

    MaxFullscreenAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }

    public void setRevenueListener(MaxAdRevenueListener revenueListener) {
    }

    public void loadAd() {
        MaxAdListener target = listener;
        if (target != null) {
            MaxError noFill = () -> "No Fill";
            new Handler(Looper.getMainLooper()).post(() -> target.onAdLoadFailed(adUnitId, noFill));
        }
    }

    public boolean isReady() {
        return false;
    }

    public void showAd() {
    }
}
