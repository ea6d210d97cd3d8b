package com.norsalix.art.activity.fragment;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.coloring.book.paint.by.number.sing2.R;
import com.ixvonix.lib.TaskTabInfo;
import com.norsalix.art.AppHost;
import com.norsalix.art.activity.PaintingTaskListActivity;
import java.time.Duration;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The ranking tab lists the server's ranked pictures, each with its place. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class RankingFragmentTest {
    @Rule
    public final AppHost host = new AppHost();

    @Test
    public void listsRankedPictures() throws Exception {
        PaintingTaskListActivity main = (PaintingTaskListActivity) host.launch(Duration.ofSeconds(8));
        main.findTabView(TaskTabInfo.TAB_INFO_RANKING).performClick();
        RecyclerView list = main.findViewById(R.id.rv_ranking);
        AppHost.await(() -> list.getChildCount() >= 3);
        assertEquals(3, list.getAdapter().getItemCount());
        for (int place = 1; place <= 3; place++) {
            TextView rank = list.findViewHolderForAdapterPosition(place - 1).itemView.findViewById(R.id.tv_ranking);
            assertEquals(String.valueOf(place), rank.getText().toString());
        }
    }
}
