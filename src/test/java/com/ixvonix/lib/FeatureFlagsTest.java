package com.ixvonix.lib;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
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
