package com.ixvonix.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdController2Test {
    /** Every unit answers no fill: the space tells one failure, and has nothing to show. */
    @Test
    public void spaceWithoutFillFailsOnceAndShowsNothing() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdController2 space = new AdController2("ad_space_test",
                Arrays.asList(new AdmobInterstitialAdapter("unit-1"), new AdmobInterstitialAdapter("unit-2")),
                new ShowFrequency(1), 7);
        List<String> events = new ArrayList<>();
        AdManager.AdCallback callback = new AdManager.AdCallback() {
            @Override
            public void onLoaded(Object ad) {
                events.add("loaded");
            }

            @Override
            public void onFailed(String message) {
                events.add("failed");
            }
        };

        space.load(activity, callback);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("failed"), events);
        assertFalse(space.isLoaded());
        assertFalse(space.show(activity, callback));
    }

    /** A space of frequency 2 shows on every second chance, and not past its daily limit. */
    @Test
    public void showsOnEverySecondChanceUpToTheDailyLimit() {
        Context context = RuntimeEnvironment.getApplication();
        AdShowConfig config = new AdShowConfig("ad_space_freq", new ShowFrequency(2), 1);

        List<Boolean> chances = Arrays.asList(config.isEnabled(true), config.isEnabled(true));
        config.recordShown();
        List<Boolean> afterLimit = Arrays.asList(config.isEnabled(true), config.isEnabled(true));

        assertEquals(Arrays.asList(false, true), chances);
        assertEquals(Arrays.asList(false, false), afterLimit);
    }
}
