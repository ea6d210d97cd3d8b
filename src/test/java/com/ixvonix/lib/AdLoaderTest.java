package com.ixvonix.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdLoaderTest {
    /** The unit map is process-wide: the next test has only the app's own units. */
    @After
    public void forgetTheUnit() {
        AdLoader.adConfigMap.remove("ad_location_unlock");
    }

    /** With no fill, nothing is loaded or shown and the screen's callback is never called. */
    @Test
    public void noFillLeavesNothingToShow() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<AdType> locations = AdType.listOf("ad_location_unlock");
        AdLoader.adConfigMap.put("ad_location_unlock", "unit-unlock");
        AtomicInteger calls = new AtomicInteger();

        AdLoader.loadAd(activity, "unlock", locations, false);
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(AdLoader.hasLoadedAd(activity, locations));
        assertFalse(AdLoader.showAd(activity, locations, new AdManager.AdCallback2() {
            @Override
            public void onAdClosed() {
                calls.incrementAndGet();
            }
        }));
        assertEquals(0, calls.get());
    }
}
