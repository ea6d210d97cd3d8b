// Stand-in for AppLovin MAX's MaxAdRevenueListener (SDK not served): the app's revenue callback; no ad shows, so it
// is never told.
package com.applovin.mediation;

public interface MaxAdRevenueListener {
    void onAdRevenuePaid(MaxAd ad);
}
