// Stand-in for AppLovin MAX's MaxAd (SDK not served): no ad ever loads, so none is made.
package com.applovin.mediation;

public interface MaxAd {
    double getRevenue();
}
