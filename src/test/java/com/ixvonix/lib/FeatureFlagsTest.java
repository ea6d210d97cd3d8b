package com.ixvonix.lib;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FeatureFlagsTest {
    @Test
    public void paidAnswersComeFromTheBillingStateWhichStartsUnpaid() {
        assertFalse(FeatureFlags.isVip());
        assertFalse(FeatureFlags.isPurchase());
        assertFalse(FeatureFlags.isSubscribed());
        assertFalse(BillingManager.isPremium());
        assertFalse(BillingManager.getRemoveAd());
        assertTrue(BillingManager.shouldSubscriptionOn());
    }
}
