package com.norsalix.art.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.coloring.book.paint.by.number.sing2.R;
import com.ixvonix.lib.Painter;
import com.norsalix.art.AppHost;
import com.norsalix.art.model.EventItem;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.RuleChain;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowStatFs;

/**
 * The card event shows the server's cards locked; props draw one, which opens for painting, and
 * a finished card counts as finished.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class CardEventActivityTest {
    public final AppHost host = new AppHost();

    /** No card painted or loaded before the test, and none once the host has closed its screens. */
    @Rule
    public final RuleChain unpainted = RuleChain.outerRule(Painter.unpainted("house", "flag", "diamond")).around(host);

    @Before
    @After
    public void noFastFinish() {
        DeveloperActivity.isFastFinishEnabled = false;
    }

    @Test
    public void propsDrawACardThatOpensAndCountsWhenFinished() throws Exception {
        FragmentActivity tab = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Intent intent = CardEventActivity.IntentFactory.INSTANCE.createIntent(tab, new EventItem("winter_cards", 1, null, null, null, null, null), "event");
        CardEventActivity screen = open(intent);
        assertEquals("house", screen.getTaskViewHidden().getTaskBrief().getId());
        assertEquals("flag", screen.getTaskView1().getTaskBrief().getId());
        assertTrue(screen.getTaskView1().getLocked());
        List<String> texts = AppHost.visibleTexts(screen.getWindow().getDecorView());
        assertTrue("the unlock price, no placeholder: " + texts, texts.contains("$1.99") && Collections.disjoint(texts, Arrays.asList("Price", "Free count", "Start count")));
        assertTrue("no event or video icon out of their times", !screen.findViewById(R.id.iv_valid_icon).isShown() && !screen.findViewById(R.id.iv_video_icon).isShown());
        // A locked card opens nothing.
        AppHost.touch(screen.getTaskView1());
        assertNull(shadowOf(screen).getNextStartedActivity());

        // The props the painting screen's card gift gives; a start spends them on a draw.
        screen.eventInfo.addItem(screen.eventInfo.getLotteryPropsNum());
        screen.refreshUi();
        AppHost.touch(screen.getVgStart());
        assertTrue(screen.isUnlocking);
        AppHost.run(Duration.ofSeconds(3));
        List<String> unlocked = screen.eventInfo.getCardEventSaveInfo().getUnlockedTaskIdList();
        assertEquals(1, unlocked.size());
        String drawn = unlocked.get(0);
        DialogFragment dialog = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("card_event_unlock");
        assertNotNull(dialog);
        AppHost.touch(dialog.requireView().findViewById(R.id.iv_button));
        Intent painting = shadowOf(screen).getNextStartedActivity();
        assertEquals(PaintingTaskActivity.class.getName(), painting.getComponent().getClassName());
        assertEquals(drawn, painting.getStringExtra("extra_id"));

        // The painting screen finishes the card (the developer's fast finish fills it whole); the
        // open event screen counts it, not reopened. The device has free storage for its files.
        ShadowStatFs.registerStats(RuntimeEnvironment.getApplication().getExternalFilesDir(null), 1 << 20, 1 << 19, 1 << 19);
        PaintingTaskActivity paintingScreen = host.open(painting, p -> p.currentTask != null);
        DeveloperActivity.isFastFinishEnabled = true;
        paintingScreen.currentTask.executeAllSection();
        paintingScreen.onTaskFinished(paintingScreen.currentTask, drawn);
        AppHost.await(() -> !screen.eventInfo.getCardEventSaveInfo().getFinishedTaskIdList().isEmpty());
        assertEquals(List.of(drawn), screen.eventInfo.getCardEventSaveInfo().getFinishedTaskIdList());
    }

    private CardEventActivity open(Intent intent) throws Exception {
        CardEventActivity screen = host.open(intent, s -> s.eventInfo != null);
        assertNotNull(screen.eventInfo);
        AppHost.run(Duration.ofMillis(200));
        return screen;
    }
}
