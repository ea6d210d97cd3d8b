package com.ixvonix.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;

import androidx.appcompat.app.AppCompatActivity;

import com.norsalix.art.model.PrincessEventInfo;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

/** The princess start button spends 300 hearts on a draw that unlocks one still-locked picture. */
@RunWith(RobolectricTestRunner.class)
public class PrincessEventFragmentTest {
    @Test
    public void startDrawSpendsHeartsAndUnlocksOnePicture() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat);
        PrincessEventInfo info = PrincessEventInfo.Companion.getPrincessEventInfo();
        info.updateTaskIdList(Arrays.asList("princess_a", "princess_b"));
        info.addHeart(300 - info.getHeartCount());
        int unlockedBefore = info.getUnlockedTaskIdList().size();

        PrincessEventFragment fragment = new PrincessEventFragment();
        fragment.show(activity.getSupportFragmentManager(), "princess_event");
        run(Duration.ofMillis(500));
        fragment.vgStart.performClick();
        assertTrue(fragment.isUnlocking);
        // A second start while the draw runs is ignored.
        fragment.vgStart.performClick();
        run(Duration.ofSeconds(3));

        assertFalse(fragment.isUnlocking);
        assertEquals(0, info.getHeartCount());
        assertEquals(unlockedBefore + 1, info.getUnlockedTaskIdList().size());
    }

    /**
     * Runs the main looper task by task for the given time. The pictures' loading spinners ask for
     * a frame every frame, so the looper never goes idle and idle()/idleFor() would not return.
     */
    private static void run(Duration time) {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        long end = SystemClock.uptimeMillis() + time.toMillis();
        while (SystemClock.uptimeMillis() < end) {
            long next = looper.getNextScheduledTaskTime().toMillis();
            if (next == 0 || next > end) {
                ShadowSystemClock.advanceBy(Duration.ofMillis(end - SystemClock.uptimeMillis()));
                return;
            }
            looper.runOneTask();
        }
    }
}
