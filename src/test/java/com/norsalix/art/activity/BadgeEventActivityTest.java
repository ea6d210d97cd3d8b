package com.norsalix.art.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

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
    public final RuleChain unpainted = RuleChain.outerRule(Painter.unpainted("house", "flag", "diamond")).around(host);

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

    private BadgeEventActivity open(Intent intent) throws Exception {
        BadgeEventActivity screen = host.open(intent, s -> s.findViewById(R.id.loading).getVisibility() != View.VISIBLE);
        assertNotNull(((BadgeEventTaskView) screen.findViewById(R.id.badge_event_task_1)).getTaskBrief());
        return screen;
    }
}
