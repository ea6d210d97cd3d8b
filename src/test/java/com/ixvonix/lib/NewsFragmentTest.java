package com.ixvonix.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.coloring.book.paint.by.number.sing2.R;
import com.norsalix.art.AppHost;
import java.io.File;
import java.net.URI;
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

    /** A pull to refresh whose load fails (the network gone) ends its spinner and leaves the posts shown. */
    @Test
    public void aFailedRefreshEndsTheSpinner() throws Exception {
        RecyclerView list = host.openTab(TaskTabInfo.TAB_INFO_NEWS_MODULE, R.id.rv_news_list,
                l -> "welcome".equals(((NewsAdapter) l.getAdapter()).news.get(0).getId()));
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) list.getParent();
        java.lang.reflect.Field shared = appServer();
        Object server = shared.get(null);
        server.getClass().getMethod("stop").invoke(server);
        try {
            pull(list);
            for (int i = 0; i < 200 && !(PaintingTaskRepository.newsRepo().getLiveData().getValue().status == LoadStatus.ERROR && !refresh.isRefreshing()); i++) {
                frame(refresh);
                AppHost.run(Duration.ofMillis(25));
                Thread.sleep(25);
            }
            assertEquals(LoadStatus.ERROR, PaintingTaskRepository.newsRepo().getLiveData().getValue().status);
            assertFalse("the spinner goes once the refresh failed", refresh.isRefreshing());
            assertEquals("welcome", ((NewsAdapter) list.getAdapter()).news.get(0).getId());
        } finally {
            java.lang.reflect.Field dataDir = server.getClass().getDeclaredField("dataDir");
            dataDir.setAccessible(true);
            shared.set(null, server.getClass().getMethod("start", File.class, int.class)
                    .invoke(null, dataDir.get(server), URI.create(System.getProperty("contentServer.url")).getPort()));
            // the news come back for the next screen that shows them
            PaintingTaskRepository.newsRepo().refreshTaskList(true);
            AppHost.await(() -> PaintingTaskRepository.newsRepo().getLiveData().getValue().status == LoadStatus.SUCCESS);
        }
    }

    /** A finger's drag down the list from near its top, through the window that holds it. */
    private static void pull(View view) {
        View window = view.getRootView();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + 20;
        long now = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 30; i++) {
            window.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 16, MotionEvent.ACTION_MOVE, x, y + i * view.getHeight() / 50f, 0));
        }
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 31 * 16, MotionEvent.ACTION_UP, x, y + 30 * view.getHeight() / 50f, 0));
    }

    /**
     * Draws the layout's children as a display's frame at the clock's time does, so that their running animations
     * (the refresh spinner's move into place, at whose end the layout starts the refresh) go on.
     */
    private static void frame(ViewGroup layout) throws Exception {
        java.lang.reflect.Method drawChild = ViewGroup.class.getDeclaredMethod("drawChild", Canvas.class, View.class, long.class);
        drawChild.setAccessible(true);
        Canvas canvas = new Canvas(Bitmap.createBitmap(Math.max(1, layout.getWidth()), Math.max(1, layout.getHeight()), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < layout.getChildCount(); i++) {
            drawChild.invoke(layout, canvas, layout.getChildAt(i), SystemClock.uptimeMillis());
        }
    }

    /**
     * The field that holds the server the app talks to: the one at contentServer.url, which the process's first AppHost
     * started in its test's sandbox (a sandbox's own ContentServer class may hold another); found by the class loader
     * the app's threads keep.
     */
    private static java.lang.reflect.Field appServer() throws Exception {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            try {
                java.lang.reflect.Field field = Class.forName("contentserver.ContentServer", false, thread.getContextClassLoader()).getDeclaredField("shared");
                field.setAccessible(true);
                Object server = field.get(null);
                if (server != null && server.getClass().getMethod("url").invoke(server).equals(System.getProperty("contentServer.url"))) {
                    return field;
                }
            } catch (ClassNotFoundException e) {
                // a thread of a loader without the app's classes
            }
        }
        throw new IllegalStateException("no server at " + System.getProperty("contentServer.url"));
    }
}
