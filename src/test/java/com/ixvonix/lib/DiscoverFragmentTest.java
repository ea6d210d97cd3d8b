package com.ixvonix.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import com.coloring.book.paint.by.number.sing2.R;
import com.norsalix.art.AppHost;
import com.norsalix.art.activity.PaintingTaskActivity;
import com.norsalix.art.model.PaintingTaskBrief;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.annotation.Config;

/** The discover tab shows the server's exhibition and lucky-flop picks; a pick opens its painting. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class DiscoverFragmentTest {
    @Rule
    public final AppHost host = new AppHost();
    private static final java.util.concurrent.ExecutorService WORKER = java.util.concurrent.Executors.newSingleThreadExecutor();
    private Intent started;
    private String opened;

    /** The picture opened stays loaded in the repository: let it go as the app's process would. */
    @After
    public void forgetThePicture() {
        PaintingTaskResource loaded = PaintingTaskRepository.PaintingTasks.getPaintingTasks().remove(opened);
        if (loaded != null) loaded.release();
    }

    /** The database outlives the test: today's picks stored here would be the next test's cache. */
    @After
    public void forgetTodaysPicks() throws Exception {
        off(() -> { com.norsalix.art.database.PaintingDataBase.instance().getOpenHelper().getWritableDatabase().execSQL("DELETE FROM discover_picture_info"); return null; });
    }

    /** Room refuses queries on the main thread, which is the test's thread. */
    private static <T> T off(java.util.concurrent.Callable<T> work) throws Exception {
        return WORKER.submit(work).get();
    }

    private void settle(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 100) {
            Intent next = host.settle(Duration.ofMillis(100));
            if (next != null) started = next;
            Thread.sleep(20);
        }
    }

    /** Both sections of the tab have the server's picks. */
    private static boolean filled(View strip) {
        DiscoverFragment discover = FragmentManager.findFragment(strip);
        return !discover.getExhibitionAdapter().getData().isEmpty() && !discover.getLuckyFlopAdapter().getData().isEmpty();
    }

    @Test
    public void showsItsSectionsAndAPickOpensItsPainting() throws Exception {
        // The device has free storage.
        ShadowStatFs.registerStats(RuntimeEnvironment.getApplication().getExternalFilesDir(null), 1 << 20, 1 << 19, 1 << 19);
        RecyclerView strip = host.openTab(TaskTabInfo.TAB_INFO_DISCOVER, R.id.rv_exhibition, DiscoverFragmentTest::filled);
        DiscoverFragment discover = FragmentManager.findFragment(strip);

        List<String> exhibition = new ArrayList<>();
        for (com.norsalix.art.model.ItemExhibitionInfo item : discover.getExhibitionAdapter().getData()) exhibition.add(item.getTaskInfo().getId());
        assertEquals(List.of("house", "flag", "diamond"), exhibition);
        List<String> luckyFlop = new ArrayList<>();
        for (PaintingTaskBrief brief : discover.getLuckyFlopAdapter().getData()) luckyFlop.add(brief.getId());
        // The six others first, then the three rare picks.
        assertEquals(List.of("hexagon", "kite", "pyramid", "mountain", "window", "envelope", "boat", "star", "arrow"), luckyFlop);

        // Its tip tells the flips left today, the count beside it.
        android.widget.TextView count = discover.requireView().findViewById(R.id.tv_count);
        android.widget.TextView tip = discover.requireView().findViewById(R.id.tv_count_tips);
        AppHost.await(() -> !"Count".contentEquals(count.getText()));
        assertEquals(count.getText() + " flips left today to find rare pictures", tip.getText().toString());

        settle(500);
        AppHost.touch(strip.findViewHolderForAdapterPosition(((com.norsalix.art.view.GalleryRecyclerView) strip).getCurrentPosition()).itemView);
        for (int i = 0; i < 50 && started == null; i++) settle(100);
        assertEquals(PaintingTaskActivity.class.getName(), started.getComponent().getClassName());
        String id = opened = started.getStringExtra("extra_id");
        // The tap preloads the picture; the screen starts a moment later, as on a device.
        settle(1000);
        PaintingTaskActivity painting = (PaintingTaskActivity) host.start(started);
        for (int i = 0; i < 200 && (painting.currentTask == null || !painting.taskView.isReady()); i++) settle(100);
        assertNotNull("the picture is loaded", painting.currentTask);
        assertEquals(id, painting.currentTask.getId());
    }

    /** The picks stored for today: type 1 the exhibition, type 2 the lucky flop (null if none). */
    private static String stored(int type) {
        try {
            com.norsalix.art.database.entity.DiscoverPictureInfo info = off(() -> type == 1
                    ? DiscoverPictureDao.DiscoverPictureDaoHelper.loadTodayInfo(AppDatabaseHolder.Companion.getInstance().discoverPictureInfoDao())
                    : DiscoverPictureDao.DiscoverPictureDaoHelper.loadTodayInfoFromDao(AppDatabaseHolder.Companion.getInstance().discoverPictureInfoDao()));
            return info == null ? null : info.taskListJson;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void todaysPicksAreKeptForTheDay() throws Exception {
        ShadowStatFs.registerStats(RuntimeEnvironment.getApplication().getExternalFilesDir(null), 1 << 20, 1 << 19, 1 << 19);
        host.openTab(TaskTabInfo.TAB_INFO_DISCOVER, R.id.rv_exhibition, DiscoverFragmentTest::filled);
        AppHost.await(() -> String.valueOf(stored(1)).contains("diamond") && String.valueOf(stored(2)).contains("arrow"));
        assertTrue("the exhibition picks are stored", String.valueOf(stored(1)).contains("diamond"));
        assertTrue("the lucky flop picks are stored", String.valueOf(stored(2)).contains("arrow"));
    }
}
