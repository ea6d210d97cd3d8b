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

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The Christmas journey's GO opens the journey's pictures in the library. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class XmasJourneyDialogTest {
    /** Points the app at the content server's replacement. */
    @Rule
    public final AppHost host = new AppHost();

    @Test
    public void goOpensTheJourneyCategory() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        XmasJourneyDialog dialog = new XmasJourneyDialog();
        dialog.show(activity.getSupportFragmentManager(), "journey");
        AppHost.run(Duration.ofMillis(500));

        AppHost.touch(dialog.requireView().findViewById(R.id.tv_go));
        Intent library = shadowOf(activity).getNextStartedActivity();
        assertEquals(PaintingTaskListActivity.class.getName(), library.getComponent().getClassName());
        assertEquals(Event.Companion.getXMAS_JOURNEY_2022().getKey(), library.getStringExtra(PaintingTaskListActivity.KEY_MOVE_TO_SUBPAGE_KEY));
        assertEquals("journey", library.getStringExtra(PaintingTaskListActivity.KEY_FROM));
    }

    /** GO from the main screen's Events tab lands on the journey's own pictures in the library. */
    @Test
    public void goShowsTheJourneysPictures() throws Exception {
        PaintingTaskListActivity main = (PaintingTaskListActivity) host.launch(Duration.ofSeconds(8));
        AppHost.touch(main.findTabView(TaskTabInfo.TAB_INFO_EVENT));
        XmasJourneyDialog dialog = new XmasJourneyDialog();
        dialog.show(main.getSupportFragmentManager(), "journey");
        AppHost.run(Duration.ofMillis(500));
        AppHost.touch(dialog.requireView().findViewById(R.id.tv_go));

        // The main screen is single-task: the system hands it the intent.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main, shadowOf(main).getNextStartedActivity());
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        com.google.android.material.tabs.TabLayout categories = main.currentFragment.getView().findViewById(R.id.tab_layout);
        AppHost.await(() -> categories.getSelectedTabPosition() > 0);
        assertEquals("Christmas journey", categories.getTabAt(categories.getSelectedTabPosition()).getText().toString());
    }
}
