// Stand-in for Amazon Publisher Services' DTBAdSize (SDK not served).
package com.amazon.device.ads;

public class DTBAdSize {
    public static class DTBInterstitialAdSize extends DTBAdSize {
        public DTBInterstitialAdSize(String slotUUID) {
        }
    }
}
