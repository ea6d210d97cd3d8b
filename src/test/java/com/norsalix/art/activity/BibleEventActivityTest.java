package com.norsalix.art.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.ixvonix.lib.BibleEventAdapter;
import com.norsalix.art.AppHost;
import com.norsalix.art.model.PaintingTaskBrief;

import java.util.Collections;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The bible event lists its key's pictures from the server and opens them for painting; without a key it goes back. */
@RunWith(RobolectricTestRunner.class)
public class BibleEventActivityTest {
    @Rule
    public final AppHost host = new AppHost();

    @Test
    public void listsThePicturesAndOpensOneButNotOneBeingWorkedOn() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(context, BibleEventActivity.class).putExtra("event_key", "zodiac");
        BibleEventActivity activity = host.open(intent, screen -> screen.bibleEventAdapter.getItemCount() > 0);
        BibleEventAdapter adapter = activity.bibleEventAdapter;
        assertTrue(adapter.getItemCount() > 0);
        PaintingTaskBrief brief = adapter.getLocalItems().get(0);

        adapter.setProcessingTaskIds(Collections.singleton(brief.getId()));
        adapter.provideItemListener().onTaskClick(new int[2], brief, 0, true, null, false);
        assertNull(shadowOf(activity).getNextStartedActivity());

        adapter.setProcessingTaskIds(Collections.emptySet());
        adapter.provideItemListener().onTaskClick(new int[2], brief, 0, true, null, false);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PaintingTaskActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(brief.getId(), next.getStringExtra("extra_id"));
        assertEquals("zodiac", next.getStringExtra("extra_subject_key"));
    }

    @Test
    public void withoutAnEventKeyItGoesBack() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        BibleEventActivity activity = (BibleEventActivity) host.start(new Intent(context, BibleEventActivity.class));
        assertTrue(activity.isFinishing());
    }
}
