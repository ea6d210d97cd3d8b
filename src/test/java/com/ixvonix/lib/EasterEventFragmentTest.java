package com.ixvonix.lib;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.coloring.book.paint.by.number.sing2.R;
import com.norsalix.art.activity.PaintingTaskListActivity;
import com.norsalix.art.AppHost;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The Easter tab keeps the event's window for the finish screen's egg reward and GO opens the category. */
@RunWith(RobolectricTestRunner.class)
public class EasterEventFragmentTest {
    @Rule
    public final AppHost host = new AppHost();

    @Test
    public void eventWindowIsKeptAndGoOpensTheEasterCategory() throws InterruptedException {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PrefsUtil.putInt(activity, 3, "pref2024EasterEggCount");
        EasterEventFragment fragment = new EasterEventFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        // The content server's Easter event: 2024-03-23 to 2099-12-03, in seconds.
        AppHost.await(() -> PrefsUtil.getLong(activity, "pref2023EasterEndAt") != 0L);
        assertEquals(1711152000L, PrefsUtil.getLong(activity, "pref2023EasterStartAt"));
        assertEquals(4100000000L, PrefsUtil.getLong(activity, "pref2023EasterEndAt"));
        assertEquals("3", ((TextView) fragment.requireView().findViewById(R.id.tv_egg_count)).getText().toString());

        fragment.requireView().findViewById(R.id.tv_go).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PaintingTaskListActivity.class.getName(), next.getComponent().getClassName());
    }
}
