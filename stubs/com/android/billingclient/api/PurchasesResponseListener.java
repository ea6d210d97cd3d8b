// Stand-in for Google Play Billing's PurchasesResponseListener (not served): the app's callback; told of no purchases
// unless a test set some.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesResponseListener {
    void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases);
}
