// Stand-in for AppLovin MAX's MaxReward (SDK not served): the reward type the app's rewarded callback names; no
// reward is ever given.
package com.applovin.mediation;

public interface MaxReward {
    int getAmount();

    String getLabel();
}
