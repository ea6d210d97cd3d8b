package com.ixvonix.lib;

import java.util.List;

/** A purchase as the iab_info table keeps it: the subscription or item the app found owned. */
public final class IabPurchase {
    public final List<String> skus;
    public final String purchaseToken;
    public final boolean autoRenewing;
    public final int purchaseState;
    public final int quantity;
    public final String orderId;

    public IabPurchase(List<String> skus, String purchaseToken, boolean autoRenewing, int purchaseState, int quantity, String orderId) {
        this.skus = skus;
        this.purchaseToken = purchaseToken;
        this.autoRenewing = autoRenewing;
        this.purchaseState = purchaseState;
        this.quantity = quantity;
        this.orderId = orderId;
    }

    @Override
    public String toString() {
        return "IabPurchase(skus=" + skus + ", purchaseState=" + purchaseState + ", orderId=" + orderId + ")";
    }
}
