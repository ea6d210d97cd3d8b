package com.ixvonix.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.coloring.book.paint.by.number.sing2.R;
import com.norsalix.art.AppHost;
import com.norsalix.art.activity.PaintingTaskActivity;
import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity;
import com.norsalix.art.model.ConstellationInfo;
import com.norsalix.art.model.EventItem;
import com.norsalix.art.view.ConstellationsTaskView;

import java.util.List;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The constellations event shows the server's twelve pictures locked; stars redeem one, which opens
 * for painting, and its finish finishes that constellation.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class ConstellationsFragmentTest {
    @Rule
    public final AppHost host = new AppHost();

    @Before
    @After
    public void forgetTheEventList() {
        PaintingTaskRepository.PaintingTasks.getTaskListStates().keySet().removeAll(List.of("G23Y4ePCef"));
    }

    @Test
    public void redeemedPictureOpensAndItsFinishCounts() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ConstellationsFragment fragment = ConstellationsFragment.ConstellationsHelper.newInstance(
                new EventItem("UVgoKcF8Tm", 1, null, null, null, 1700000000L, 4100000000L), "event");
        fragment.show(activity.getSupportFragmentManager(), "constellations");
        activity.getSupportFragmentManager().executePendingTransactions();
        // A slot with no picture yet shows no spinner.
        assertEquals(View.GONE, fragment.getConstellationTaskView(0).getLoadingView().getVisibility());
        AppHost.run(Duration.ofMillis(500));
        AppHost.await(() -> fragment.getConstellationTaskView(11).getTaskBrief() != null);
        ConstellationInfo info = ConstellationInfo.Companion.getConstellationInfo();
        for (Constellation each : Constellation.values()) {
            ConstellationsTaskView view = fragment.getConstellationTaskView(each.ordinal());
            assertEquals(each.getTaskId(), view.getTaskBrief().getId());
            assertEquals(!info.isRedeemed(each), view.getLocked());
        }

        int redeemedBefore = info.getRedeemedConstellationsList().size();
        info.addStar(500);
        AppHost.touch(fragment.requireView().findViewById(R.id.constellation_star));
        AppHost.run(Duration.ofSeconds(5));
        assertEquals(redeemedBefore + 1, info.getRedeemedConstellationsList().size());
        Constellation redeemed = Constellation.valueOf(info.getRedeemedConstellationsList().get(redeemedBefore));
        ConstellationsTaskView task = fragment.getConstellationTaskView(redeemed.ordinal());
        assertFalse(task.getLocked());
        AppHost.touch(task);
        AppHost.run(Duration.ofSeconds(2));
        Intent painting = shadowOf(activity).getNextStartedActivity();
        assertEquals(PaintingTaskActivity.class.getName(), painting.getComponent().getClassName());
        assertEquals(redeemed.getTaskId(), painting.getStringExtra("extra_id"));

        // The finish screen of that picture finishes the constellation.
        host.start(TaskFinishedWithRecommendListActivity.createIntent(activity, redeemed.getTaskId(), "constellations", 0, "", "", "", "", "", true));
        assertTrue(info.isFinished(redeemed));
    }
}
