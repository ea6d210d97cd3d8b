// Stand-in for Google Mobile Ads' OnUserEarnedRewardListener (SDK not served): the app's reward callback; no ad
// shows, so it is never told.
package com.google.android.gms.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(RewardItem reward);
}
