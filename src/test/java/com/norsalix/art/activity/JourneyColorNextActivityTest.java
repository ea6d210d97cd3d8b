package com.norsalix.art.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.coloring.book.paint.by.number.sing2.R;
import com.ixvonix.lib.LoadStatus;
import com.ixvonix.lib.PaintingTaskRepository;
import com.ixvonix.lib.SeasonalEvent;
import com.norsalix.art.AppHost;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** After a journey stage's picture is finished, "color next" opens the stage's next picture. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class JourneyColorNextActivityTest {
    @Rule
    public final AppHost host = new AppHost();

    @Before
    @After
    public void forgetTheStageList() {
        PaintingTaskRepository.PaintingTasks.getTaskListStates().remove(SeasonalEvent.EVENTS.get(0).code);
    }

    @Test
    public void colorNextOpensTheStagesNextPicture() throws Exception {
        SeasonalEvent stage = SeasonalEvent.EVENTS.get(0);
        // The stage's list, loaded from the server, makes its pictures the stage's.
        AppHost.await(() -> isLoaded(stage.code));
        assertEquals(List.of("tree", "star", "envelope"), stage.completedTasks);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JourneyColorNextActivity.class)
                .putExtra("extra_journey_stage", stage.id).putExtra("EXTRA_LAST_TASK_ID", "star");
        JourneyColorNextActivity screen = (JourneyColorNextActivity) host.start(intent);
        assertEquals(stage.title, ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());

        AppHost.touch(screen.findViewById(R.id.tv_color_next));
        Intent painting = shadowOf(screen).getNextStartedActivity();
        assertEquals(PaintingTaskActivity.class.getName(), painting.getComponent().getClassName());
        assertEquals("envelope", painting.getStringExtra("extra_id"));
        assertEquals(stage.id, painting.getIntExtra("extra_journey_stage", 0));
    }

    private static boolean isLoaded(String key) {
        return PaintingTaskRepository.PaintingTasks.taskListLiveData(key).getValue() != null
                && PaintingTaskRepository.PaintingTasks.taskListLiveData(key).getValue().status == LoadStatus.SUCCESS;
    }
}
