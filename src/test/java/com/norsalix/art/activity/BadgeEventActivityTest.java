package com.norsalix.art.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.test.platform.app.InstrumentationRegistry;

import com.coloring.book.paint.by.number.sing2.R;
import com.ixvonix.lib.Painter;
import com.ixvonix.lib.PaintingTaskHelper;
import com.norsalix.art.AppHost;
import com.norsalix.art.model.BadgeEventInfo;
import com.norsalix.art.model.EventItem;
import com.norsalix.art.model.ExecuteStatus;
import com.norsalix.art.view.BadgeEventTaskView;

import java.util.Collections;
import java.util.concurrent.CompletableFuture;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.RuleChain;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The badge event shows the server's pictures, opens one for painting and counts each finished one for its badge. */
@RunWith(RobolectricTestRunner.class)
public class BadgeEventActivityTest {
    public final AppHost host = new AppHost();
    /** No picture finished before the test, and none once the host has closed its screens. */
    @Rule
    public final RuleChain unpainted = RuleChain.outerRule(Painter.unpainted("house", "flag", "diamond", "tree", "boat", "star")).around(host);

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
        CompletableFuture.runAsync(() -> PaintingTaskHelper.insertExecuteState("flag", "1,2,3", ExecuteStatus.Done, 3, 0, false)).get();
        open(intent);
        BadgeEventInfo event = BadgeEventInfo.Companion.getEvent("garden_badge");
        AppHost.await(() -> !event.getBadgeEventSaveInfo().getFinishedTaskIdSet().isEmpty());
        assertEquals(Collections.singleton("flag"), event.getBadgeEventSaveInfo().getFinishedTaskIdSet());
    }

    /** As a new process: no screen has loaded the event (an earlier test's screen kept the event's progress). */
    @Before
    @After
    public void eventNotLoaded() {
        BadgeEventInfo.Companion.getBadgeInfoMap().remove("garden_badge");
    }

    /** Each of the event's six pictures painted to the end wins the badge: back on the event, its share and download open. */
    @Test
    public void allSixPicturesFinishedWinTheBadge() throws Exception {
        FragmentActivity tab = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Intent intent = BadgeEventActivity.BadgeEventLauncher.createIntent(tab, new EventItem("garden_badge", 3, null, null, null, null, null), "event");
        BadgeEventActivity screen = open(intent);
        comesBack(screen);
        assertFalse(screen.findViewById(R.id.v_share).isEnabled());
        int[] views = {R.id.badge_event_task_1, R.id.badge_event_task_2, R.id.badge_event_task_3,
                R.id.badge_event_task_4, R.id.badge_event_task_5, R.id.badge_event_task_6};
        for (int view : views) {
            String id = ((BadgeEventTaskView) screen.findViewById(view)).getTaskBrief().getId();
            CompletableFuture.runAsync(() -> PaintingTaskHelper.insertExecuteState(id, "1,2,3", ExecuteStatus.Done, 3, 0, false)).get();
        }
        BadgeEventActivity again = open(intent);
        BadgeEventInfo event = BadgeEventInfo.Companion.getEvent("garden_badge");
        AppHost.await(event::isFinishedAllTasks);
        comesBack(again);
        assertTrue(again.findViewById(R.id.v_share).isEnabled());
        assertTrue(again.findViewById(R.id.v_download).isEnabled());
    }

    /** A painting screen opened from the event closes: the event's screen comes back to the front. */
    private static void comesBack(BadgeEventActivity screen) {
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(screen);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(screen);
    }

    private BadgeEventActivity open(Intent intent) throws Exception {
        BadgeEventActivity screen = host.open(intent, s -> s.findViewById(R.id.loading).getVisibility() != View.VISIBLE);
        assertNotNull(((BadgeEventTaskView) screen.findViewById(R.id.badge_event_task_1)).getTaskBrief());
        return screen;
    }
}
