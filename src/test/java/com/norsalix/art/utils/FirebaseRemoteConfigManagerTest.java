package com.norsalix.art.utils;

import static org.junit.Assert.assertEquals;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FirebaseRemoteConfigManagerTest {
    @After
    public void clear() {
        FirebaseRemoteConfig.setTestValue("splash_end_time", null);
    }

    @Test
    public void readsTheRemoteValueOverTheDefaultAndFallsBackOnBadValues() {
        FirebaseRemoteConfigManager manager = FirebaseRemoteConfigManager.getInstance();
        long def = (Long) manager.getDefaults().get("splash_end_time");
        assertEquals(def, manager.getLong(def, "splash_end_time"));

        FirebaseRemoteConfig.setTestValue("splash_end_time", "2500");
        assertEquals(2500L, manager.getLong(def, "splash_end_time"));

        FirebaseRemoteConfig.setTestValue("splash_end_time", "soon");
        assertEquals(def, manager.getLong(def, "splash_end_time"));
    }
}
