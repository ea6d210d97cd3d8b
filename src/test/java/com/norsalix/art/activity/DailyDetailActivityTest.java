package com.norsalix.art.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import com.coloring.book.paint.by.number.sing2.R;
import com.ixvonix.lib.TaskTabInfo;
import java.time.Duration;

import org.robolectric.RuntimeEnvironment;

import com.norsalix.art.AppHost;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/** A daily card's page opens its pictures for painting, but not one that is still being processed. */
@RunWith(RobolectricTestRunner.class)
public class DailyDetailActivityTest {
    @Rule
    public final AppHost host = new AppHost();

    @Test
    public void opensPicturesButNotProcessingOnes() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(context, DailyDetailActivity.class)
                .putExtra("extra_daily_key", "daily_key_1")
                .putExtra("extra_daily_tag", 1)
                .putExtra("extra_daily_title", "Spring");
        DailyDetailActivity activity = (DailyDetailActivity) host.start(intent);

        activity.currentSet.add("busy");
        activity.openTaskById("busy");
        assertNull(Shadows.shadowOf(activity).getNextStartedActivity());

        activity.openTaskById("task_1");
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(PaintingTaskActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("task_1", next.getStringExtra("extra_id"));
    }

    /** The card's pictures come from the server's answer for its key (the list's display list): the daily pictures. */
    @Test
    public void listsTheCardsPictures() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DailyDetailActivity.class)
                .putExtra("extra_daily_key", "daily")
                .putExtra("extra_daily_tag", 1);
        RecyclerView list = host.start(intent).findViewById(R.id.rv_task_list);
        AppHost.await(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(4, list.getAdapter().getItemCount());
    }

    /** A day of the daily tab with several pictures opens its own page, which lists that day's pictures. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void aDayWithSeveralPicturesOpensItsPage() throws Exception {
        RecyclerView days = host.openTab(TaskTabInfo.TAB_INFO_DAILY, R.id.daily_list, l -> l.getAdapter().getItemCount() >= 4);
        days.scrollToPosition(2); // yesterday, after the header and today
        host.settle(Duration.ofSeconds(1));
        AppHost.touch(days.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.item_list_size)); // "2 pics" (its picture opens the first)
        Intent intent = host.settle(Duration.ofSeconds(2));
        assertEquals(DailyDetailActivity.class.getName(), intent.getComponent().getClassName());

        RecyclerView list = host.start(intent).findViewById(R.id.rv_task_list);
        AppHost.await(() -> list.getAdapter().getItemCount() > 0);
        assertEquals("yesterday's two pictures", 2, list.getAdapter().getItemCount());
    }
}
