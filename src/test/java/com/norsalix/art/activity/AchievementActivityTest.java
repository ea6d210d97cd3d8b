package com.norsalix.art.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import com.coloring.book.paint.by.number.sing2.R;
import com.ixvonix.lib.Painter;
import com.ixvonix.lib.PaintingTaskRepository;
import com.ixvonix.lib.TaskTabInfo;
import com.norsalix.art.AppHost;
import com.norsalix.art.model.Achievement;
import com.norsalix.art.model.PaintingTask;
import java.io.File;
import java.time.Duration;
import java.util.List;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.RuleChain;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowStatFs;

/** A picture painted to the end counts toward the Painter achievement: My Works' achievements list it, its reward ready to claim. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AchievementActivityTest {
    public final AppHost host = new AppHost();
    @Rule
    public final RuleChain freshHouse = RuleChain.outerRule(Painter.unpainted("house")).around(host);

    /** Runs the app for the given time, drawing frames as a display would; answers the first screen it started, if any. */
    private Intent settle(long millis) throws InterruptedException {
        Intent next = null;
        for (long t = 0; t < millis && next == null; t += 100) {
            host.drawFrame();
            next = host.settle(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        return next;
    }

    @Test
    public void aFinishedPictureIsListed() throws Exception {
        ShadowStatFs.registerStats(RuntimeEnvironment.getApplication().getExternalFilesDir(null), 1 << 20, 1 << 19, 1 << 19);
        PaintingTaskListActivity main = (PaintingTaskListActivity) host.launch(Duration.ofSeconds(8));
        AppHost.await(Duration.ofSeconds(10), () -> PaintingTaskRepository.findBrief("house") != null);
        PaintingTaskActivity painting = (PaintingTaskActivity) host.start(PaintingTaskActivity.createIntent(RuntimeEnvironment.getApplication(), "house", "test"));
        for (int i = 0; i < 100 && (painting.currentTask == null || !painting.taskView.isReady()); i++) {
            settle(100);
        }
        PaintingTask task = painting.currentTask;
        Intent next = null;
        while (next == null && task.getExecutedSectionCount() < task.getSectionCount()) {
            Painter.tap(painting, Painter.nextRegion(task));
            next = settle(1000);
        }
        next = next != null ? next : settle(5000);
        // the greeting page's Next opens the finish screen, whose Continue (its guide closed by Back) leaves for the main screen
        AppHost.touch(host.start(next).findViewById(R.id.tv_next));
        TaskFinishedWithRecommendListActivity finish = (TaskFinishedWithRecommendListActivity) host.start(settle(1000));
        AppHost.await(() -> finish.getSupportFragmentManager().findFragmentByTag("greet_guide") instanceof DialogFragment
                && ((DialogFragment) finish.getSupportFragmentManager().findFragmentByTag("greet_guide")).getDialog() != null);
        View guide = ((DialogFragment) finish.getSupportFragmentManager().findFragmentByTag("greet_guide")).requireDialog().getWindow().getDecorView();
        guide.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        guide.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        settle(1000);
        AppHost.touch(finish.continueText);
        settle(2000);

        AppHost.touch(main.findTabView(TaskTabInfo.TAB_INFO_LAST));
        settle(1000);
        AppHost.touch(main.currentFragment.requireView().findViewById(R.id.iv_achievement_more));
        AchievementActivity screen = (AchievementActivity) host.start(settle(1000));
        RecyclerView list = screen.findViewById(R.id.rv_achievement);
        AppHost.await(() -> list.getChildCount() > 1);
        settle(500);
        AppHost.screenshot(screen, new File("target/shots/achievements.png"));
        List<String> row = AppHost.visibleTexts(list.getChildAt(1));
        // other tests of this process may have finished other pictures
        assertTrue(row.toString(), row.contains("Painter") && row.contains("Finish 1 picture.") && row.stream().anyMatch(t -> t.matches("[1-9][0-9]*/50")));
        assertTrue("its reward is ready", list.getChildAt(1).findViewById(R.id.cl_get_hint).isEnabled());
        android.widget.ImageView lit = list.getChildAt(1).findViewById(R.id.iv_star1), unlit = list.getChildAt(1).findViewById(R.id.iv_star2);
        assertTrue("its first star is lit", lit.isActivated() && !unlit.isActivated());
        assertFalse("a lit star looks lit", ((android.graphics.drawable.BitmapDrawable) lit.getDrawable().getCurrent()).getBitmap()
                .sameAs(((android.graphics.drawable.BitmapDrawable) unlit.getDrawable().getCurrent()).getBitmap()));
        assertEquals(2, list.getAdapter().getItemCount());
    }

    /** Painter's targets count pictures in all (1, 5, 10, ...): with one level claimed, the fifth picture lights the second star. */
    @Test
    public void theNextStarLightsAtItsLevelsTarget() {
        Achievement painter = Achievement.Companion.getByAchievementLabel("finish");
        painter.reset();
        try {
            painter.setCollectedLevel(1);
            for (int i = 0; i < 5; i++) {
                painter.getAchieveDataSet().add("t" + i);
            }
            assertEquals(2, painter.getStarToShow());
        } finally {
            painter.reset();
        }
    }
}
