package com.norsalix.art.activity.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.coloring.book.paint.by.number.sing2.R;
import com.ixvonix.lib.RankingAdapter;
import com.ixvonix.lib.TaskTabInfo;
import com.norsalix.art.AppHost;
import java.util.List;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The ranking tab lists the server's ranked pictures, each with its place; each leaderboard's tab lists its own. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class RankingFragmentTest {
    @Rule
    public final AppHost host = new AppHost();

    @Test
    public void listsRankedPictures() throws Exception {
        RecyclerView list = host.openTab(TaskTabInfo.TAB_INFO_RANKING, R.id.rv_ranking, l -> l.getChildCount() >= 3);
        assertEquals(3, list.getAdapter().getItemCount());
        for (int place = 1; place <= 3; place++) {
            TextView rank = list.findViewHolderForAdapterPosition(place - 1).itemView.findViewById(R.id.tv_ranking);
            assertEquals(String.valueOf(place), rank.getText().toString());
        }
        RankingAdapter ranked = (RankingAdapter) list.getAdapter();
        assertEquals("house", ranked.getItem(0).getId());

        com.google.android.material.tabs.TabLayout boards = ((View) list.getParent().getParent()).findViewById(R.id.tab_layout);
        assertEquals(2, boards.getTabCount());
        AppHost.touch(boards.getTabAt(1).view);
        AppHost.await(() -> "tree".equals(ranked.getItem(0).getId()));
        assertEquals(List.of("tree", "star", "envelope"), List.of(ranked.getItem(0).getId(), ranked.getItem(1).getId(), ranked.getItem(2).getId()));
    }

    /** A ranked picture painted to the end before opens its detail, not the painting. */
    @Test
    public void aFinishedRankedPictureOpensItsDetail() throws Exception {
        com.ixvonix.lib.AppDatabaseHolder.Companion.getInstance().executeStateDao()
                .insert(new com.norsalix.art.database.entity.ExecuteState("house", "1,2,3,4", "Done", System.currentTimeMillis(), 4, 10, 0));
        try {
            RecyclerView list = host.openTab(TaskTabInfo.TAB_INFO_RANKING, R.id.rv_ranking, l -> l.getChildCount() >= 3);
            host.settle(java.time.Duration.ofSeconds(1));
            AppHost.touch(list.findViewHolderForAdapterPosition(0).itemView);
            assertEquals("no painting opens", null, host.settle(java.time.Duration.ofSeconds(1)));
            androidx.fragment.app.FragmentActivity main = androidx.fragment.app.FragmentManager.findFragment(list).requireActivity();
            assertTrue(main.getSupportFragmentManager().findFragmentByTag("task_detail_dialog") instanceof com.ixvonix.lib.TaskDetailDialog);
        } finally {
            com.ixvonix.lib.PaintingTaskHelper.deleteExecuteState("house");
        }
    }
}
