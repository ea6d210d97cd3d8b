// Stand-in for Google Play Billing's AcknowledgePurchaseResponseListener (not served): the app's callback; told
// ITEM_NOT_OWNED unless a test set the purchase.
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
