/*
 * Defers a call on a held ad object: invoke passes the ad to the banner class's static d when kind
 * is 0, and to the rewarded class's static d for any other kind.
 */
package com.ixvonix.lib;

import com.mobilefuse.sdk.MobileFuseBannerAd;
import com.mobilefuse.sdk.MobileFuseRewardedAd;

public final class AdDisposer implements NoArgFunction {
    public final int kind;
    public final Object ad;

    public AdDisposer(Object obj, int i) {
        this.kind = i;
        this.ad = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return MobileFuseBannerAd.d((MobileFuseBannerAd) this.ad);
            default:
                return MobileFuseRewardedAd.d((MobileFuseRewardedAd) this.ad);
        }
    }
}
