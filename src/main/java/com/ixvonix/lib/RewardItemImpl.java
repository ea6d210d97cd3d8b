/*
 * Immutable RewardItem holding a reward amount and type set at construction; both getters return
 * the stored values unchanged.
 */
package com.ixvonix.lib;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.rewarded.RewardItem;

public final class RewardItemImpl implements RewardItem {

    public final int amount;
    public final String type;

    public RewardItemImpl(int amount, String type) {
        this.amount = amount;
        this.type = type;
    }

    @Override
    public final int getAmount() {
        return amount;
    }

    @NonNull
    @Override
    public final String getType() {
        return type;
    }
}
