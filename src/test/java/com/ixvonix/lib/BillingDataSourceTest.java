package com.ixvonix.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.json.JSONException;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class BillingDataSourceTest {
    /** The repository's side: known skus, and what reaches it to be granted. */
    static final class Repository implements IabListener {
        BillingDataSource source;
        final List<Purchase3> consumed = new ArrayList<>();
        final List<Purchase3> kept = new ArrayList<>();

        public List<String> getKnownInAppSkus() { return Arrays.asList("0.99usd_100diamonds", "6.99_remove_ads"); }
        public List<String> getKnownSubscriptionSkus() { return Arrays.asList("4.99usd_week"); }
        public List<String> getAutoConsumeSkus() { return Arrays.asList("0.99usd_100diamonds"); }
        public void processPurchases(ArrayList<Purchase3> purchaseList) { source.processPurchases(purchaseList); }
        public void consumePurchase(Purchase3 p) { consumed.add(p); }
        public void onConsumeSuccessList(ArrayList<String> successList) { }
        public void onConsumeFailed(String e, ArrayList<String> failedList) { }
        public void onAcknowledgeResult(IabResult ret, Purchase3 p) { kept.add(p); }
        public void disburseNonConsumableEntitlement(Purchase3 p) { kept.add(p); }
        public void onProductDetailsResponse(String productType, IabResult result, ArrayList<IabProductDetails> detailsList) { }
        public void onDisconnected() { }
    }

    private final Repository repository = new Repository();

    @Before
    public void connect() {
        BillingManager.syncPurchaseState(false, false);
        ShadowLooper.idleMainLooper();
        // The app's own connection, if an earlier test started the app, would hear these purchases too.
        BillingClientLifecycle earlier = BillingClientLifecycle.getInstance();
        if (earlier != null && earlier.getBillingClient() != null) earlier.getBillingClient().endConnection();
        BillingClientLifecycle.setInstance(null);
    }

    @After
    public void clearPurchases() {
        BillingClient.setTestPurchases(BillingClient.ProductType.INAPP, Collections.emptyList());
        BillingClient.setTestPurchases(BillingClient.ProductType.SUBS, Collections.emptyList());
        BillingManager.syncPurchaseState(false, false);
        ShadowLooper.idleMainLooper();
        BillingClientLifecycle.getInstance().getBillingClient().endConnection();
        BillingClientLifecycle.setInstance(null);
    }

    /** As the repository starts it: one lifecycle for the process, then the connection. */
    private void start() {
        Application app = RuntimeEnvironment.getApplication();
        BillingDataSource source = new BillingDataSource(repository);
        repository.source = source;
        BillingClientLifecycle lifecycle = new BillingClientLifecycle(app, new PurchasesUpdatedHandler(source), new BillingSetupHandler(source));
        BillingClientLifecycle.setInstance(lifecycle);
        source.billingClientLifecycle = lifecycle;
        lifecycle.setBillingClient(BillingClient.newBuilder(app).setListener(lifecycle).enablePendingPurchases().build());
        lifecycle.connectToPlayBillingService();
        ShadowLooper.idleMainLooper();
    }

    private static Purchase purchase(String sku, String token, boolean acknowledged) throws JSONException {
        return new Purchase("{\"productId\":\"" + sku + "\",\"purchaseToken\":\"" + token + "\",\"orderId\":\"GPA." + token
                + "\",\"acknowledged\":" + acknowledged + "}", "sig");
    }

    @Test
    public void purchasesSetOnPlayAreGrantedAsTheirKind() throws JSONException {
        BillingClient.setTestPurchases(BillingClient.ProductType.SUBS, Collections.singletonList(purchase("4.99usd_week", "s1", false)));
        BillingClient.setTestPurchases(BillingClient.ProductType.INAPP, Arrays.asList(
                purchase("0.99usd_100diamonds", "d1", false), purchase("6.99_remove_ads", "r1", true)));

        start();

        assertTrue(BillingManager.isSubscribed());
        assertTrue(BillingManager.isPurchased());
        assertEquals(1, repository.consumed.size());
        assertEquals("0.99usd_100diamonds", repository.consumed.get(0).getSkus().get(0));
        assertEquals(2, repository.kept.size());
    }

    @Test
    public void offersCarryThePricesPlayLists() {
        start();

        assertEquals("$6.99", BillingManager.inAppDetails.getValue().get("6.99_remove_ads").getFormattedPrice());
        ProductDetails weekly = BillingManager.subsDetails.getValue().get("4.99usd_week");
        assertEquals("$4.99", weekly.getFormattedPrice());
        assertEquals("USD", weekly.getPriceCurrencyCode());
    }

    @Test
    public void unpaidFlowGrantsNothing() {
        start();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BillingViewModel model = new BillingViewModel(RuntimeEnvironment.getApplication());

        assertTrue(model.purchase(activity, "6.99_remove_ads", BillingClient.ProductType.INAPP));
        assertTrue(model.getStateLiveData().getValue());
        assertFalse(model.purchase(activity, "9.99usd_unknown", BillingClient.ProductType.INAPP));
        ShadowLooper.idleMainLooper();

        // Play's answer (cancelled) ends the flow: the stores take offer clicks again.
        assertFalse(model.getStateLiveData().getValue());

        assertFalse(model.isPurchased());
        assertFalse(model.isSubscribed());
        assertTrue(repository.consumed.isEmpty());
        assertTrue(repository.kept.isEmpty());
    }
}
