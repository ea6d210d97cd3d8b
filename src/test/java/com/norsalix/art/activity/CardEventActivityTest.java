package com.norsalix.art.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.coloring.book.paint.by.number.sing2.R;
import com.ixvonix.lib.PaintingTaskHelper;
import com.norsalix.art.AppHost;
import com.norsalix.art.model.EventItem;
import com.norsalix.art.request.RequestManager;

import contentserver.ContentServer;

import java.io.IOException;
import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowSystemClock;

/**
 * The card event shows the server's cards locked; props draw one, which opens for painting, and
 * a finished card counts as finished.
 */
@RunWith(RobolectricTestRunner.class)
public class CardEventActivityTest {
    @Rule
    public final AppHost host = new AppHost();

    @BeforeClass
    public static void pointTheAppAtTheContentServer() throws IOException {
        System.setProperty(RequestManager.CONTENT_SERVER_PROPERTY, ContentServer.shared().url());
    }

    @Before
    @After
    public void noFinishedCard() throws InterruptedException {
        DeveloperActivity.isFastFinishEnabled = false;
        onWorker(() -> {
            for (String id : new String[] {"house", "flag", "diamond"}) PaintingTaskHelper.deleteExecuteState(id);
        });
    }

    @Test
    public void propsDrawACardThatOpensAndCountsWhenFinished() throws Exception {
        FragmentActivity tab = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Intent intent = CardEventActivity.IntentFactory.INSTANCE.createIntent(tab, new EventItem("winter_cards", 1, null, null, null, null, null), "event");
        CardEventActivity screen = open(intent);
        assertEquals("house", screen.getTaskViewHidden().getTaskBrief().getId());
        assertEquals("flag", screen.getTaskView1().getTaskBrief().getId());
        assertTrue(screen.getTaskView1().getLocked());
        // A locked card opens nothing.
        screen.getTaskView1().performClick();
        assertNull(shadowOf(screen).getNextStartedActivity());

        // The props the painting screen's card gift gives; a start spends them on a draw.
        screen.eventInfo.addItem(screen.eventInfo.getLotteryPropsNum());
        screen.refreshUi();
        screen.getVgStart().performClick();
        assertTrue(screen.isUnlocking);
        run(Duration.ofSeconds(3));
        List<String> unlocked = screen.eventInfo.getCardEventSaveInfo().getUnlockedTaskIdList();
        assertEquals(1, unlocked.size());
        String drawn = unlocked.get(0);
        DialogFragment dialog = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("card_event_unlock");
        assertNotNull(dialog);
        dialog.requireView().findViewById(R.id.iv_button).performClick();
        Intent painting = shadowOf(screen).getNextStartedActivity();
        assertEquals(PaintingTaskActivity.class.getName(), painting.getComponent().getClassName());
        assertEquals(drawn, painting.getStringExtra("extra_id"));

        // The painting screen finishes the card (the developer's fast finish fills it whole); the
        // open event screen counts it, not reopened.
        // The device has free storage for the picture's files.
        ShadowStatFs.registerStats(RuntimeEnvironment.getApplication().getExternalFilesDir(null), 1 << 20, 1 << 19, 1 << 19);
        PaintingTaskActivity paintingScreen = (PaintingTaskActivity) host.start(painting);
        for (int i = 0; i < 400 && paintingScreen.currentTask == null; i++) {
            run(Duration.ofMillis(25));
            Thread.sleep(25);
        }
        DeveloperActivity.isFastFinishEnabled = true;
        paintingScreen.currentTask.executeAllSection();
        paintingScreen.onTaskFinished(paintingScreen.currentTask, drawn);
        for (int i = 0; i < 200 && screen.eventInfo.getCardEventSaveInfo().getFinishedTaskIdList().isEmpty(); i++) {
            run(Duration.ofMillis(25));
            Thread.sleep(25);
        }
        assertEquals(List.of(drawn), screen.eventInfo.getCardEventSaveInfo().getFinishedTaskIdList());
    }

    private CardEventActivity open(Intent intent) throws Exception {
        CardEventActivity screen = (CardEventActivity) host.start(intent);
        for (int i = 0; i < 200 && screen.eventInfo == null; i++) {
            run(Duration.ofMillis(25));
            Thread.sleep(25);
        }
        assertNotNull(screen.eventInfo);
        run(Duration.ofMillis(200));
        return screen;
    }

    /** Runs the main looper task by task for the given time (the start button's pulse never lets it idle). */
    private static void run(Duration time) {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        long end = SystemClock.uptimeMillis() + time.toMillis();
        while (SystemClock.uptimeMillis() < end) {
            long next = looper.getNextScheduledTaskTime().toMillis();
            if (next == 0 || next > end) {
                ShadowSystemClock.advanceBy(Duration.ofMillis(end - SystemClock.uptimeMillis()));
                return;
            }
            looper.runOneTask();
        }
    }

    private static void onWorker(Runnable work) throws InterruptedException {
        Thread thread = new Thread(work);
        thread.start();
        thread.join();
    }
}
