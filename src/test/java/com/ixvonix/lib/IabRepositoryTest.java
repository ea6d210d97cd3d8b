package com.ixvonix.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import java.util.Collections;
import org.json.JSONException;
import com.norsalix.art.AppHost;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The repository grants what Play reports as bought, as the app grants it; unpaid grants nothing. */
@RunWith(RobolectricTestRunner.class)
public class IabRepositoryTest {
    private static Purchase purchase(String sku, String token) throws JSONException {
        return new Purchase("{\"productId\":\"" + sku + "\",\"purchaseToken\":\"" + token + "\",\"orderId\":\"GPA." + token
                + "\",\"quantity\":1,\"acknowledged\":false}", "sig");
    }

    @After
    public void clearPurchases() {
        BillingClient.setTestPurchases(BillingClient.ProductType.INAPP, Collections.emptyList());
        BillingClient.setTestPurchases(BillingClient.ProductType.SUBS, Collections.emptyList());
        // The billing state is process-wide: the next test starts unpaid with ads on, as an install does.
        BillingManager.syncPurchaseState(false, false);
        BillingManager.setAdsEnabled(true);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void purchasesSetOnTheStandInAreGranted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppHost.createProviders(app);
        int hints = HintsManager.getCount(app);
        IabRepository repository = IabRepository.Companion.getFactory().getInstance(app);
        repository.startDataSourceConnections();
        ShadowLooper.idleMainLooper();
        assertFalse(BillingManager.isPurchased());
        assertFalse(BillingManager.isSubscribed());
        assertEquals(hints, HintsManager.getCount(app));

        BillingClient.setTestPurchases(BillingClient.ProductType.INAPP, java.util.Arrays.asList(
                purchase("1.99usd_12hints", "h1"), purchase("6.99_remove_ads", "r1")));
        BillingClient.setTestPurchases(BillingClient.ProductType.SUBS, Collections.singletonList(purchase("4.99usd_week", "w1")));
        // Purchases go through Play's consume/acknowledge on the IO dispatcher, then back on the main thread.
        AppHost.await(() -> HintsManager.getCount(app) == hints + 12 && BillingManager.isPurchased() && BillingManager.isSubscribed());

        assertEquals(hints + 12, HintsManager.getCount(app));
        assertTrue(BillingManager.isPurchased());
        assertTrue(BillingManager.isSubscribed());
    }
}
