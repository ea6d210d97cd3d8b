package com.norsalix.art.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.ixvonix.lib.Painter;
import com.ixvonix.lib.PaintingTaskRepository;
import com.ixvonix.lib.PaintingTaskHelper;
import com.norsalix.art.AppHost;
import com.norsalix.art.model.EventItem;
import com.norsalix.art.model.PuzzleEventInfo;
import com.norsalix.art.model.ExecuteStatus;

import com.norsalix.art.view.PuzzleEventTaskView;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.RuleChain;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The puzzle event shows the server's pictures, opens one for painting and shows a piece for each finished one; its buttons lie on the phone's screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class PuzzleEventActivityTest {
    public final AppHost host = new AppHost();
    /** No picture finished before the test, and none once the host has closed its screens. */
    @Rule
    public final RuleChain unpainted = RuleChain.outerRule(Painter.unpainted("house", "flag", "diamond", "tree", "boat", "star", "arrow")).around(host);

    /** As a new process: no screen has loaded the event yet (an earlier test's load may never have come back to it). */
    @Before
    public void eventNotLoaded() {
        PaintingTaskRepository.PaintingTasks.getPuzzleEventStates().remove("spring_puzzle");
        PuzzleEventInfo.Companion.getPuzzleInfoMap().remove("spring_puzzle");
    }

    @Test
    public void picturesOpenAndAFinishedOneAddsAPiece() throws Exception {
        FragmentActivity tab = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Intent intent = PuzzleEventActivity.Launcher.INSTANCE.createIntent(tab, new EventItem("spring_puzzle", 2, null, null, null, null, null));
        PuzzleEventActivity screen = open(intent);
        // The poster (house) has its own place; the pieces are the pictures after it.
        assertEquals("flag", screen.taskView1.getTaskBrief().getId());
        assertEquals("diamond", screen.taskView2.getTaskBrief().getId());
        assertEquals("arrow", screen.taskView6.getTaskBrief().getId());
        assertEquals(View.VISIBLE, screen.ivLock1.getVisibility());
        // The pieces' locks lie on the poster; the pictures stand in their area.
        assertEquals(screen.clPoster, screen.ivLock1.getParent());
        assertEquals(screen.clTasks, screen.taskView1.getParent());

        AppHost.touch(screen.taskView1);
        Intent painting = shadowOf(screen).getNextStartedActivity();
        assertEquals(PaintingTaskActivity.class.getName(), painting.getComponent().getClassName());
        assertEquals("flag", painting.getStringExtra("extra_id"));

        // The painting screen stores the finished picture; the event, opened again, counts it.
        CompletableFuture.runAsync(() -> PaintingTaskHelper.insertExecuteState("flag", "1,2,3", ExecuteStatus.Done, 3, 0, false)).get();
        PuzzleEventActivity again = open(intent);
        AppHost.await(() -> !again.eventInfo.getPuzzleEventSaveInfo().getFinishedTaskIdSet().isEmpty());
        assertEquals(1, again.eventInfo.getPuzzleEventSaveInfo().getFinishedTaskIdSet().size());
        assertEquals(View.INVISIBLE, again.ivLock1.getVisibility());
        assertEquals(View.VISIBLE, again.ivPuzzle1.getVisibility());
        assertEquals(View.VISIBLE, again.ivLock2.getVisibility());
    }

    /** The six pictures of the piece slots painted to the end complete the puzzle: the pieces give way to the poster, which the colour button opens; close leaves. */
    @Test
    public void allSixPiecesFinishedCompleteThePuzzle() throws Exception {
        FragmentActivity tab = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Intent intent = PuzzleEventActivity.Launcher.INSTANCE.createIntent(tab, new EventItem("spring_puzzle", 2, null, null, null, null, null));
        PuzzleEventActivity screen = open(intent);
        List<String> pieces = new ArrayList<>();
        for (PuzzleEventTaskView slot : List.of(screen.taskView1, screen.taskView2, screen.taskView3, screen.taskView4, screen.taskView5, screen.taskView6)) {
            pieces.add(slot.getTaskBrief().getId());
        }
        assertFalse(pieces.contains(screen.eventInfo.getPosterId()));
        assertEquals(6, new java.util.HashSet<>(pieces).size());
        CompletableFuture.runAsync(() -> {
            for (String id : pieces) PaintingTaskHelper.insertExecuteState(id, "1,2,3", ExecuteStatus.Done, 3, 0, false);
        }).get();
        PuzzleEventActivity again = open(intent);
        AppHost.await(() -> again.eventInfo.isFinishedAllTasks());
        assertTrue(again.eventInfo.isFinishedAllTasks());
        assertEquals(View.INVISIBLE, again.ivLock6.getVisibility());
        assertEquals(View.GONE, again.ivPuzzle6.getVisibility());
        AppHost.touch(again.ivColorButton);
        Intent poster = shadowOf(again).getNextStartedActivity();
        assertEquals(PaintingTaskActivity.class.getName(), poster.getComponent().getClassName());
        assertEquals(again.eventInfo.getPosterId(), poster.getStringExtra("extra_id"));
        AppHost.touch(again.ivClose);
        assertTrue(again.isFinishing());
    }

    private PuzzleEventActivity open(Intent intent) throws Exception {
        PuzzleEventActivity screen = host.open(intent, s -> s.eventInfo != null);
        assertNotNull(screen.eventInfo);
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }
}
