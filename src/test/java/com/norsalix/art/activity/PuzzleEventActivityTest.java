package com.norsalix.art.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.ixvonix.lib.PaintingTaskHelper;
import com.norsalix.art.AppHost;
import com.norsalix.art.model.EventItem;
import com.norsalix.art.model.ExecuteStatus;
import com.norsalix.art.request.RequestManager;

import contentserver.ContentServer;

import java.io.IOException;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The puzzle event shows the server's pictures, opens one for painting and shows a piece for each finished one. */
@RunWith(RobolectricTestRunner.class)
public class PuzzleEventActivityTest {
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
    public void picturesOpenAndAFinishedOneAddsAPiece() throws Exception {
        FragmentActivity tab = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Intent intent = PuzzleEventActivity.Launcher.INSTANCE.createIntent(tab, new EventItem("spring_puzzle", 2, null, null, null, null, null));
        PuzzleEventActivity screen = open(intent);
        assertEquals("house", screen.taskView1.getTaskBrief().getId());
        assertEquals("flag", screen.taskView2.getTaskBrief().getId());
        assertEquals("diamond", screen.taskView3.getTaskBrief().getId());
        assertEquals(View.VISIBLE, screen.ivLock1.getVisibility());

        screen.taskView2.performClick();
        Intent painting = shadowOf(screen).getNextStartedActivity();
        assertEquals(PaintingTaskActivity.class.getName(), painting.getComponent().getClassName());
        assertEquals("flag", painting.getStringExtra("extra_id"));

        // The painting screen stores the finished picture; the event, opened again, counts it.
        onWorker(() -> PaintingTaskHelper.insertExecuteState("flag", "1,2,3", ExecuteStatus.Done, 3, 0, false));
        screen = open(intent);
        for (int i = 0; i < 200 && screen.eventInfo.getPuzzleEventSaveInfo().getFinishedTaskIdSet().isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertEquals(1, screen.eventInfo.getPuzzleEventSaveInfo().getFinishedTaskIdSet().size());
        assertEquals(View.INVISIBLE, screen.ivLock1.getVisibility());
        assertEquals(View.VISIBLE, screen.ivPuzzle1.getVisibility());
        assertEquals(View.VISIBLE, screen.ivLock2.getVisibility());
    }

    private PuzzleEventActivity open(Intent intent) throws Exception {
        PuzzleEventActivity screen = (PuzzleEventActivity) host.start(intent);
        for (int i = 0; i < 200 && screen.eventInfo == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertNotNull(screen.eventInfo);
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    private static void onWorker(Runnable work) throws InterruptedException {
        Thread thread = new Thread(work);
        thread.start();
        thread.join();
    }
}
