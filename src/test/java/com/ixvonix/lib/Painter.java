package com.ixvonix.lib;

import static org.junit.Assert.assertNotNull;

import android.graphics.PointF;
import com.norsalix.art.AppHost;
import com.norsalix.art.activity.PaintingTaskActivity;
import com.norsalix.art.model.PaintingTask;
import com.norsalix.art.model.Section;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

/** Paints pictures of the content server the way a user does, for tests that need painted pictures. */
public final class Painter {
    private Painter() {
    }

    /** Runs the main looper while drawing the top window, as a display would. */
    static void settle(AppHost host, long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 100) {
            host.drawFrame();
            Thread.sleep(20);
            host.settle(Duration.ofMillis(100));
        }
    }

    /** The region to paint next: the first left of the chosen number, or else of the next number with regions left, which it chooses. */
    public static Section nextRegion(PaintingTask task) {
        List<Section> left = task.getGroupNotExecutedSectionList(task.getActivatedGroup());
        for (int g = 0; left.isEmpty(); g++) {
            task.setActivatedGroup(task.getGroupList().get(g).getId());
            left = task.getGroupNotExecutedSectionList(task.getActivatedGroup());
        }
        return left.get(0);
    }

    /** Taps the middle of the region's number on the screen; true when the view took it as a region. */
    public static boolean tap(PaintingTaskActivity activity, Section region) {
        float toSource = activity.taskView.getSWidth() / (float) activity.currentTask.getWidth(2048);
        PointF point = activity.taskView.sourceToViewCoord(region.getLabelPos().getX() * toSource, region.getLabelPos().getY() * toSource);
        return activity.taskView.handleTap(point.x, point.y);
    }

    /** Opens the picture, taps the given number of its regions, then leaves the painting screen. */
    static void paint(AppHost host, String id, int regions) throws Exception {
        // The painting screen finds the picture's brief among the lists the app has loaded.
        for (int i = 0; i < 100 && PaintingTaskRepository.findBrief(id) == null; i++) {
            settle(host, 100);
        }
        PaintingTaskActivity activity = (PaintingTaskActivity) host.start(
                PaintingTaskActivity.createIntent(RuntimeEnvironment.getApplication(), id, "daily"));
        // The picture loads on threads of the wall clock, before the screen's 15 s loading timeout of the app's clock.
        for (int i = 0; i < 140 && (activity.currentTask == null || !activity.taskView.isReady()); i++) {
            Thread.sleep(80);
            settle(host, 100);
        }
        PaintingTask task = activity.currentTask;
        assertNotNull(task);
        org.junit.Assert.assertTrue("the picture is shown", activity.taskView.isReady());
        for (int n = 0; n < regions; n++) {
            tap(activity, nextRegion(task));
            settle(host, 1000);
        }
        if (!activity.isFinishing()) {
            activity.onBackPressed();
        }
        settle(host, 2000);
    }

    /**
     * The app keeps loaded pictures, the ones in work and its database per process: as a rule around the host, leaves
     * the pictures unpainted before the test and again once the host has closed the screens that save them.
     */
    public static ExternalResource unpainted(String... ids) {
        return new ExternalResource() {
            @Override
            protected void before() throws Exception {
                forget(ids);
            }

            @Override
            protected void after() {
                try {
                    forget(ids);
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            }
        };
    }

    private static void forget(String... ids) throws Exception {
        for (String id : ids) {
            PaintingTaskResource loaded = PaintingTaskRepository.PaintingTasks.getPaintingTasks().remove(id);
            if (loaded != null) loaded.release();
            PaintingTaskRepository.PaintingTasks.getExecutingTaskSet().remove(id);
            CompletableFuture.runAsync(() -> PaintingTaskHelper.deleteExecuteState(id)).get();
        }
    }
}
