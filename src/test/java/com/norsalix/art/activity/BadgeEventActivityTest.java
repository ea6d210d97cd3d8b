package com.norsalix.art.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Drawable;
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
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.CompletableFuture;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.RuleChain;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The badge event shows the server's pictures and its close, share and download, opens a picture for painting and counts each finished one for its badge. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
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
        Set<Object> looks = new HashSet<>();
        for (int control : new int[] {R.id.v_close, R.id.v_share, R.id.v_download}) {
            Drawable look = screen.findViewById(control).getBackground();
            assertTrue(screen.getResources().getResourceEntryName(control) + " shows its own picture", look != null && looks.add(look.getConstantState()));
        }
        BadgeEventTaskView second = screen.findViewById(R.id.badge_event_task_2);
        assertEquals("house", ((BadgeEventTaskView) screen.findViewById(R.id.badge_event_task_1)).getTaskBrief().getId());
        assertEquals("flag", second.getTaskBrief().getId());
        assertEquals(screen.findViewById(R.id.cl_tasks), second.getParent());

        AppHost.touch(second);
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

    /**
     * Share and download stay disabled on the first open; each of the event's six pictures painted to the end wins the
     * badge: the event, opened again, enables them, and its share shares the badge and its download saves it.
     */
    @Test
    public void allSixPicturesFinishedWinTheBadge() throws Exception {
        FragmentActivity tab = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Intent intent = BadgeEventActivity.BadgeEventLauncher.createIntent(tab, new EventItem("garden_badge", 3, null, null, null, null, null), "event");
        BadgeEventActivity screen = open(intent);
        assertFalse(screen.findViewById(R.id.v_share).isEnabled());
        assertFalse(screen.findViewById(R.id.v_download).isEnabled());
        int[] views = {R.id.badge_event_task_1, R.id.badge_event_task_2, R.id.badge_event_task_3,
                R.id.badge_event_task_4, R.id.badge_event_task_5, R.id.badge_event_task_6};
        for (int view : views) {
            String id = ((BadgeEventTaskView) screen.findViewById(view)).getTaskBrief().getId();
            CompletableFuture.runAsync(() -> PaintingTaskHelper.insertExecuteState(id, "1,2,3", ExecuteStatus.Done, 3, 0, false)).get();
        }
        BadgeEventActivity again = open(intent);
        BadgeEventInfo event = BadgeEventInfo.Companion.getEvent("garden_badge");
        AppHost.await(event::isFinishedAllTasks);
        assertTrue(again.findViewById(R.id.v_share).isEnabled());
        assertTrue(again.findViewById(R.id.v_download).isEnabled());

        AppHost.touch(again.findViewById(R.id.v_share));
        Intent share = AppHost.awaitStarted();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertEquals("image/jpeg", share.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getType());
        AppHost.touch(again.findViewById(R.id.v_download));
        AppHost.await(() -> again.getString(R.string.toast_message_download_complete).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(again.getString(R.string.toast_message_download_complete), ShadowToast.getTextOfLatestToast());
    }

    private BadgeEventActivity open(Intent intent) throws Exception {
        BadgeEventActivity screen = host.open(intent, s -> s.findViewById(R.id.loading).getVisibility() != View.VISIBLE);
        assertNotNull(((BadgeEventTaskView) screen.findViewById(R.id.badge_event_task_1)).getTaskBrief());
        return screen;
    }

    /** Of a running event and one scheduled later, the running one is active; one past its end is not. */
    @Test
    public void theRunningEventIsActiveAndAnEndedOneIsNot() {
        long now = System.currentTimeMillis() / 1000;
        BadgeEventInfo running = new BadgeEventInfo(), later = new BadgeEventInfo(), ended = new BadgeEventInfo();
        running.setStartAt(now - 100);
        running.setEndAt(now + 100);
        later.setStartAt(now + 50);
        later.setEndAt(now + 200);
        ended.setStartAt(now - 200);
        ended.setEndAt(now - 100);
        BadgeEventInfo.Companion.getBadgeInfoMap().put("running", running);
        BadgeEventInfo.Companion.getBadgeInfoMap().put("later", later);
        try {
            assertEquals(running, BadgeEventInfo.Companion.getActivateEvent());
            assertFalse(ended.isInInterval());
        } finally {
            BadgeEventInfo.Companion.getBadgeInfoMap().remove("running");
            BadgeEventInfo.Companion.getBadgeInfoMap().remove("later");
        }
    }
}
