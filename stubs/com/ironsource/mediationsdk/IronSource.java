// Stand-in for the ironSource SDK (not served; renamed into the app's merged helper class AdUtils): its ad unit kinds.
package com.ironsource.mediationsdk;

public class IronSource {
    public enum AD_UNIT {
        REWARDED_VIDEO, INTERSTITIAL, BANNER, NATIVE_AD
    }
}
