/*
 * Lists three ad formats: interstitial, rewarded and banner.
 */
package com.ixvonix.lib;

public enum AdType2 {
    INTERSTITIAL,
    REWARDED,
    BANNER
}
