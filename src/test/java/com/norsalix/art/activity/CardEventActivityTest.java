package com.norsalix.art.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.coloring.book.paint.by.number.sing2.R;
import com.ixvonix.lib.Painter;
import com.norsalix.art.AppHost;
import com.norsalix.art.model.EventItem;

import java.io.File;
import java.io.FileOutputStream;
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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

/**
 * The card event shows the server's six cards and its hidden card locked; props draw one, which opens for painting, and
 * a finished card counts as finished.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class CardEventActivityTest {
    public final AppHost host = new AppHost();

    /** No card painted or loaded before the test, and none once the host has closed its screens. */
    @Rule
    public final RuleChain unpainted = RuleChain.outerRule(Painter.unpainted("kite", "house", "flag", "diamond", "snowman", "bell", "candle")).around(host);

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
        assertEquals("house", screen.getTaskView1().getTaskBrief().getId());
        assertEquals("candle", screen.getTaskView6().getTaskBrief().getId());
        assertEquals("kite", screen.getTaskViewHidden().getTaskBrief().getId());
        assertTrue(screen.getTaskView1().getLocked());
        List<String> texts = AppHost.visibleTexts(screen.getWindow().getDecorView());
        assertTrue("the unlock price, no placeholder: " + texts, texts.contains("$1.99") && Collections.disjoint(texts, Arrays.asList("Price", "Free count", "Start count")));
        assertTrue("no event or video icon out of their times", !screen.findViewById(R.id.iv_valid_icon).isShown() && !screen.findViewById(R.id.iv_video_icon).isShown());
        // A locked card opens nothing; it says cards unlock by Start.
        AppHost.touch(screen.getTaskView1());
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals(screen.getString(R.string.card_event_locked), ShadowToast.getTextOfLatestToast());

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

    /**
     * The buttons hold their words, and the props count reads on its button (the event's white text on a drawn colour);
     * a touch on the count starts a draw, whose card's dialog shows its title over the card.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theCountAndButtonsReadAndADrawShowsItsCard() throws Exception {
        FragmentActivity tab = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CardEventActivity screen = open(CardEventActivity.IntentFactory.INSTANCE.createIntent(tab, new EventItem("winter_cards", 1, null, null, null, null, null), "event"));
        screen.eventInfo.addItem(screen.eventInfo.getLotteryPropsNum());
        screen.refreshUi();
        AppHost.await(() -> screen.getTaskView1().getHeight() > 100);
        AppHost.run(Duration.ofMillis(100));
        AppHost.screenshot(screen, new File("target/screens/card_event.png"));
        assertEquals(screen.getVgGetMore(), screen.getTvGetMore().getParent());
        assertEquals(screen.getVgPurchase(), screen.getTvUnlockAll().getParent());
        TextView count = screen.getTvStartCount();
        assertEquals(screen.getVgStart(), count.getParent());
        assertEquals(String.valueOf(screen.eventInfo.getLotteryPropsNum()), count.getText().toString());
        int behind = ((GradientDrawable) screen.getVgStart().getBackground().getCurrent()).getColor().getDefaultColor();
        assertTrue("the count's colour differs from its button's", count.getCurrentTextColor() != behind);
        assertTrue("a card shows its picture, no sliver", screen.getTaskView1().getHeight() >= screen.getTaskView1().getWidth());

        AppHost.touch(count);
        assertTrue(screen.isUnlocking);
        AppHost.run(Duration.ofSeconds(3));
        DialogFragment dialog = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("card_event_unlock");
        View window = dialog.getDialog().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screens/card_event_unlock.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        View title = dialog.requireView().findViewById(R.id.cl_title);
        assertTrue(AppHost.visibleTexts(title).contains(screen.getString(R.string.card_event_unlock_title)));
        assertTrue("the drawn card shows", dialog.requireView().findViewById(R.id.iv_preview_unlocked).isShown());

        // Each Start fills the slot of the card it draws: seven Starts fill the six slots and the hidden card.
        screen.eventInfo.addItem(6 * screen.eventInfo.getLotteryPropsNum());
        for (int draw = 2; draw <= 7; draw++) {
            AppHost.touch(dialog.requireView().findViewById(R.id.iv_button));
            AppHost.touch(screen.getVgStart());
            AppHost.run(Duration.ofSeconds(3));
            dialog = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("card_event_unlock");
        }
        AppHost.touch(dialog.requireView().findViewById(R.id.iv_button));
        for (int slot = 0; slot <= 6; slot++) {
            assertTrue("slot " + slot + " filled", !screen.getTaskView(slot).getLocked());
        }
        assertTrue(AppHost.visibleTexts(screen.getWindow().getDecorView()).contains(screen.getString(R.string.princess_event_unlocked_all)));
        AppHost.await(() -> ((ImageView) screen.getTaskView6().findViewById(R.id.iv_preview)).getDrawable() != null);
        AppHost.screenshot(screen, new File("target/screens/card_event_all.png"));
    }

    private CardEventActivity open(Intent intent) throws Exception {
        CardEventActivity screen = host.open(intent, s -> s.eventInfo != null);
        assertNotNull(screen.eventInfo);
        AppHost.run(Duration.ofMillis(200));
        return screen;
    }
}
