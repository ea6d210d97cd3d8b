package com.ixvonix.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.norsalix.art.AppHost;
import com.norsalix.art.activity.PaintingTaskListActivity;
import java.time.Duration;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.RuleChain;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowStatFs;

/** Today's daily picture, once finished, pays its reward on the themes tab once (also when the tab was open before): 10 diamonds and a hint. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DailyRewardDialogTest {
    public final AppHost host = new AppHost();
    @Rule
    public final RuleChain unpainted = RuleChain.outerRule(Painter.unpainted("house")).around(host);

    private void showThemes(PaintingTaskListActivity main) throws InterruptedException {
        AppHost.touch(main.findTabView(TaskTabInfo.TAB_INFO_MODULE));
        for (int i = 0; i < 30; i++) {
            Thread.sleep(50);
            host.settle(Duration.ofMillis(100));
        }
    }

    @Test
    public void finishedDailyPictureIsRewardedOnce() throws Exception {
        ShadowStatFs.registerStats(RuntimeEnvironment.getApplication().getExternalFilesDir(null), 1 << 20, 1 << 19, 1 << 19);
        PaintingTaskListActivity main = (PaintingTaskListActivity) host.launch(Duration.ofSeconds(8));
        showThemes(main); // opened before today's daily picture is done: no reward yet
        assertNull(main.getSupportFragmentManager().findFragmentByTag("module_daily_reward_dialog"));
        int diamonds = DiamondsManager.INSTANCE.getCount();
        int hints = HintsManager.getCount(main);

        Painter.paint(host, "house", 4); // today's daily picture, all its regions; then back on the Themes page
        AppHost.await(() -> main.getSupportFragmentManager().findFragmentByTag("module_daily_reward_dialog") != null);
        DailyRewardDialog dialog = (DailyRewardDialog) main.getSupportFragmentManager().findFragmentByTag("module_daily_reward_dialog");
        assertNotNull("the reward shows", dialog);
        assertEquals("it says what it gives", "[Daily reward: +10 diamonds, +1 hint]", AppHost.visibleTexts(dialog.requireView()).toString());
        assertEquals(diamonds + 10, DiamondsManager.INSTANCE.getCount());
        assertEquals(hints + 1, HintsManager.getCount(main));
        AppHost.touch(dialog.requireView().findViewById(com.coloring.book.paint.by.number.sing2.R.id.cl_container)); // a tap closes it
        host.settle(Duration.ofMillis(500));

        AppHost.touch(main.findTabView(TaskTabInfo.TAB_INFO_DAILY));
        showThemes(main);
        assertNull("no second reward", main.getSupportFragmentManager().findFragmentByTag("module_daily_reward_dialog"));
        assertEquals(diamonds + 10, DiamondsManager.INSTANCE.getCount());
    }

    @Test
    public void aRestoredRewardDialogDoesNotPayAgain() throws Exception {
        ShadowStatFs.registerStats(RuntimeEnvironment.getApplication().getExternalFilesDir(null), 1 << 20, 1 << 19, 1 << 19);
        PaintingTaskListActivity main = (PaintingTaskListActivity) host.launch(Duration.ofSeconds(8));
        androidx.fragment.app.FragmentManager fragments = main.getSupportFragmentManager();
        int diamonds = DiamondsManager.INSTANCE.getCount();
        int hints = HintsManager.getCount(main);
        DailyRewardDialog shown = new DailyRewardDialog();
        shown.show(fragments, "module_daily_reward_dialog");
        host.settle(Duration.ofMillis(500));
        assertEquals(diamonds + 10, DiamondsManager.INSTANCE.getCount());

        // The system brings the dialog back from its saved state, as after a rotation or a process restart.
        androidx.fragment.app.Fragment.SavedState state = fragments.saveFragmentInstanceState(shown);
        shown.dismissAllowingStateLoss();
        DailyRewardDialog restored = new DailyRewardDialog();
        restored.setInitialSavedState(state);
        restored.show(fragments, "module_daily_reward_dialog");
        host.settle(Duration.ofMillis(500));
        assertEquals("paid once", diamonds + 10, DiamondsManager.INSTANCE.getCount());
        assertEquals(hints + 1, HintsManager.getCount(main));
    }
}
