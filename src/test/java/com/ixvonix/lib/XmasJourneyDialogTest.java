package com.ixvonix.lib;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.coloring.book.paint.by.number.sing2.R;
import com.norsalix.art.AppHost;
import com.norsalix.art.activity.PaintingTaskListActivity;
import com.norsalix.art.model.Event;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The Christmas journey's GO opens the journey's pictures in the library. */
@RunWith(RobolectricTestRunner.class)
public class XmasJourneyDialogTest {
    @Test
    public void goOpensTheJourneyCategory() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        XmasJourneyDialog dialog = new XmasJourneyDialog();
        dialog.show(activity.getSupportFragmentManager(), "journey");
        AppHost.run(Duration.ofMillis(500));

        dialog.requireView().findViewById(R.id.tv_go).performClick();
        Intent library = shadowOf(activity).getNextStartedActivity();
        assertEquals(PaintingTaskListActivity.class.getName(), library.getComponent().getClassName());
        assertEquals(Event.Companion.getXMAS_JOURNEY_2022().getKey(), library.getStringExtra(PaintingTaskListActivity.KEY_MOVE_TO_SUBPAGE_KEY));
        assertEquals("journey", library.getStringExtra(PaintingTaskListActivity.KEY_FROM));
    }
}
