// Stand-in for AppLovin MAX's MaxReward (SDK not served).
package com.applovin.mediation;

public interface MaxReward {
    int getAmount();

    String getLabel();
}
