package com.norsalix.art.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import com.coloring.book.paint.by.number.sing2.R;
import com.ixvonix.lib.DiamondsManager;
import com.ixvonix.lib.Painter;
import com.ixvonix.lib.PaintingTaskHelper;
import com.ixvonix.lib.AnimatedOverlay;
import androidx.recyclerview.widget.RecyclerView;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.junit.After;
import com.norsalix.art.AppHost;
import com.norsalix.art.model.ExecuteStatus;
import java.util.concurrent.CompletableFuture;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.RuleChain;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * A module event's page shows no sample labels; its picture painted to the end leads on to the next one of its group; a
 * group painted to the end is celebrated.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ModuleEventDetailActivityTest {
    public final AppHost host = new AppHost();
    /** The server's "Signs" group of the garden event: unpainted before the test and after. */
    @Rule
    public final RuleChain unpainted = RuleChain.outerRule(Painter.unpainted("arrow", "cross")).around(host);

    private static void finished(String id) throws Exception {
        CompletableFuture.runAsync(() -> PaintingTaskHelper.insertExecuteState(id, "1,2", ExecuteStatus.Done, 2, 0, false)).get();
    }

    @Test
    public void aFinishedPictureLeadsToTheNextAndAFinishedGroupIsCelebrated() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The event's page opens its pictures with the event's key; the painting screen stores the arrow finished and
        // opens the finish screen with that key.
        finished("arrow");
        TaskFinishedWithRecommendListActivity finish = host.open(TaskFinishedWithRecommendListActivity.createIntent(
                app, "arrow", "module_event", 0, "", "", "", "", "garden_event", true),
                f -> f.getNextModuleTaskBrief() != null && f.continueText != null && f.continueText.isShown());
        assertEquals("cross", finish.getNextModuleTaskBrief().getId());
        assertTrue(finish.continueText.isShown());
        AppHost.touch(finish.continueText);
        Intent next = AppHost.awaitStarted();
        assertNotNull(next);
        assertEquals(ModuleEventColorNextActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("cross", next.getStringExtra("extra_next_task_id"));

        // The cross painted too, from the event's open page: back on it, the page finds its group finished, not
        // reopened. (Continue also asked the store for a rating: that page went to the system, as the screens before it.)
        while (org.robolectric.Shadows.shadowOf((android.app.Application) app).getNextStartedActivity() != null) {
        }
        // The page's gifts blink without end: frames come with the clock, as on a device (Robolectric would otherwise
        // run them all at once whenever a screen's start or stop idles the app).
        ShadowChoreographer.setPaused(true);
        ModuleEventDetailActivity page = host.open(new Intent(app, ModuleEventDetailActivity.class).putExtra("extra_module_id", "module_events")
                .putExtra("extra_module_theme_id", "garden_event").putExtra("extra_module_title", "Garden event"),
                p -> !p.eventGroupListAdapter.groups.isEmpty());
        AppHost.run(Duration.ofMillis(500));
        Intent painting = tap(page, "cross");
        // Its top bar names the event; neither it nor the header row above the groups shows a sample label.
        assertTrue(page.rvTaskList.findViewHolderForAdapterPosition(0) instanceof AnimatedOverlay.HeaderViewHolder);
        List<String> shown = AppHost.visibleTexts(page.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("Garden event") && Collections.disjoint(shown, Arrays.asList(
                "Description", "Part", "Title", "Update time value", "Diamond count")));
        // nor does its end, below the last group
        page.rvTaskList.scrollToPosition(page.rvTaskList.getAdapter().getItemCount() - 1);
        AppHost.run(Duration.ofMillis(500));
        shown = AppHost.visibleTexts(page.getWindow().getDecorView());
        assertTrue(shown.toString(), Collections.disjoint(shown, Arrays.asList("Description", "Part", "Title", "Update time value", "Diamond count")));
        assertEquals(PaintingTaskActivity.class.getName(), painting.getComponent().getClassName());
        PaintingTaskActivity paintingScreen = host.open(painting, p -> p.currentTask != null);
        DeveloperActivity.isFastFinishEnabled = true;
        paintingScreen.currentTask.executeAllSection();
        paintingScreen.onTaskFinished(paintingScreen.currentTask, "cross");
        Intent done;
        do {
            done = AppHost.awaitStarted();
        } while (done != null && !ModuleEventFinishActivity.class.getName().equals(done.getComponent().getClassName()));
        assertNotNull(done);
        assertEquals("Signs", done.getStringExtra("extra_group_name"));
        // It shows the group and its diamonds, no placeholder; its close takes a finger and grants the diamonds.
        ModuleEventFinishActivity celebration = (ModuleEventFinishActivity) host.start(done);
        AppHost.run(Duration.ofMillis(100)); // its first frame
        List<String> texts = AppHost.visibleTexts(celebration.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Signs") && Collections.disjoint(texts, Arrays.asList(
                "Title", "Reward count", "X3", "Next level", "Ad", "Progress", "Diamond count", "Complete description")));
        int diamonds = DiamondsManager.INSTANCE.getCount();
        AppHost.touch(celebration.findViewById(R.id.iv_close));
        assertTrue(celebration.isFinishing());
        assertEquals(diamonds + done.getIntExtra("extra_diamond_count", 0), DiamondsManager.INSTANCE.getCount());
    }

    /** A card whose picture has no saved preview yet takes the long press that shows its preview. */
    @Test
    public void aCardWithNoSavedPreviewTakesALongPress() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ShadowChoreographer.setPaused(true);
        ModuleEventDetailActivity page = host.open(new Intent(app, ModuleEventDetailActivity.class).putExtra("extra_module_id", "module_events")
                .putExtra("extra_module_theme_id", "garden_event").putExtra("extra_module_title", "Garden event"),
                p -> !p.eventGroupListAdapter.groups.isEmpty());
        AppHost.run(Duration.ofMillis(500));
        AnimatedOverlay.TaskViewHolder group = null;
        for (int position = 1; group == null && position < page.rvTaskList.getAdapter().getItemCount() - 1; position++) {
            page.rvTaskList.scrollToPosition(position);
            AppHost.run(Duration.ofMillis(200));
            RecyclerView.ViewHolder holder = page.rvTaskList.findViewHolderForAdapterPosition(position);
            if (holder instanceof AnimatedOverlay.TaskViewHolder && ((AnimatedOverlay.TaskViewHolder) holder).tasksContainer.isShown()) {
                group = (AnimatedOverlay.TaskViewHolder) holder;
            }
        }
        assertNotNull(group);
        assertTrue(group.taskCards.get(0).performLongClick());
    }

    /** Once the event's groups are in, the list still takes a pull to refresh. */
    @Test
    public void theListTakesAPullToRefreshAfterItsFirstLoad() throws Exception {
        ShadowChoreographer.setPaused(true);
        ModuleEventDetailActivity page = host.open(new Intent(RuntimeEnvironment.getApplication(), ModuleEventDetailActivity.class)
                .putExtra("extra_module_id", "module_events").putExtra("extra_module_theme_id", "garden_event")
                .putExtra("extra_module_title", "Garden event"),
                p -> !p.eventGroupListAdapter.groups.isEmpty() && !p.loadingView.isShown());
        assertTrue(page.swipeLayout.isEnabled());
    }

    @After
    public void noFastFinish() {
        DeveloperActivity.isFastFinishEnabled = false;
    }

    /** Taps the picture's card on the page; answers the screen the page starts. */
    private static Intent tap(ModuleEventDetailActivity page, String id) {
        RecyclerView list = page.rvTaskList;
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            list.scrollToPosition(position);
            AppHost.run(Duration.ofMillis(200));
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
            if (!(holder instanceof AnimatedOverlay.TaskViewHolder)) continue;
            AnimatedOverlay.TaskViewHolder group = (AnimatedOverlay.TaskViewHolder) holder;
            for (int i = 0; i < group.coloringTasks.size(); i++) {
                if (group.coloringTasks.get(i).getId().equals(id)) {
                    AppHost.touch(group.taskCards.get(i));
                    return org.robolectric.Shadows.shadowOf(page).getNextStartedActivity();
                }
            }
        }
        throw new AssertionError(id + " is not on the page");
    }
}
