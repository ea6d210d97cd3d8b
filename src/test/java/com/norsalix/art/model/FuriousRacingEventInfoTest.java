package com.norsalix.art.model;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;


import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The racing gift shows once every picture of the event is finished, and never while the pictures are unknown. */
@RunWith(RobolectricTestRunner.class)
public class FuriousRacingEventInfoTest {
    @Test
    public void allFinishedOnlyWhenEveryPictureIs() {
        Application app = RuntimeEnvironment.getApplication();
        FuriousRacingEventInfo info = new FuriousRacingEventInfo();
        assertFalse(info.isFinishedAllTasks());
        info.updateTasks(0, Collections.emptyList());
        assertFalse(info.isFinishedAllTasks());
        info.updateTasks(3, Arrays.asList("a", "b"));
        assertFalse(info.isFinishedAllTasks());
        info.updateTasks(3, Arrays.asList("a", "b", "c"));
        assertTrue(info.isFinishedAllTasks());
    }
}
