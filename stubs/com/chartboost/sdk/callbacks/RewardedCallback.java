// Stand-in for the Chartboost SDK (not served): a class the app's merged dispatchers name; its members do nothing.
package com.chartboost.sdk.callbacks;

public interface RewardedCallback {
}
