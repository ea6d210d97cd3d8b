// Stand-in for Google Mobile Ads' RewardItem (SDK not served): the reward the app's reward callback names; none is
// ever given.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
    int getAmount();

    String getType();
}
