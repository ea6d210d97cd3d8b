// Stand-in for Amazon Publisher Services' DTBAdSize (SDK not served): the interstitial slot the app asks a bid for;
// no bid is made.
package com.amazon.device.ads;

public class DTBAdSize {
    public static class DTBInterstitialAdSize extends DTBAdSize {
        public DTBInterstitialAdSize(String slotUUID) {
        }
    }
}
