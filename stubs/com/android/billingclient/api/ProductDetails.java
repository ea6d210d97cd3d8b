// Stand-in for Google Play Billing's ProductDetails (not served): a product priced in USD at the
// amount its id starts with (the app's ids read like "1.99usd_300diamonds"); a subscription has
// one offer with one phase, billed weekly, monthly or yearly as its id says.
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ProductDetails {
    private static final Pattern PRICE = Pattern.compile("^(\\d+\\.\\d+)");

    private final String productId;
    private final String productType;
    private final OneTimePurchaseOfferDetails oneTimeOffer;
    private final List<SubscriptionOfferDetails> subscriptionOffers;

    private ProductDetails(String productId, String productType, long micros) {
        this.productId = productId;
        this.productType = productType;
        String formatted = String.format(Locale.US, "$%.2f", micros / 1e6);
        if (BillingClient.ProductType.SUBS.equals(productType)) {
            String period = productId.contains("week") ? "P1W" : productId.contains("year") ? "P1Y" : "P1M";
            PricingPhase phase = new PricingPhase(formatted, micros, period);
            this.oneTimeOffer = null;
            this.subscriptionOffers = Collections.singletonList(new SubscriptionOfferDetails(productId + ":base", new PricingPhases(Collections.singletonList(phase))));
        } else {
            this.oneTimeOffer = new OneTimePurchaseOfferDetails(formatted, micros);
            this.subscriptionOffers = null;
        }
    }

    static ProductDetails forProduct(String productId, String productType) {
        Matcher m = PRICE.matcher(productId);
        return m.find() ? new ProductDetails(productId, productType, Math.round(Double.parseDouble(m.group(1)) * 1e6)) : null;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductType() {
        return productType;
    }

    public String getTitle() {
        return productId;
    }

    public String getName() {
        return productId;
    }

    public String getDescription() {
        return "";
    }

    public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() {
        return oneTimeOffer;
    }

    public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() {
        return subscriptionOffers;
    }

    public static final class OneTimePurchaseOfferDetails {
        private final String formattedPrice;
        private final long priceAmountMicros;

        OneTimePurchaseOfferDetails(String formattedPrice, long priceAmountMicros) {
            this.formattedPrice = formattedPrice;
            this.priceAmountMicros = priceAmountMicros;
        }

        public String getFormattedPrice() {
            return formattedPrice;
        }

        public long getPriceAmountMicros() {
            return priceAmountMicros;
        }

        public String getPriceCurrencyCode() {
            return "USD";
        }
    }

    public static final class SubscriptionOfferDetails {
        private final String offerToken;
        private final PricingPhases pricingPhases;

        SubscriptionOfferDetails(String offerToken, PricingPhases pricingPhases) {
            this.offerToken = offerToken;
            this.pricingPhases = pricingPhases;
        }

        public String getOfferToken() {
            return offerToken;
        }

        /** Each product has the one base plan "base". */
        public String getBasePlanId() {
            return "base";
        }

        public List<String> getOfferTags() {
            return Collections.emptyList();
        }

        /** The only offer is the base plan, which has no offer id. */
        public String getOfferId() {
            return null;
        }

        public PricingPhases getPricingPhases() {
            return pricingPhases;
        }
    }

    public static final class PricingPhases {
        private final List<PricingPhase> pricingPhaseList;

        PricingPhases(List<PricingPhase> pricingPhaseList) {
            this.pricingPhaseList = pricingPhaseList;
        }

        public List<PricingPhase> getPricingPhaseList() {
            return pricingPhaseList;
        }
    }

    public static final class PricingPhase {
        private final String formattedPrice;
        private final long priceAmountMicros;
        private final String billingPeriod;

        PricingPhase(String formattedPrice, long priceAmountMicros, String billingPeriod) {
            this.formattedPrice = formattedPrice;
            this.priceAmountMicros = priceAmountMicros;
            this.billingPeriod = billingPeriod;
        }

        public String getFormattedPrice() {
            return formattedPrice;
        }

        public long getPriceAmountMicros() {
            return priceAmountMicros;
        }

        public String getPriceCurrencyCode() {
            return "USD";
        }

        public String getBillingPeriod() {
            return billingPeriod;
        }

        /** The phase recurs until cancelled: no cycle count, Play's INFINITE_RECURRING (1). */
        public int getBillingCycleCount() {
            return 0;
        }

        public int getRecurrenceMode() {
            return 1;
        }
    }
}
