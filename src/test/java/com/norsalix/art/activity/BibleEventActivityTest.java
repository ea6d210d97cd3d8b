package com.norsalix.art.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.norsalix.art.AppHost;
import com.norsalix.art.model.PaintingTaskBrief;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** The bible event opens its pictures for painting under its key; without a key it goes back. */
@RunWith(RobolectricTestRunner.class)
public class BibleEventActivityTest {

    @Test
    public void aPictureTapOpensItButNotOneBeingWorkedOn() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(context, BibleEventActivity.class).putExtra("event_key", "bible_1");
        BibleEventActivity activity = (BibleEventActivity) new AppHost().start(intent);
        PaintingTaskBrief busy = new PaintingTaskBrief();
        busy.setId("busy");
        PaintingTaskBrief brief = new PaintingTaskBrief();
        brief.setId("task_1");

        activity.bibleEventAdapter.setProcessingTaskIds(Collections.singleton("busy"));
        activity.bibleEventAdapter.provideItemListener().onTaskClick(new int[2], busy, 0, true, null, false);
        assertNull(Shadows.shadowOf(activity).getNextStartedActivity());

        activity.bibleEventAdapter.provideItemListener().onTaskClick(new int[2], brief, 1, true, null, false);
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(PaintingTaskActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("task_1", next.getStringExtra("extra_id"));
        assertEquals("bible_1", next.getStringExtra("extra_subject_key"));
    }

    @Test
    public void withoutAnEventKeyItGoesBack() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        BibleEventActivity activity = (BibleEventActivity) new AppHost().start(new Intent(context, BibleEventActivity.class));
        assertTrue(activity.isFinishing());
    }
}
