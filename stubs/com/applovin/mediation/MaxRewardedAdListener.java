// Stand-in for AppLovin MAX's MaxRewardedAdListener (SDK not served): the app's rewarded-ad callbacks; no ad shows,
// so only onAdLoadFailed is told.
package com.applovin.mediation;

public interface MaxRewardedAdListener extends MaxAdListener {
    void onRewardedVideoStarted(MaxAd ad);

    void onRewardedVideoCompleted(MaxAd ad);

    void onUserRewarded(MaxAd ad, MaxReward reward);
}
