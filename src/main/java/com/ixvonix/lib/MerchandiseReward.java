package com.ixvonix.lib;

import com.norsalix.art.activity.Merchandise;

/** Tag of a store offer that is earned with a rewarded ad instead of bought. */
public final class MerchandiseReward {
    public final Merchandise merchandise;

    public MerchandiseReward(Merchandise merchandise) {
        this.merchandise = merchandise;
    }
}
