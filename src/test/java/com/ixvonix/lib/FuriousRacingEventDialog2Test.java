package com.ixvonix.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.coloring.book.paint.by.number.sing2.R;
import com.norsalix.art.AppHost;
import com.norsalix.art.activity.PaintingTaskListActivity;
import com.norsalix.art.model.EventItem;
import com.norsalix.art.model.ExecuteStatus;
import com.norsalix.art.model.FuriousRacingEventInfo;

import java.util.Collections;
import java.util.concurrent.CompletableFuture;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The racing event counts the server's pictures and the finished ones; GO opens its pictures in the library. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class FuriousRacingEventDialog2Test {
    /** Points the app at the content server's replacement. */
    @Rule
    public final AppHost host = new AppHost();

    /** The pictures of the event's library category on the server. */
    private static final String[] PICTURES = {"flag", "boat", "arrow"};

    @Before
    @After
    public void forgetTheFinishedPictures() throws Exception {
        CompletableFuture.runAsync(() -> {
            for (String id : PICTURES) PaintingTaskHelper.deleteExecuteState(id);
        }).get();
        PaintingTaskRepository.PaintingTasks.getTaskListStates().remove(FuriousRacingEventDialog2.TASK_CATEGORY_KEY);
    }

    @Test
    public void finishedPicturesCountAndGoOpensTheCategory() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Every picture of the event finished as the painting screen stores it.
        CompletableFuture.runAsync(() -> {
            for (String id : PICTURES) PaintingTaskHelper.insertExecuteState(id, "1,2,3", ExecuteStatus.Done, 3, 0, false);
        }).get();
        FuriousRacingEventInfo info = FuriousRacingEventInfo.Companion.getFuriousRacingEventInfo();
        info.updateTasks(0, Collections.emptyList());
        FuriousRacingEventDialog2 dialog = FuriousRacingEventDialog2.Factory.newInstance(
                new EventItem("VjhB2Pnyb7", 1, null, null, null, 1700000000L, 4100000000L), "event");
        dialog.show(activity.getSupportFragmentManager(), "furious_racing_event");
        AppHost.await(() -> info.getTaskCount() != 0);
        assertEquals(3, info.getTaskCount());
        assertTrue(info.isFinishedAllTasks());

        AppHost.touch(dialog.requireView().findViewById(R.id.tv_go));
        Intent library = shadowOf(activity).getNextStartedActivity();
        assertEquals(PaintingTaskListActivity.class.getName(), library.getComponent().getClassName());
        assertEquals(FuriousRacingEventDialog2.TASK_CATEGORY_KEY, library.getStringExtra(PaintingTaskListActivity.KEY_MOVE_TO_SUBPAGE_KEY));
        assertEquals("furious_racing", library.getStringExtra(PaintingTaskListActivity.KEY_FROM));
    }
}
