// Stand-in for Google Play Billing's ConsumeResponseListener (not served): the app's callback; told ITEM_NOT_OWNED
// unless a test set the purchase.
package com.android.billingclient.api;

public interface ConsumeResponseListener {
    void onConsumeResponse(BillingResult billingResult, String purchaseToken);
}
