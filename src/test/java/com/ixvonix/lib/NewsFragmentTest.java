package com.ixvonix.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;
import com.coloring.book.paint.by.number.sing2.R;
import com.norsalix.art.AppHost;
import java.time.Duration;
import java.util.List;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The news tab shows the server's posts. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class NewsFragmentTest {
    @Rule
    public final AppHost host = new AppHost();

    @Test
    public void showsTheServersPosts() throws Exception {
        RecyclerView list = host.openTab(TaskTabInfo.TAB_INFO_NEWS_MODULE, R.id.rv_news_list,
                l -> "welcome".equals(((NewsAdapter) l.getAdapter()).news.get(0).getId())); // skeleton posts until the load
        assertEquals(2, list.getAdapter().getItemCount());
        list.scrollToPosition(0);
        host.settle(Duration.ofSeconds(1));
        List<String> texts = AppHost.visibleTexts(list.findViewHolderForAdapterPosition(0).itemView);
        assertTrue(texts.toString(), texts.contains("Three new pictures to paint."));
    }
}
