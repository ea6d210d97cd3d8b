package com.ixvonix.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.coloring.book.paint.by.number.sing2.R;
import com.norsalix.art.AppHost;
import com.norsalix.art.activity.PaintingTaskActivity;
import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity;
import com.norsalix.art.model.ConstellationInfo;
import com.norsalix.art.model.EventItem;
import com.norsalix.art.view.ConstellationsTaskView;

import java.io.File;
import java.io.FileOutputStream;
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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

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

    /**
     * From the Events tab, the constellations event's Get more stars offers a video that its button names, with no
     * progress before a touch; a touch with no ad to show says so and leaves no progress spinning.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void getMoreStarsOffersAVideoThatSaysWhenNoneCame() throws Exception {
        ConstellationInfo info = ConstellationInfo.Companion.getConstellationInfo();
        info.consumeStar(info.getStarCount()); // a user with no stars
        RecyclerView cards = host.openTab(TaskTabInfo.TAB_INFO_EVENT, R.id.rv_card_event_list,
                (RecyclerView l) -> ((EventItemAdapter) l.getAdapter()).items.stream().anyMatch(e -> "UVgoKcF8Tm".equals(e.getId())));
        Fragment tab = FragmentManager.findFragment(cards);
        tab.requireView().findViewById(R.id.scroll_view).scrollTo(0, cards.getBottom());
        int row = 0;
        while (!"UVgoKcF8Tm".equals(((EventItemAdapter) cards.getAdapter()).items.get(row).getId())) {
            row++;
        }
        cards.scrollToPosition(row);
        AppHost.run(Duration.ofMillis(300));
        AppHost.touch(cards.findViewHolderForAdapterPosition(row).itemView);
        ConstellationsFragment fragment = (ConstellationsFragment) tab.getChildFragmentManager().findFragmentByTag("constellations");
        AppHost.run(Duration.ofMillis(500));
        AppHost.touch(fragment.requireView().findViewById(R.id.iv_get_more_stars));
        DialogFragment video = (DialogFragment) fragment.getChildFragmentManager().findFragmentByTag("constellations_event_video");
        View window = video.getDialog().getWindow().getDecorView();
        AppHost.run(Duration.ofMillis(200));
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        new File("target/look").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/look/constellations_video.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        View button = video.requireView().findViewById(R.id.tv_button);
        assertEquals(List.of(tab.getString(R.string.watch_ad_button_watch_ad)), AppHost.visibleTexts(button));
        View progress = video.requireView().findViewById(R.id.progress_bar);
        assertFalse("no progress before a touch", progress.isShown());

        AppHost.touch(button);
        AppHost.run(Duration.ofSeconds(1));
        assertEquals(tab.getString(R.string.toast_message_reward_fail), ShadowToast.getTextOfLatestToast());
        assertFalse("no progress once no ad came", progress.isShown());
    }
}
