package com.norsalix.art.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.coloring.book.paint.by.number.sing2.R;
import com.ixvonix.lib.PaintingTaskHelper;
import com.norsalix.art.AppHost;
import com.norsalix.art.model.BadgeEventInfo;
import com.norsalix.art.model.EventItem;
import com.norsalix.art.model.ExecuteStatus;
import com.norsalix.art.request.RequestManager;
import com.norsalix.art.view.BadgeEventTaskView;

import contentserver.ContentServer;

import java.io.IOException;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The badge event shows the server's pictures, opens one for painting and counts each finished one for its badge. */
@RunWith(RobolectricTestRunner.class)
public class BadgeEventActivityTest {
    @Rule
    public final AppHost host = new AppHost();

    @BeforeClass
    public static void pointTheAppAtTheContentServer() throws IOException {
        System.setProperty(RequestManager.CONTENT_SERVER_PROPERTY, ContentServer.shared().url());
    }

    @Before
    @After
    public void noFinishedPicture() throws InterruptedException {
        onWorker(() -> {
            for (String id : new String[] {"house", "flag", "diamond"}) PaintingTaskHelper.deleteExecuteState(id);
        });
    }

    @Test
    public void picturesOpenAndAFinishedOneCountsForTheBadge() throws Exception {
        FragmentActivity tab = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Intent intent = BadgeEventActivity.BadgeEventLauncher.createIntent(tab, new EventItem("garden_badge", 3, null, null, null, null, null), "event");
        BadgeEventActivity screen = open(intent);
        BadgeEventTaskView second = screen.findViewById(R.id.badge_event_task_2);
        assertEquals("house", ((BadgeEventTaskView) screen.findViewById(R.id.badge_event_task_1)).getTaskBrief().getId());
        assertEquals("flag", second.getTaskBrief().getId());

        second.performClick();
        Intent painting = shadowOf(screen).getNextStartedActivity();
        assertEquals(PaintingTaskActivity.class.getName(), painting.getComponent().getClassName());
        assertEquals("flag", painting.getStringExtra("extra_id"));

        // The painting screen stores the finished picture; the event, opened again, counts it.
        onWorker(() -> PaintingTaskHelper.insertExecuteState("flag", "1,2,3", ExecuteStatus.Done, 3, 0, false));
        open(intent);
        BadgeEventInfo event = BadgeEventInfo.Companion.getEvent("garden_badge");
        for (int i = 0; i < 200 && event.getBadgeEventSaveInfo().getFinishedTaskIdSet().isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertEquals(Collections.singleton("flag"), event.getBadgeEventSaveInfo().getFinishedTaskIdSet());
    }

    private BadgeEventActivity open(Intent intent) throws Exception {
        BadgeEventActivity screen = (BadgeEventActivity) host.start(intent);
        for (int i = 0; i < 200 && screen.findViewById(R.id.loading).getVisibility() == View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertNotNull(((BadgeEventTaskView) screen.findViewById(R.id.badge_event_task_1)).getTaskBrief());
        return screen;
    }

    private static void onWorker(Runnable work) throws InterruptedException {
        Thread thread = new Thread(work);
        thread.start();
        thread.join();
    }
}
