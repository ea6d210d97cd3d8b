package com.norsalix.art.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.view.View;

import com.ixvonix.lib.HintsManager;
import com.ixvonix.lib.PaintingTaskRepository;
import com.norsalix.art.AppHost;
import com.norsalix.art.model.PaintingTask;
import com.norsalix.art.model.Section;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowStatFs;

import java.time.Duration;
import java.util.List;

/**
 * Paint by numbers on a picture of the content server: a tap fills a region of the chosen number
 * only, a hint zooms to a region and spends a hint, progress comes back on reopening, and the last
 * region opens the finish screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PaintingTaskActivityTest {
    private final AppHost host = new AppHost();
    /** The last activity the app asked to start while the looper ran. */
    private Intent started;

    /** Runs the main looper; like a display, draws a frame of the top window every 100 ms. */
    private void settle(long millis) {
        for (long t = 0; t < millis; t += 100) {
            View window = host.started.get(host.started.size() - 1).getWindow().getDecorView();
            if (window.getWidth() > 0) {
                window.draw(new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888)));
            }
            Intent next = host.settle(Duration.ofMillis(100));
            if (next != null) started = next;
        }
    }

    @BeforeClass
    public static void contentServer() throws Exception {
        System.setProperty("contentServer.url", contentserver.ContentServer.shared().url());
    }

    private PaintingTaskActivity open() throws Exception {
        if (PaintingTaskRepository.findBrief("house") == null) {
            // The device has free storage; the picture is opened from the main screen's list.
            ShadowStatFs.registerStats(RuntimeEnvironment.getApplication().getExternalFilesDir(null), 1 << 20, 1 << 19, 1 << 19);
            host.launch(Duration.ofSeconds(8));
            for (int i = 0; i < 100 && PaintingTaskRepository.findBrief("house") == null; i++) {
                settle(100);
            }
        }
        Intent intent = PaintingTaskActivity.createIntent(RuntimeEnvironment.getApplication(), "house", "test");
        PaintingTaskActivity activity = (PaintingTaskActivity) host.start(intent);
        for (int i = 0; i < 100 && (activity.currentTask == null || !activity.taskView.isReady()); i++) {
            settle(100);
        }
        assertNotNull("the picture is loaded", activity.currentTask);
        return activity;
    }

    /** Taps the middle of the section's number on the screen; true when the view took it as a region. */
    private boolean tap(PaintingTaskActivity activity, Section section) {
        PaintingTask task = activity.currentTask;
        float toSource = activity.taskView.getSWidth() / (float) task.getWidth(2048);
        PointF point = activity.taskView.sourceToViewCoord(section.getLabelPos().getX() * toSource, section.getLabelPos().getY() * toSource);
        boolean taken = activity.taskView.handleTap(point.x, point.y);
        settle(1000);
        return taken;
    }

    @Test
    public void paintingFillsOnlyTheChosenNumberKeepsProgressAndFinishes() throws Exception {
        PaintingTaskActivity activity = open();
        PaintingTask task = activity.currentTask;
        int chosen = task.getActivatedGroup();
        Section mine = task.getGroupNotExecutedSectionList(chosen).get(0);
        Section other = null;
        for (int i = 0; i < task.getGroupList().size() && other == null; i++) {
            int group = task.getGroupList().get(i).getId();
            if (group != chosen && !task.getGroupNotExecutedSectionList(group).isEmpty()) {
                other = task.getGroupNotExecutedSectionList(group).get(0);
            }
        }
        assertNotNull(other);

        tap(activity, other);
        assertFalse("another number's region stays as it was", task.isSectionExecuted(other));
        assertTrue(tap(activity, mine));
        assertTrue("the chosen number's region is filled", task.isSectionExecuted(mine));

        int hints = HintsManager.getCount(activity);
        float scale = activity.taskView.getScale();
        activity.hintView.performClick();
        settle(2000);
        assertEquals("a hint is spent", hints - 1, HintsManager.getCount(activity));
        assertTrue("the hint zooms to a region", activity.taskView.getScale() > scale);

        int done = task.getExecutedSectionCount();
        activity.onBackPressed();
        settle(2000);
        assertTrue(activity.isFinishing());
        PaintingTaskActivity again = open();
        task = again.currentTask;
        assertEquals("progress comes back", done, task.getExecutedSectionCount());

        started = null;
        while (task.getExecutedSectionCount() < task.getSectionCount()) {
            List<Section> left = task.getGroupNotExecutedSectionList(task.getActivatedGroup());
            if (left.isEmpty()) {
                for (int i = 0; i < task.getGroupList().size(); i++) {
                    int group = task.getGroupList().get(i).getId();
                    if (!task.getGroupNotExecutedSectionList(group).isEmpty()) {
                        task.setActivatedGroup(group);
                        break;
                    }
                }
                continue;
            }
            assertTrue(tap(again, left.get(0)));
        }
        settle(3000);
        assertNotNull("a screen opens", started);
        String next = started.getComponent().getClassName();
        assertTrue("the finish screen opens: " + next, next.contains("TaskFinish"));
        Activity finish = host.start(started);
        settle(2000);
        assertFalse("the finish screen comes up", finish.isFinishing());
    }
}
