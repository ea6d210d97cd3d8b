/*
 * Forwards billing-helper callbacks to the IabListener held by a BillingDataSource, turning
 * library objects into the app's own types first. Purchases go through
 * BillingDataSource.convertPurchase. BillingResult values become IabResult. Product details become
 * ProductInfo trees with nested offers and pricing phases. Every callback reads
 * repository.listener at the moment it runs, so a listener swapped on the repository takes effect
 * from the next callback on.
 */
package com.ixvonix.lib;

import com.ixvonix.lib.BillingResult;
import com.ixvonix.lib.ProductDetails;
import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class BillingListenerAdapter implements BillingClientHelper.Listener {
    public final BillingDataSource repository;

    public BillingListenerAdapter(BillingDataSource repository) {
        this.repository = repository;
    }

    @Override
    public void onTypedListLoaded(String type, ArrayList arrayList) {
        // Type and list are passed through unchanged, with no conversion.
        IabListener iabListener = repository.listener;
        iabListener.onTypedListLoaded(type, arrayList);
    }

    @Override
    public void onListLoaded(ArrayList arrayList) {
        IabListener iabListener = repository.listener;
        iabListener.onListLoaded(arrayList);
    }

    @Override
    public void onPurchasesUpdated(List<? extends Purchase> list) {
        repository.getClass();
        // Builds a new list in the input order, one converted purchase per entry. An empty input
        // still reaches the listener as an empty list.
        ArrayList purchaseList = new ArrayList();
        for (Purchase purchase : list) {
            purchaseList.add(BillingDataSource.convertPurchase(purchase));
        }
        IabListener iabListener = repository.listener;
        iabListener.onPurchasesUpdated(purchaseList);
    }

    @Override
    public void onPurchaseEvent(Purchase purchase) {
        IabListener iabListener = repository.listener;
        iabListener.onPurchaseEvent(BillingDataSource.convertPurchase(purchase));
    }

    @Override
    public void onPurchaseUpdate(Purchase purchase) {
        IabListener iabListener = repository.listener;
        iabListener.onPurchaseUpdate(BillingDataSource.convertPurchase(purchase));
    }

    @Override
    public void onProductDetailsResult(String type, BillingResult result, ArrayList arrayList) {
        // Each required string below goes through Intrinsics.checkNotNullExpressionValue, which
        // throws on null. One null field in any product, offer or phase therefore aborts the whole
        // callback before the listener is called.
        Intrinsics.checkNotNullParameter(result, "billingResult");
        BillingDataSource billingDataSource = repository;
        billingDataSource.getClass();
        ArrayList arrayList2 = new ArrayList();
        Iterator it = arrayList.iterator();

        // Three nested loops: products, then each product's subscription offers, then each offer's
        // pricing phases. They build ProductInfo, SubscriptionOffer and Phase objects in the same
        // order as the input.
        Iterable productDetails;
        while(it.hasNext()) {
            ProductDetails productDetail1 = (ProductDetails) it.next();
            productDetails = productDetail1.j;
            ArrayList pricingPhasesResponseList;
            // A product that yields no offer iterable gets null rather than an empty list. This
            // lets listeners tell the null case apart from a product whose offer list is empty.
            if (productDetails != null) {
                pricingPhasesResponseList = new ArrayList(CollectionUtils.collectionSizeOrDefault(productDetails, 10));
                Iterator it2 = productDetails.iterator();

                while(it2.hasNext()) {
                    ProductDetails.SubscriptionOfferDetails subscriptionOfferDetails = (ProductDetails.SubscriptionOfferDetails) it2.next();
                    String basePlanId = subscriptionOfferDetails.a;
                    Intrinsics.checkNotNullExpressionValue(basePlanId, "it.basePlanId");
                    // offerId is not null-checked, so a SubscriptionOffer may carry a null offer
                    // id.
                    String offerId = subscriptionOfferDetails.b;
                    ArrayList offerTags = subscriptionOfferDetails.e;
                    Intrinsics.checkNotNullExpressionValue(offerTags, "it.offerTags");
                    String offerToken = subscriptionOfferDetails.c;
                    Intrinsics.checkNotNullExpressionValue(offerToken, "it.offerToken");
                    ArrayList pricingPhaseList = subscriptionOfferDetails.d.a;
                    Intrinsics.checkNotNullExpressionValue(pricingPhaseList, "it.pricingPhases.pricingPhaseList");
                    ArrayList pricingPhaseResponseList = new ArrayList(CollectionUtils.collectionSizeOrDefault(pricingPhaseList, 10));
                    Iterator it3 = pricingPhaseList.iterator();

                    while(it3.hasNext()) {
                        ProductDetails.PricingPhase pricingPhaseResponse = (ProductDetails.PricingPhase) it3.next();
                        int recurrenceMode = pricingPhaseResponse.e;
                        String billingPeriod = pricingPhaseResponse.d;
                        Intrinsics.checkNotNullExpressionValue(billingPeriod, "it.billingPeriod");
                        String formattedPrice = pricingPhaseResponse.a;
                        Intrinsics.checkNotNullExpressionValue(formattedPrice, "it.formattedPrice");
                        long priceAmountMicros = pricingPhaseResponse.b;
                        String priceCurrencyCode = pricingPhaseResponse.c;
                        Intrinsics.checkNotNullExpressionValue(priceCurrencyCode, "it.priceCurrencyCode");
                        int billingCycleCount = pricingPhaseResponse.f;
                        pricingPhaseResponseList.add(new ProductInfo.Phase(recurrenceMode, billingPeriod, formattedPrice, priceAmountMicros, priceCurrencyCode, billingCycleCount));
                    }

                    // The converted phases are wrapped in a PhaseList before being attached to
                    // their offer, matching the nesting of the source data.
                    ProductInfo.PhaseList pricingPhases = new ProductInfo.PhaseList(pricingPhaseResponseList);
                    pricingPhasesResponseList.add(new ProductInfo.SubscriptionOffer(basePlanId, offerId, offerTags, offerToken, pricingPhases));
                }
            } else {
                pricingPhasesResponseList = null;
            }

            String productId = productDetail1.c;
            Intrinsics.checkNotNullExpressionValue(productId, "this.productId");
            String name = productDetail1.f_3;
            Intrinsics.checkNotNullExpressionValue(name, "this.name");
            String description = productDetail1.g;
            Intrinsics.checkNotNullExpressionValue(description, "this.description");
            String productType = productDetail1.d;
            Intrinsics.checkNotNullExpressionValue(productType, "this.productType");
            String title = productDetail1.e;
            Intrinsics.checkNotNullExpressionValue(title, "this.title");
            ProductDetails.OneTimePurchaseOfferDetails oneTimePurchaseOfferDetailsResponse;
            ProductInfo.OneTimeOffer oneTimePurchaseOfferDetails;
            // The one-time offer is optional in the same way. With no offer details, ProductInfo
            // gets null for that slot.
            oneTimePurchaseOfferDetailsResponse = productDetail1.getOneTimePurchaseOfferDetails();
            if (oneTimePurchaseOfferDetailsResponse != null) {
                String formattedPrice = oneTimePurchaseOfferDetailsResponse.a;
                Intrinsics.checkNotNullExpressionValue(formattedPrice, "this.formattedPrice");
                long priceAmountMicros = oneTimePurchaseOfferDetailsResponse.b;
                String priceCurrencyCode = oneTimePurchaseOfferDetailsResponse.c;
                Intrinsics.checkNotNullExpressionValue(priceCurrencyCode, "this.priceCurrencyCode");
                oneTimePurchaseOfferDetails = new ProductInfo.OneTimeOffer(formattedPrice, priceAmountMicros, priceCurrencyCode);
            } else {
                oneTimePurchaseOfferDetails = null;
            }

            // The source ProductDetails object is kept as the last argument, so later calls can
            // still reach the library object.
            ProductInfo productDetails1 = new ProductInfo(productId, name, description, productType, title, oneTimePurchaseOfferDetails, pricingPhasesResponseList, productDetail1);
            arrayList2.add(productDetails1);
        }

        IabListener iabListener = billingDataSource.listener;
        // The response code and debug message are copied into an IabResult. The listener receives
        // this result together with the converted list, even when the list is empty.
        int responseCode = result.a;
        String debugMessage = result.b;
        Intrinsics.checkNotNullExpressionValue(debugMessage, "this.debugMessage");
        IabResult purchaseBillingResult = new IabResult(responseCode, debugMessage);
        iabListener.onProductDetailsResult(type, purchaseBillingResult, arrayList2);
    }

    @Override
    public void onPurchaseFlowResult(BillingResult result, Purchase purchase) {
        Intrinsics.checkNotNullParameter(result, "billingResult");
        IabListener iabListener = repository.listener;
        BillingDataSource billingDataSource = repository;
        int responseCode = result.a;
        String debugMessage = result.b;
        Intrinsics.checkNotNullExpressionValue(debugMessage, "this.debugMessage");
        IabResult purchaseBillingResult = new IabResult(responseCode, debugMessage);
        billingDataSource.getClass();
        // The purchase is converted before forwarding, while the billing result is rewrapped as an
        // IabResult the same way as for product details.
        iabListener.onPurchaseFlowResult(purchaseBillingResult, BillingDataSource.convertPurchase(purchase));
    }
}
