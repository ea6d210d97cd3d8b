// Stand-in for Google Mobile Ads' RewardedAdLoadCallback (SDK not served): the app's load callback; RewardedAd.load
// tells it no fill.
package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class RewardedAdLoadCallback extends AdLoadCallback<RewardedAd> {
}
