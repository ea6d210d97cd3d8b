package com.norsalix.art.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.coloring.book.paint.by.number.sing2.R;
import com.ixvonix.lib.HintsManager;
import com.ixvonix.lib.Painter;
import com.ixvonix.lib.PaintingTaskRepository;
import com.norsalix.art.AppHost;
import com.norsalix.art.model.PaintingTask;
import com.norsalix.art.model.ScratchcardInfo;
import com.norsalix.art.model.ScratchcardReward;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.RuleChain;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * A finished picture of the event's list wins a card; a won card is scratched to a prize, which a click collects;
 * without cards nothing is drawn; the winner's email is submitted.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScratchcardEventActivityTest {
    private final AppHost host = new AppHost();
    /** No picture finished before the test, and none once the host has closed its screens. */
    @Rule
    public final RuleChain unpainted = RuleChain.outerRule(Painter.unpainted("house", "flag", "diamond", "boat")).around(host);

    private final Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScratchcardEventActivity.class);

    /** As a new process: no screen has loaded the event's list. */
    @Before
    public void listNotLoaded() {
        ScratchcardInfo.INSTANCE.updateTaskList(Collections.emptyList());
    }

    /** The prizes allowed are process-wide: the next test has the app's own. */
    @After
    public void restore() {
        ScratchcardReward.Companion.setCanRewardAdTicket(true);
        ScratchcardReward.Companion.setCanRewardCardEventItem(false);
    }

    /** Runs the app, drawing the top window as a display would, until the condition holds (at most 15 s). */
    private void settleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
            host.drawFrame();
            AppHost.await(Duration.ofMillis(100), done);
        }
    }

    /** Paints every region of the picture on its painting screen, then goes on past the greeting to the finish screen. */
    private void paintToTheEnd(String id) throws Exception {
        PaintingTaskActivity painting = (PaintingTaskActivity) host.start(PaintingTaskActivity.createIntent(RuntimeEnvironment.getApplication(), id, "event"));
        settleUntil(() -> painting.currentTask != null && painting.taskView.isReady());
        PaintingTask task = painting.currentTask;
        while (task.getExecutedSectionCount() < task.getSectionCount()) {
            int done = task.getExecutedSectionCount();
            assertTrue(Painter.tap(painting, Painter.nextRegion(task)));
            settleUntil(() -> task.getExecutedSectionCount() > done);
        }
        Intent greet = AppHost.awaitStarted();
        assertEquals(TaskFinishGreetActivity.class.getName(), greet.getComponent().getClassName());
        View next = host.start(greet).findViewById(R.id.tv_next);
        settleUntil(next::isShown);
        AppHost.touch(next);
        Intent finish = AppHost.awaitStarted();
        assertEquals(TaskFinishedWithRecommendListActivity.class.getName(), finish.getComponent().getClassName());
        host.start(finish);
    }

    /** The event's screen loads its list: two of its pictures painted to the end win two cards; one scratched gives its prize. */
    @Test
    public void finishedPicturesOfTheEventWinCards() throws Exception {
        ScratchcardEventActivity first = host.open(intent, s -> ScratchcardInfo.INSTANCE.getTaskIdList().size() >= 2);
        List<String> offered = new ArrayList<>(ScratchcardInfo.INSTANCE.getTaskIdList());
        assertEquals("0 cards: tap to scratch", first.scratchAreaView.getText().toString());
        AppHost.touch(first.findViewById(R.id.btn_back));
        paintToTheEnd(offered.get(0));
        paintToTheEnd(offered.get(1));

        ScratchcardEventActivity screen = host.open(intent, s -> true);
        assertEquals("2 cards: tap to scratch", screen.scratchAreaView.getText().toString());
        // Set after the screen's own observers have run: only hints may be drawn.
        ScratchcardReward.Companion.setCanRewardAdTicket(false);
        ScratchcardReward.Companion.setCanRewardCardEventItem(false);
        int hints = HintsManager.INSTANCE.getCount(screen);
        AppHost.touch(screen.scratchAreaView);
        assertTrue(screen.scratchAreaView.isScratching());
        AppHost.touch(screen.scratchAreaView);
        assertEquals(View.VISIBLE, screen.vReward.getVisibility());
        assertEquals(hints + 3, HintsManager.INSTANCE.getCount(screen));
        assertEquals("1 card: tap to scratch", screen.scratchAreaView.getText().toString());
    }

    /** A picture outside the event's list, painted to the end from the library that Get more opens, wins no card. */
    @Test
    public void aPictureOutsideTheEventsListWinsNone() throws Exception {
        ScratchcardEventActivity screen = host.open(intent, s -> !ScratchcardInfo.INSTANCE.getTaskIdList().isEmpty());
        assertFalse(ScratchcardInfo.INSTANCE.getTaskIdList().contains("boat"));
        AppHost.touch(screen.findViewById(R.id.tv_get_more));
        host.follow(AppHost.awaitStarted(), Duration.ofSeconds(8));
        AppHost.await(() -> PaintingTaskRepository.findBrief("boat") != null);
        assertNotNull("the library lists the picture", PaintingTaskRepository.findBrief("boat"));
        paintToTheEnd("boat");
        assertEquals(0, ScratchcardInfo.INSTANCE.getCardCount());
    }

    @Test
    public void wonCardIsScratchedAndItsPrizeCollected() throws Exception {
        ScratchcardInfo.INSTANCE.reward("task_1");
        ScratchcardEventActivity activity = host.open(intent, s -> s.scratchAreaView.isShown() && s.scratchAreaView.getHeight() > 0);
        // Set after the screen's own observers have run: only hints may be drawn.
        ScratchcardReward.Companion.setCanRewardAdTicket(false);
        ScratchcardReward.Companion.setCanRewardCardEventItem(false);
        int hints = HintsManager.INSTANCE.getCount(activity);

        AppHost.touch(activity.scratchAreaView);
        assertTrue(activity.scratchAreaView.isScratching());
        assertEquals(0, ScratchcardInfo.INSTANCE.getCardCount());
        AppHost.touch(activity.scratchAreaView);
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(activity.scratchAreaView.isScratching());
        assertEquals(View.VISIBLE, activity.vReward.getVisibility());
        assertEquals(hints + 3, HintsManager.INSTANCE.getCount(activity));
        // No card left: a click draws nothing.
        AppHost.touch(activity.scratchAreaView);
        assertFalse(activity.scratchAreaView.isScratching());

        // The winner leaves an email: Submit (not Get more, which opens the library) sends it.
        List<String> shown = AppHost.visibleTexts(activity.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("Get more cards") && shown.contains("Submit email"));
        activity.etCongratulationInput.setText("winner@example.com");
        AppHost.touch(activity.findViewById(R.id.tv_submit));
        AppHost.await(() -> "Thank you! We will contact you by email".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals("Thank you! We will contact you by email", String.valueOf(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
    }
}
