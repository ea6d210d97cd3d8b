package com.norsalix.art.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.ixvonix.lib.PaintingRenderer;
import com.norsalix.art.model.PaintingTask;
import com.norsalix.art.model.PaintingTaskTest;
import com.norsalix.art.model.Section;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/** Open a picture, pick a number, tap: only a section of that number is filled, on the picture as shown. */
@RunWith(RobolectricTestRunner.class)
public class PaintingTaskViewTest {
    private final List<Object> results = new ArrayList<>();

    private PaintingTaskView openPicture(Activity activity, PaintingRenderer renderer) throws Exception {
        File contour = new File(PaintingTask.Companion.getContourImagePath(activity, renderer.getTask().getId()));
        contour.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(100, 100, BufferedImage.TYPE_INT_RGB), "png", contour);
        PaintingTaskView view = new PaintingTaskView(activity, null);
        activity.setContentView(view, new ViewGroup.LayoutParams(400, 400));
        view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 400, 400);
        renderer.prepare(activity);
        view.showTask(renderer);
        // Robolectric draws no frames by itself; each round draws one, as the screen would.
        Canvas frame = new Canvas(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 100 && !view.isReady(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            view.draw(frame);
        }
        assertTrue("the picture is shown", view.isReady());
        return view;
    }

    /** Taps the task point (x, y) on the view as shown. */
    private boolean tap(PaintingTaskView view, float x, float y) {
        PointF point = view.sourceToViewCoord(x, y);
        return view.handleTap(point.x, point.y);
    }

    private void waitForResults(int count) throws InterruptedException {
        for (int i = 0; i < 100 && results.size() < count; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void tappingSectionsOfTheChosenNumberFillsThemAndOthersStayAsTheyWere() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PaintingTask task = new PaintingTask(activity, "view1", "view1");
        PaintingTask.Companion.parseTask(task, PaintingTaskTest.TASK_JSON);
        PaintingRenderer renderer = new PaintingRenderer(task);
        PaintingTaskView view = openPicture(activity, renderer);
        view.setTaskViewTouchListener((section, x, y) -> renderer.loadSectionBitmap(section, (success, rendered) -> {
            results.add(success);
            results.add(rendered);
            task.executeSection(rendered);
        }));

        assertFalse("number 2's square while number 1 is chosen", tap(view, 75, 25));
        assertTrue(tap(view, 25, 25));
        waitForResults(2);
        assertEquals(true, results.get(0));
        assertEquals(11, ((Section) results.get(1)).getId());
        assertTrue(task.isSectionExecuted((Section) results.get(1)));
        assertFalse("a filled section takes no second fill", tap(view, 25, 25));

        task.setActivatedGroup(2);
        assertTrue(tap(view, 75, 25));
        waitForResults(4);
        assertEquals(21, ((Section) results.get(3)).getId());
    }
}
