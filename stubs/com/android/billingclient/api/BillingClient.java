// Stand-in for Google Play Billing's BillingClient (not served): connects at once, owns no
// purchases, lists each asked product with the price its id starts with ("1.99usd_..." is 1.99 USD),
// and every purchase flow ends USER_CANCELED. Only a test's own call (setTestPurchases) makes a
// purchase exist; it is then delivered as Play delivers one.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BillingClient {
    public static final class BillingResponseCode {
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int ITEM_NOT_OWNED = 8;
    }

    public static final class SkuType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";
    }

    public static final class ProductType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";
    }

    private static final Map<String, List<Purchase>> testPurchases = new HashMap<>();
    private static final List<BillingClient> clients = new ArrayList<>();
    private static final Handler main = new Handler(Looper.getMainLooper());

    private final PurchasesUpdatedListener listener;
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /** Test hook: the purchases Play holds for this product type; connected clients hear of them. */
    public static void setTestPurchases(String productType, List<Purchase> purchases) {
        List<BillingClient> connected;
        synchronized (BillingClient.class) {
            testPurchases.put(productType, new ArrayList<>(purchases));
            connected = new ArrayList<>(clients);
        }
        for (BillingClient client : connected) {
            main.post(() -> client.listener.onPurchasesUpdated(result(BillingResponseCode.OK, ""), new ArrayList<>(purchases)));
        }
    }

    private static synchronized List<Purchase> owned(String productType) {
        List<Purchase> list = testPurchases.get(productType);
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    static BillingResult result(int code, String message) {
        return BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build();
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            if (listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            return new BillingClient(listener);
        }
    }

    public boolean isReady() {
        return ready;
    }

    public void startConnection(BillingClientStateListener stateListener) {
        synchronized (BillingClient.class) {
            ready = true;
            if (!clients.contains(this)) {
                clients.add(this);
            }
        }
        main.post(() -> stateListener.onBillingSetupFinished(result(BillingResponseCode.OK, "")));
    }

    public void endConnection() {
        synchronized (BillingClient.class) {
            ready = false;
            clients.remove(this);
        }
    }

    private BillingResult notReady() {
        return result(BillingResponseCode.SERVICE_DISCONNECTED, "Billing service is not connected");
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener responseListener) {
        BillingResult result = ready ? result(BillingResponseCode.OK, "") : notReady();
        List<Purchase> purchases = ready ? owned(params.productType) : new ArrayList<>();
        main.post(() -> responseListener.onQueryPurchasesResponse(result, purchases));
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener responseListener) {
        List<ProductDetails> details = new ArrayList<>();
        if (ready) {
            for (QueryProductDetailsParams.Product product : params.products) {
                ProductDetails productDetails = ProductDetails.forProduct(product.productId, product.productType);
                if (productDetails != null) {
                    details.add(productDetails);
                }
            }
        }
        BillingResult result = ready ? result(BillingResponseCode.OK, "") : notReady();
        main.post(() -> responseListener.onProductDetailsResponse(result, details));
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) {
            return notReady();
        }
        main.post(() -> listener.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED, "User canceled"), null));
        return result(BillingResponseCode.OK, "");
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener responseListener) {
        boolean found = false;
        synchronized (BillingClient.class) {
            for (List<Purchase> list : testPurchases.values()) {
                found |= list.removeIf(p -> p.getPurchaseToken().equals(params.purchaseToken));
            }
        }
        BillingResult result = found ? result(BillingResponseCode.OK, "") : result(BillingResponseCode.ITEM_NOT_OWNED, "Item not owned");
        main.post(() -> responseListener.onConsumeResponse(result, params.purchaseToken));
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
        boolean found = false;
        synchronized (BillingClient.class) {
            for (List<Purchase> list : testPurchases.values()) {
                for (Purchase purchase : list) {
                    if (purchase.getPurchaseToken().equals(params.purchaseToken)) {
                        purchase.acknowledged = true;
                        found = true;
                    }
                }
            }
        }
        BillingResult result = found ? result(BillingResponseCode.OK, "") : result(BillingResponseCode.ITEM_NOT_OWNED, "Item not owned");
        main.post(() -> responseListener.onAcknowledgePurchaseResponse(result));
    }
}
