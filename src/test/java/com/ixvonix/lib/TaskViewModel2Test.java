package com.ixvonix.lib;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The Events lock: events are open until remote config switches the event tab off. */
@RunWith(RobolectricTestRunner.class)
public class TaskViewModel2Test {
    @After
    public void clear() {
        FirebaseRemoteConfig.setTestValue("event_tab_enable", null);
    }

    @Test
    public void eventsLockWhenTheEventTabIsSwitchedOff() {
        Application app = RuntimeEnvironment.getApplication();
        TaskViewModel2 model = new TaskViewModel2();
        assertFalse(model.isLocked(app));

        FirebaseRemoteConfig.setTestValue("event_tab_enable", "false");

        assertTrue(model.isLocked(app));
    }
}
