// Stand-in for the Chartboost SDK (not served): a class the app's merged dispatchers name; its members do nothing.
package com.chartboost.sdk.impl;

public class m9 {
    public static void a(com.chartboost.sdk.callbacks.RewardedCallback p0, com.chartboost.sdk.ads.Rewarded p1) {
    }
}
