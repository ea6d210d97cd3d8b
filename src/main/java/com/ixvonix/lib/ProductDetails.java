/*
 * Holds a fixed product description with either a one-time offer or a list of subscription offers,
 * each subscription offer holding pricing phases, and derives a single price from them. The three
 * price getters share one selection rule: for productType "inapp" they read the one-time offer,
 * for "subs" they take the first subscription offer and then its highest-priced phase, and for any
 * other type or any null link along the way they return null. Each getter repeats the same scan,
 * so for an unchanged object their string, amount and currency come from the same phase. equals,
 * hashCode and toString cover every field in declaration order, here and in each nested class.
 */
package com.ixvonix.lib;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

/**
 * All fields are public and final, so an instance is fixed once built, though the constructor
 * stores the passed ArrayLists directly rather than copying them.
 */
public final class ProductDetails {
    public final String productId;
    public final String name;
    public final String description;
    public final String productType;
    public final String title;
    /**
     * Read by the price getters only when productType is "inapp"; when it is null they return
     * null.
     */
    public final OneTimePurchaseOfferDetails oneTimePurchaseOfferDetails;
    /**
     * Read only when productType is "subs"; only the first element matters for pricing, and a null
     * or empty list makes the getters return null.
     */
    public final List<SubscriptionOfferDetails> subscriptionOfferDetails;
    /**
     * Compared and hashed like the other fields but never read by the price getters.
     */
    public final Object additional;

    /**
     * Stores each argument as given with no checks, so null handling falls to the getters and to
     * hashCode.
     */
    public ProductDetails(String productId, String name, String description, String productType, String title, OneTimePurchaseOfferDetails oneTimePurchaseOfferDetails, ArrayList subscriptionOfferDetails, Object additional) {
        this.productId = productId;
        this.name = name;
        this.description = description;
        this.productType = productType;
        this.title = title;
        this.oneTimePurchaseOfferDetails = oneTimePurchaseOfferDetails;
        this.subscriptionOfferDetails = subscriptionOfferDetails;
        this.additional = additional;
    }

    /**
     * Returns the one-time offer's formattedPrice for "inapp", or the formattedPrice of the
     * highest-priced phase of the first subscription offer for "subs".
     */
    public final String getFormattedPrice() {
        String productType = this.productType;
        // areEqual is null-safe, so a null productType fails both type checks and ends in null.
        if (Intrinsics.areEqual(productType, "inapp")) {
            OneTimePurchaseOfferDetails oneTimePurchaseOfferDetails = this.oneTimePurchaseOfferDetails;
            if (oneTimePurchaseOfferDetails != null) {
                return oneTimePurchaseOfferDetails.formattedPrice;
            }
            return null;
        }
        // Any type other than "inapp" and "subs" has no price.
        if (!Intrinsics.areEqual(productType, "subs")) {
            return null;
        }
        List<SubscriptionOfferDetails> list = this.subscriptionOfferDetails;
        if (list != null) {
            // Only the first offer counts; later offers are ignored whatever their prices.
            SubscriptionOfferDetails offer = kotlin.collections.CollectionsKt.firstOrNull(list);
            if (offer != null) {
                PricingPhases pricingPhases = offer.pricingPhases;
                if (pricingPhases != null) {
                    Iterable<PricingPhase> phases = pricingPhases.pricingPhaseList;
                    if (phases != null) {
                        // Pick the phase with the highest price; the first one wins on ties.
                        Iterator<PricingPhase> iterator = phases.iterator();
                        PricingPhase highest = null;
                        if (iterator.hasNext()) {
                            highest = iterator.next();
                            long highestMicros = highest.priceAmountMicros;
                            while (iterator.hasNext()) {
                                PricingPhase next = iterator.next();
                                long micros = next.priceAmountMicros;
                                // Example: amounts 0, 4990000, 4990000 select the second phase,
                                // because it beats 0 and the third only equals it, so the strict
                                // check leaves it in place.
                                if (highestMicros < micros) {
                                    highest = next;
                                    highestMicros = micros;
                                }
                            }
                        }
                        // highest is still null only when the phase list is empty, which falls
                        // through to the final null.
                        if (highest != null) {
                            return highest.formattedPrice;
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Same selection as getFormattedPrice, returning the chosen amount boxed as a Long so that
     * null can mean no price.
     */
    public final Long getPriceAmountMicros() {
        String productType = this.productType;
        if (Intrinsics.areEqual(productType, "inapp")) {
            OneTimePurchaseOfferDetails oneTimePurchaseOfferDetails = this.oneTimePurchaseOfferDetails;
            if (oneTimePurchaseOfferDetails != null) {
                return Long.valueOf(oneTimePurchaseOfferDetails.priceAmountMicros);
            }
            return null;
        }
        if (!Intrinsics.areEqual(productType, "subs")) {
            return null;
        }
        // For "subs", a first offer whose phases have amounts 0 then 9990000 yields 9990000, the
        // larger later amount rather than the leading zero.
        List<SubscriptionOfferDetails> list = this.subscriptionOfferDetails;
        if (list != null) {
            SubscriptionOfferDetails offer = kotlin.collections.CollectionsKt.firstOrNull(list);
            if (offer != null) {
                PricingPhases pricingPhases = offer.pricingPhases;
                if (pricingPhases != null) {
                    Iterable<PricingPhase> phases = pricingPhases.pricingPhaseList;
                    if (phases != null) {
                        // Pick the phase with the highest price; the first one wins on ties.
                        Iterator<PricingPhase> iterator = phases.iterator();
                        PricingPhase highest = null;
                        if (iterator.hasNext()) {
                            highest = iterator.next();
                            long highestMicros = highest.priceAmountMicros;
                            while (iterator.hasNext()) {
                                PricingPhase next = iterator.next();
                                long micros = next.priceAmountMicros;
                                if (highestMicros < micros) {
                                    highest = next;
                                    highestMicros = micros;
                                }
                            }
                        }
                        if (highest != null) {
                            return Long.valueOf(highest.priceAmountMicros);
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Same selection again, returning the currency code of the one-time offer or of the
     * highest-priced phase; as a separate scan it agrees with the other two getters only while the
     * inputs stay unchanged.
     */
    public final String getPriceCurrencyCode() {
        String productType = this.productType;
        if (Intrinsics.areEqual(productType, "inapp")) {
            OneTimePurchaseOfferDetails oneTimePurchaseOfferDetails = this.oneTimePurchaseOfferDetails;
            if (oneTimePurchaseOfferDetails != null) {
                return oneTimePurchaseOfferDetails.priceCurrencyCode;
            }
            return null;
        }
        if (!Intrinsics.areEqual(productType, "subs")) {
            return null;
        }
        List<SubscriptionOfferDetails> list = this.subscriptionOfferDetails;
        if (list != null) {
            SubscriptionOfferDetails offer = kotlin.collections.CollectionsKt.firstOrNull(list);
            if (offer != null) {
                PricingPhases pricingPhases = offer.pricingPhases;
                if (pricingPhases != null) {
                    Iterable<PricingPhase> phases = pricingPhases.pricingPhaseList;
                    if (phases != null) {
                        // Pick the phase with the highest price; the first one wins on ties.
                        Iterator<PricingPhase> iterator = phases.iterator();
                        PricingPhase highest = null;
                        if (iterator.hasNext()) {
                            highest = iterator.next();
                            long highestMicros = highest.priceAmountMicros;
                            while (iterator.hasNext()) {
                                PricingPhase next = iterator.next();
                                long micros = next.priceAmountMicros;
                                if (highestMicros < micros) {
                                    highest = next;
                                    highestMicros = micros;
                                }
                            }
                        }
                        if (highest != null) {
                            return highest.priceCurrencyCode;
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Combines the fields in the order equals compares them, passing a running total and the
     * multiplier 31 through BundleBuilder.addHashCode for the middle strings; productId is
     * dereferenced directly, so it must be non-null to hash.
     */
    @Override
    public final int hashCode() {
        int partial = BundleBuilder.addHashCode(this.title, BundleBuilder.addHashCode(this.productType, BundleBuilder.addHashCode(this.description, BundleBuilder.addHashCode(this.name, this.productId.hashCode() * 31, 31), 31), 31), 31);
        OneTimePurchaseOfferDetails oneTimePurchaseOfferDetails = this.oneTimePurchaseOfferDetails;
        // A null one-time offer contributes 0 before the running total is multiplied by 31; a null
        // offer list below works the same way.
        int hashCode = (partial + (oneTimePurchaseOfferDetails == null ? 0 : oneTimePurchaseOfferDetails.hashCode())) * 31;
        List<SubscriptionOfferDetails> list = this.subscriptionOfferDetails;
        int withOffers = (hashCode + (list == null ? 0 : list.hashCode())) * 31;
        // The last term is added without a further multiplication, and a null additional
        // contributes 0.
        return withOffers + (this.additional != null ? this.additional.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // Writes every field by name in declaration order, with nested offers and lists rendered
        // by their own toString.
        StringBuilder builder = new StringBuilder("ProductDetails(productId=");
        builder.append(this.productId);
        builder.append(", name=");
        builder.append(this.name);
        builder.append(", description=");
        builder.append(this.description);
        builder.append(", productType=");
        builder.append(this.productType);
        builder.append(", title=");
        builder.append(this.title);
        builder.append(", oneTimePurchaseOfferDetails=");
        builder.append(this.oneTimePurchaseOfferDetails);
        builder.append(", subscriptionOfferDetails=");
        builder.append(this.subscriptionOfferDetails);
        builder.append(", additional=");
        builder.append(this.additional);
        builder.append(')');
        return builder.toString();
    }

    /**
     * Two products are equal only when all eight fields match under areEqual, which treats two
     * nulls as equal; nested offers and phases compare by value through their own equals.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProductDetails)) {
            return false;
        }
        ProductDetails productDetails = (ProductDetails) obj;
        return Intrinsics.areEqual(this.productId, productDetails.productId) && Intrinsics.areEqual(this.name, productDetails.name) && Intrinsics.areEqual(this.description, productDetails.description) && Intrinsics.areEqual(this.productType, productDetails.productType) && Intrinsics.areEqual(this.title, productDetails.title) && Intrinsics.areEqual(this.oneTimePurchaseOfferDetails, productDetails.oneTimePurchaseOfferDetails) && Intrinsics.areEqual(this.subscriptionOfferDetails, productDetails.subscriptionOfferDetails) && Intrinsics.areEqual(this.additional, productDetails.additional);
    }

    /**
     * Price of a one-time offer: display string, numeric amount and currency code, returned as-is
     * by the outer getters for "inapp".
     */
    public static final class OneTimePurchaseOfferDetails {
        public final String formattedPrice;
        public final long priceAmountMicros;
        public final String priceCurrencyCode;

        public OneTimePurchaseOfferDetails(String formattedPrice, long priceAmountMicros, String priceCurrencyCode) {
            this.formattedPrice = formattedPrice;
            this.priceAmountMicros = priceAmountMicros;
            this.priceCurrencyCode = priceCurrencyCode;
        }

        @Override
        public final int hashCode() {
            // formattedPrice and priceCurrencyCode are dereferenced directly, so both must be
            // non-null to hash; the currency term is added last without multiplying.
            return this.priceCurrencyCode.hashCode() + BundleBuilder.addHashCode(Long.valueOf(this.priceAmountMicros), this.formattedPrice.hashCode() * 31, 31);
        }

        @Override
        public final String toString() {
            StringBuilder builder = new StringBuilder("OneTimePurchaseOfferDetails(formattedPrice=");
            builder.append(this.formattedPrice);
            builder.append(", priceAmountMicros=");
            builder.append(this.priceAmountMicros);
            builder.append(", priceCurrencyCode=");
            builder.append(this.priceCurrencyCode);
            builder.append(')');
            return builder.toString();
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof OneTimePurchaseOfferDetails)) {
                return false;
            }
            OneTimePurchaseOfferDetails oneTimePurchaseOfferDetails = (OneTimePurchaseOfferDetails) obj;
            // The amount compares as a primitive with ==, the strings with null-safe areEqual.
            return Intrinsics.areEqual(this.formattedPrice, oneTimePurchaseOfferDetails.formattedPrice) && this.priceAmountMicros == oneTimePurchaseOfferDetails.priceAmountMicros && Intrinsics.areEqual(this.priceCurrencyCode, oneTimePurchaseOfferDetails.priceCurrencyCode);
        }
    }

    /**
     * One subscription offer; its pricingPhases hold the phase list that the outer getters scan
     * for the highest amount.
     */
    public static final class SubscriptionOfferDetails {
        public final String basePlanId;
        public final String offerId;
        public final List<String> offerTags;
        public final String offerToken;
        public final PricingPhases pricingPhases;

        public SubscriptionOfferDetails(String basePlanId, String offerId, ArrayList offerTags, String offerToken, PricingPhases pricingPhases) {
            this.basePlanId = basePlanId;
            this.offerId = offerId;
            this.offerTags = offerTags;
            this.offerToken = offerToken;
            this.pricingPhases = pricingPhases;
        }

        @Override
        public final int hashCode() {
            // basePlanId must be non-null to hash, while a null offerId contributes 0.
            int hashCode = ((this.basePlanId.hashCode() * 31) + (this.offerId == null ? 0 : this.offerId.hashCode())) * 31;
            int partial = BundleBuilder.addHashCode(this.offerToken, BundleBuilder.addHashCode(this.offerTags, hashCode, 31), 31);
            // pricingPhases is dereferenced directly, so it must be non-null for hashing.
            return this.pricingPhases.hashCode() + partial;
        }

        @Override
        public final String toString() {
            StringBuilder builder = new StringBuilder("SubscriptionOfferDetails(basePlanId=");
            builder.append(this.basePlanId);
            builder.append(", offerId=");
            builder.append(this.offerId);
            builder.append(", offerTags=");
            builder.append(this.offerTags);
            builder.append(", offerToken=");
            builder.append(this.offerToken);
            builder.append(", pricingPhases=");
            builder.append(this.pricingPhases);
            builder.append(')');
            return builder.toString();
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof SubscriptionOfferDetails)) {
                return false;
            }
            SubscriptionOfferDetails subscriptionOfferDetails = (SubscriptionOfferDetails) obj;
            return Intrinsics.areEqual(this.basePlanId, subscriptionOfferDetails.basePlanId) && Intrinsics.areEqual(this.offerId, subscriptionOfferDetails.offerId) && Intrinsics.areEqual(this.offerTags, subscriptionOfferDetails.offerTags) && Intrinsics.areEqual(this.offerToken, subscriptionOfferDetails.offerToken) && Intrinsics.areEqual(this.pricingPhases, subscriptionOfferDetails.pricingPhases);
        }
    }

    /**
     * Wrapper around the phase list; equality and hashing delegate to the list, so two wrappers
     * with equal phases in the same order are equal.
     */
    public static final class PricingPhases {
        public final List<PricingPhase> pricingPhaseList;

        public PricingPhases(ArrayList pricingPhaseList) {
            this.pricingPhaseList = pricingPhaseList;
        }

        @Override
        public final int hashCode() {
            // The list must be non-null to hash.
            return this.pricingPhaseList.hashCode();
        }

        @Override
        public final String toString() {
            StringBuilder builder = new StringBuilder("PricingPhases(pricingPhaseList=");
            builder.append(this.pricingPhaseList);
            builder.append(')');
            return builder.toString();
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof PricingPhases)) {
                return false;
            }
            return Intrinsics.areEqual(this.pricingPhaseList, ((PricingPhases) obj).pricingPhaseList);
        }
    }

    /**
     * One pricing phase; the outer getters compare priceAmountMicros to pick a phase and then
     * return its formattedPrice, amount or priceCurrencyCode.
     */
    public static final class PricingPhase {
        public final int billingCycleCount;
        public final String billingPeriod;
        public final String formattedPrice;
        public final long priceAmountMicros;
        public final String priceCurrencyCode;
        public final int recurrenceMode;

        public PricingPhase(int billingCycleCount, String billingPeriod, String formattedPrice, long priceAmountMicros, String priceCurrencyCode, int recurrenceMode) {
            this.billingCycleCount = billingCycleCount;
            this.billingPeriod = billingPeriod;
            this.formattedPrice = formattedPrice;
            this.priceAmountMicros = priceAmountMicros;
            this.priceCurrencyCode = priceCurrencyCode;
            this.recurrenceMode = recurrenceMode;
        }

        @Override
        public final int hashCode() {
            // Integer.hashCode returns the int itself, so billingCycleCount seeds the total and
            // recurrenceMode is added last without a multiplication.
            return Integer.hashCode(this.recurrenceMode) + BundleBuilder.addHashCode(this.priceCurrencyCode, BundleBuilder.addHashCode(Long.valueOf(this.priceAmountMicros), BundleBuilder.addHashCode(this.formattedPrice, BundleBuilder.addHashCode(this.billingPeriod, Integer.hashCode(this.billingCycleCount) * 31, 31), 31), 31), 31);
        }

        @Override
        public final String toString() {
            StringBuilder builder = new StringBuilder("PricingPhase(billingCycleCount=");
            builder.append(this.billingCycleCount);
            builder.append(", billingPeriod=");
            builder.append(this.billingPeriod);
            builder.append(", formattedPrice=");
            builder.append(this.formattedPrice);
            builder.append(", priceAmountMicros=");
            builder.append(this.priceAmountMicros);
            builder.append(", priceCurrencyCode=");
            builder.append(this.priceCurrencyCode);
            builder.append(", recurrenceMode=");
            builder.append(this.recurrenceMode);
            builder.append(')');
            return builder.toString();
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof PricingPhase)) {
                return false;
            }
            PricingPhase pricingPhase = (PricingPhase) obj;
            // The two ints and the amount compare with ==, the strings with null-safe areEqual.
            return this.billingCycleCount == pricingPhase.billingCycleCount && Intrinsics.areEqual(this.billingPeriod, pricingPhase.billingPeriod) && Intrinsics.areEqual(this.formattedPrice, pricingPhase.formattedPrice) && this.priceAmountMicros == pricingPhase.priceAmountMicros && Intrinsics.areEqual(this.priceCurrencyCode, pricingPhase.priceCurrencyCode) && this.recurrenceMode == pricingPhase.recurrenceMode;
        }
    }
}
