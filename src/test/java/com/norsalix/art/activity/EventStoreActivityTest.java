package com.norsalix.art.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.coloring.book.paint.by.number.sing2.R;
import com.ixvonix.lib.BillingManager;
import com.norsalix.art.AppHost;

import java.util.Collections;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;


/** The event store shows the card props held; props bought there show at once. */
@RunWith(RobolectricTestRunner.class)
public class EventStoreActivityTest {
    @Rule
    public final AppHost host = new AppHost();

    @After
    public void clearPurchases() {
        BillingClient.setTestPurchases(BillingClient.ProductType.INAPP, Collections.emptyList());
        BillingManager.syncPurchaseState(false, false);
        BillingManager.setAdsEnabled(true);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void boughtPropsShowInTheStore() throws Exception {
        AppHost.createProviders(RuntimeEnvironment.getApplication());
        EventStoreActivity store = (EventStoreActivity) host.start(new Intent(RuntimeEnvironment.getApplication(), EventStoreActivity.class));
        TextView count = store.findViewById(R.id.tv_props_count);
        assertEquals("0", count.getText().toString());

        BillingClient.setTestPurchases(BillingClient.ProductType.INAPP, Collections.singletonList(new Purchase(
                "{\"productId\":\"0.99_2000cardprops\",\"purchaseToken\":\"p1\",\"orderId\":\"GPA.p1\",\"quantity\":1,\"acknowledged\":false}", "sig")));
        AppHost.await(() -> "2000".contentEquals(count.getText()));
        assertEquals("2000", count.getText().toString());
    }
}
