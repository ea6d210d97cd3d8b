package com.norsalix.art.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.coloring.book.paint.by.number.sing2.R;
import com.ixvonix.lib.BillingManager;
import com.norsalix.art.AppHost;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;


/** The event store shows the card props held; props bought there show at once. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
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

    /** Each plan shows its price with its period and what the offers give; a touch selects the month plan. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void thePlansShowTheirPrices() throws Exception {
        AppHost.createProviders(RuntimeEnvironment.getApplication());
        EventStoreActivity store = (EventStoreActivity) host.start(new Intent(RuntimeEnvironment.getApplication(), EventStoreActivity.class));
        host.settle(Duration.ofMillis(300));
        AppHost.screenshot(store, new File("target/look/event_store.png"));
        View month = store.findViewById(R.id.plan_month), year = store.findViewById(R.id.plan_year);
        assertEquals(Arrays.asList("$9.99", store.getString(R.string.monthly)), AppHost.visibleTexts(month));
        assertEquals(Arrays.asList("$59.99", store.getString(R.string.yearly)), AppHost.visibleTexts(year));
        assertEquals(Arrays.asList("+2000 card props", "$0.99"), AppHost.visibleTexts(store.findViewById(R.id.props_2000)));
        assertEquals(Arrays.asList("50 hints", "$5.99"), AppHost.visibleTexts(store.findViewById(R.id.props_hints_50)));
        AppHost.touch(month);
        assertTrue(month.isSelected() && !year.isSelected());
    }
}
