package com.ixvonix.lib;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import java.util.Arrays;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdHintTrackerTest {
    @After
    public void clear() {
        FirebaseRemoteConfig.setTestValue("ad_theme", null);
        FirebaseRemoteConfig.setTestValue("ad_hint", null);
    }

    @Test
    public void aKeyWithNoRuleAnswersItsDefaultAndOneWithARuleFollowsIt() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(Arrays.asList(true, false), Arrays.asList(
                AdHintTracker.getBoolean(context, "ad_hint", true), AdHintTracker.getBoolean(context, "ad_hint", false)));
        FirebaseRemoteConfig.setTestValue("ad_hint", "{\"freq\":2,\"repeat\":true,\"show_at_first_time\":false}");
        assertEquals(Arrays.asList(false, true), Arrays.asList(
                AdHintTracker.getBoolean(context, "ad_hint", true), AdHintTracker.getBoolean(context, "ad_hint", true)));
    }

    @Test
    public void showsOnEveryFreqthChanceAndOnlyOnceWithoutRepeat() {
        Context context = RuntimeEnvironment.getApplication();
        FirebaseRemoteConfig.setTestValue("ad_theme", "{\"freq\":2,\"repeat\":false,\"show_at_first_time\":false}");

        List<Boolean> before = Arrays.asList(
                AdHintTracker.shouldShow(context, "ad_theme", true),
                AdHintTracker.shouldShow(context, "ad_theme", true));
        AdHintTracker.track("ad_theme");
        List<Boolean> after = Arrays.asList(
                AdHintTracker.shouldShow(context, "ad_theme", true),
                AdHintTracker.shouldShow(context, "ad_theme", true));

        assertEquals(Arrays.asList(false, true), before);
        assertEquals(Arrays.asList(false, false), after);
    }
}
