// Stand-in for Google Play Billing's ProductDetailsResponseListener (not served): the app's callback for the products
// BillingClient lists.
package com.android.billingclient.api;

import java.util.List;

public interface ProductDetailsResponseListener {
    void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList);
}
