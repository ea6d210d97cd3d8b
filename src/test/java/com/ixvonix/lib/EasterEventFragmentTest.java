package com.ixvonix.lib;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.coloring.book.paint.by.number.sing2.R;
import com.norsalix.art.activity.PaintingTaskListActivity;
import com.norsalix.art.model.EventItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The Easter tab keeps the event's window for the finish screen's egg reward and GO opens the category. */
@RunWith(RobolectricTestRunner.class)
public class EasterEventFragmentTest {
    @Test
    public void eventWindowIsKeptAndGoOpensTheEasterCategory() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PrefsUtil.putInt(activity, 3, "pref2024EasterEggCount");
        EasterEventFragment fragment = new EasterEventFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        // 2024-03-23 and 2024-04-01, in seconds as the server sends them.
        EventItem event = new EventItem("easter", 0, null, null, null, 1711152000L, 1711929600L);
        EasterRepository.INSTANCE.getLiveData().setValue(new Resource<>(LoadStatus.SUCCESS, event, null));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1711152000L, PrefsUtil.getLong(activity, "pref2023EasterStartAt"));
        assertEquals(1711929600L, PrefsUtil.getLong(activity, "pref2023EasterEndAt"));
        assertEquals("3", ((TextView) fragment.requireView().findViewById(R.id.tv_egg_count)).getText().toString());

        fragment.requireView().findViewById(R.id.tv_go).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PaintingTaskListActivity.class.getName(), next.getComponent().getClassName());
    }
}
