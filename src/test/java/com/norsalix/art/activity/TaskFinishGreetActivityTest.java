package com.norsalix.art.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.coloring.book.paint.by.number.sing2.R;
import com.norsalix.art.AppHost;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/**
 * Finishing a picture in greet mode shows the greeting page first, which counts the pictures finished today; its next
 * button opens the finish screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class TaskFinishGreetActivityTest {
    @Rule
    public final AppHost host = new AppHost();


    @Test
    public void greetingPageLeadsToTheFinishScreenOfTheSameTask() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // the painting screen records each picture finished today: two library pictures
        PaintingTaskActivity.addFinishRecord("prefTodayDoneTask", "house", "gallery");
        PaintingTaskActivity.addFinishRecord("prefTodayDoneTask", "flag", "gallery");
        Intent intent = TaskFinishedWithRecommendListActivity.createIntent(
                context, "task_1", "gallery", 0, "theme_a", "Theme A", "", "", "module_a");
        assertEquals(TaskFinishGreetActivity.class.getName(), intent.getComponent().getClassName());

        Activity greet = host.start(intent);
        assertTrue(AppHost.visibleTexts(greet.getWindow().getDecorView()).contains("You colored 2 pictures today. Keep going!"));
        AppHost.touch(greet.findViewById(R.id.tv_next));

        Intent next = Shadows.shadowOf(greet).getNextStartedActivity();
        assertEquals(TaskFinishedWithRecommendListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("task_1", next.getStringExtra("extra_id"));
        assertEquals("module_a", next.getStringExtra("extra_module_key"));
    }
}
