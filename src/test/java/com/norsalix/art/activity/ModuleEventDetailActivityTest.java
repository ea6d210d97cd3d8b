package com.norsalix.art.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import com.ixvonix.lib.Painter;
import com.ixvonix.lib.PaintingTaskHelper;
import com.ixvonix.lib.PaintingTaskRepository;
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

/** A module event's picture painted to the end leads on to the next one of its group; a group painted to the end is celebrated. */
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
        finish.continueText.performClick();
        Intent next = AppHost.awaitStarted();
        assertNotNull(next);
        assertEquals(ModuleEventColorNextActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("cross", next.getStringExtra("extra_next_task_id"));

        // The cross painted too: the event's page, opened in a new process, finds its group finished. (Continue also
        // asked the store for a rating: that page went to the system, as the screens before it.)
        while (org.robolectric.Shadows.shadowOf((android.app.Application) app).getNextStartedActivity() != null) {
        }
        finished("cross");
        PaintingTaskRepository.PaintingTasks.getModuleEventStates().clear();
        host.start(new Intent(app, ModuleEventDetailActivity.class).putExtra("extra_module_id", "module_events")
                .putExtra("extra_module_theme_id", "garden_event").putExtra("extra_module_title", "Garden event"));
        Intent done = AppHost.awaitStarted();
        assertNotNull(done);
        assertEquals(ModuleEventFinishActivity.class.getName(), done.getComponent().getClassName());
        assertEquals("Signs", done.getStringExtra("extra_group_name"));
    }
}
