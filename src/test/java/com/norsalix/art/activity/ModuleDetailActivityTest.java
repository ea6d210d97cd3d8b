package com.norsalix.art.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import com.coloring.book.paint.by.number.sing2.R;
import com.ixvonix.lib.TaskTabInfo;
import com.norsalix.art.AppHost;
import java.time.Duration;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A module opened from the modules tab lists its pictures from the server; a tap opens one for painting. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class ModuleDetailActivityTest {
    @Rule
    public final AppHost host = new AppHost();

    @BeforeClass
    public static void contentServer() throws Exception {
        System.setProperty("contentServer.url", contentserver.ContentServer.shared().url());
    }

    private RecyclerView filled(RecyclerView list, int count) throws InterruptedException {
        for (int i = 0; i < 50 && list.getAdapter().getItemCount() < count; i++) {
            Thread.sleep(100);
            host.settle(Duration.ofMillis(100));
        }
        return list;
    }

    @Test
    public void aModuleListsItsPicturesAndOpensOne() throws Exception {
        PaintingTaskListActivity main = (PaintingTaskListActivity) host.launch(Duration.ofSeconds(8));
        main.findTabView(TaskTabInfo.TAB_INFO_MODULE).performClick();
        RecyclerView modules = filled(main.findViewById(R.id.module_list), 2);
        modules.scrollToPosition(1);
        host.settle(Duration.ofSeconds(1));
        // below the tab's header, the server's one module (its daily pictures) and its "more"
        modules.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_module_more).performClick();
        Intent detail = host.settle(Duration.ofSeconds(2));
        assertEquals(ModuleDetailActivity.class.getName(), detail.getComponent().getClassName());

        RecyclerView list = filled(host.start(detail).findViewById(R.id.task_list), 4);
        // today's picture, the month's header, then the server's two earlier days
        assertEquals(4, list.getAdapter().getItemCount());

        host.settle(Duration.ofSeconds(1));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = host.settle(Duration.ofSeconds(2));
        assertEquals(PaintingTaskActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("house", next.getStringExtra("extra_id"));
    }
}
