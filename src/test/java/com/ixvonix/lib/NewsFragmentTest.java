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

/** The news tab shows the server's posts, each like count beside its Like. */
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
        android.view.View post = list.findViewHolderForAdapterPosition(0).itemView;
        List<String> texts = AppHost.visibleTexts(post);
        assertTrue(texts.toString(), texts.contains("Three new pictures to paint."));
        // The like count stands right beside its Like, on its line.
        android.view.View like = post.findViewById(R.id.iv_heart), count = post.findViewById(R.id.tv_heart_count);
        int[] l = new int[2], c = new int[2];
        like.getLocationInWindow(l);
        count.getLocationInWindow(c);
        assertTrue("count at " + c[0] + "," + c[1] + ", Like at " + l[0] + "," + l[1], c[0] == l[0] + like.getWidth()
                && c[1] < l[1] + like.getHeight() && l[1] < c[1] + count.getHeight());
    }
}
