package com.ixvonix.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import com.coloring.book.paint.by.number.sing2.R;
import com.norsalix.art.AppHost;
import com.norsalix.art.activity.PaintingTaskActivity;
import java.time.Duration;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The daily tab shows a card per day; a tap on today's picture opens it for painting. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class DailyListFragmentTest {
    @Rule
    public final AppHost host = new AppHost();

    @Test
    public void aDaysPictureOpens() throws Exception {
        RecyclerView list = host.openTab(TaskTabInfo.TAB_INFO_DAILY, R.id.daily_list, l -> l.getAdapter().getItemCount() >= 4);
        assertEquals("a header and the server's three days", 4, list.getAdapter().getItemCount());
        assertTrue("no layout placeholder shows", java.util.Collections.disjoint(AppHost.visibleTexts(list),
                java.util.Arrays.asList("Item title", "Item subtitle", "Item list size", "Daily title", "Today date")));

        list.scrollToPosition(1); // today, the newest day
        host.settle(Duration.ofSeconds(1));
        android.widget.TextView title = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_title);
        assertEquals("the day's title", "A house for today", title.getText().toString());
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_task_preview).performClick();
        Intent next = host.settle(Duration.ofSeconds(2));
        assertEquals(PaintingTaskActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("house", next.getStringExtra("extra_id"));
    }
}
