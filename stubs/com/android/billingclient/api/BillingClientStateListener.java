// Stand-in for Google Play Billing's BillingClientStateListener (not served): the app's callback; BillingClient tells
// it setup finished OK.
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
