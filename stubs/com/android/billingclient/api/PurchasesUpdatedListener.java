// Stand-in for Google Play Billing's PurchasesUpdatedListener (not served): the app's callback; a purchase flow tells
// it USER_CANCELED, a test's purchase tells it OK.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
