package com.ixvonix.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.norsalix.art.model.PrincessEventInfo;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

/** The princess start button spends 300 hearts on a draw that unlocks one still-locked picture. */
@RunWith(RobolectricTestRunner.class)
public class PrincessEventFragmentTest {
    @Test
    public void startDrawSpendsHeartsAndUnlocksOnePicture() {
        // The start button's animation loops while it is activated: frames come with the clock.
        ShadowChoreographer.setPaused(true);
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat);
        PrincessEventInfo info = PrincessEventInfo.Companion.getPrincessEventInfo();
        info.updateTaskIdList(Arrays.asList("princess_a", "princess_b"));
        info.addHeart(300 - info.getHeartCount());
        int unlockedBefore = info.getUnlockedTaskIdList().size();

        PrincessEventFragment fragment = new PrincessEventFragment();
        fragment.show(activity.getSupportFragmentManager(), "princess_event");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        fragment.vgStart.performClick();
        assertTrue(fragment.isUnlocking);
        // A second start while the draw runs is ignored.
        fragment.vgStart.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        assertFalse(fragment.isUnlocking);
        assertEquals(0, info.getHeartCount());
        assertEquals(unlockedBefore + 1, info.getUnlockedTaskIdList().size());
    }
}
