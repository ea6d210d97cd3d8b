package com.ixvonix.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import com.coloring.book.paint.by.number.sing2.R;
import com.norsalix.art.AppHost;
import com.norsalix.art.activity.PaintingTaskActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The daily tab shows a card per day; a tap on today's picture opens it for painting. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class DailyListFragmentTest {
    @Rule
    public final AppHost host = new AppHost();

    @After
    public void reset() {
        com.google.firebase.remoteconfig.FirebaseRemoteConfig.setTestValue("ad_special_card", null);
    }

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
        AppHost.touch(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_task_preview));
        Intent next = host.settle(Duration.ofSeconds(2));
        assertEquals(PaintingTaskActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("house", next.getStringExtra("extra_id"));
    }

    /** Today's picture, painted to the end before, shows its finished label, and a tap opens its detail, not the painting. */
    @Test
    public void aFinishedDaysPictureOpensItsDetail() throws Exception {
        AppDatabaseHolder.Companion.getInstance().executeStateDao()
                .insert(new com.norsalix.art.database.entity.ExecuteState("house", "1,2,3,4", "Done", System.currentTimeMillis(), 4, 10, 0));
        try {
            RecyclerView list = host.openTab(TaskTabInfo.TAB_INFO_DAILY, R.id.daily_list, l -> l.getAdapter().getItemCount() >= 4);
            list.scrollToPosition(1);
            host.settle(Duration.ofSeconds(1));
            View today = list.findViewHolderForAdapterPosition(1).itemView;
            assertTrue("the finished label shows", today.findViewById(R.id.iv_finished_label).isShown());
            AppHost.touch(today.findViewById(R.id.iv_task_preview));
            assertEquals("no painting opens", null, host.settle(Duration.ofSeconds(1)));
            assertTrue(FragmentManager.findFragment(list).getChildFragmentManager().findFragmentByTag("task_detail_dialog") instanceof TaskDetailDialog);
        } finally {
            PaintingTaskHelper.deleteExecuteState("house");
        }
    }

    /** A day's picture behind an ad: "Use diamonds" in its watch-a-video dialog takes 20 of the user's diamonds and opens it. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void useDiamondsTakesTwentyAndOpensTheDaysPicture() throws Exception {
        com.google.firebase.remoteconfig.FirebaseRemoteConfig.setTestValue("ad_special_card", "{\"show_at_first_time\": true}");
        DiamondsManager.addDiamonds(20); // earned before
        RecyclerView list = host.openTab(TaskTabInfo.TAB_INFO_DAILY, R.id.daily_list, l -> l.getAdapter().getItemCount() >= 4);
        list.scrollToPosition(1);
        host.settle(Duration.ofSeconds(1));
        AppHost.touch(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_task_preview));
        DialogFragment dialog = (DialogFragment) FragmentManager.findFragment(list).requireActivity().getSupportFragmentManager().findFragmentByTag("watch_ad_to_unlock");
        View diamonds = dialog.requireView().findViewById(R.id.cl_use_diamond);
        AppHost.await(() -> diamonds.isShown() && diamonds.getHeight() > 0);
        View window = dialog.requireDialog().getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(shot));
        new File("target/look").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/look/use_diamonds_daily.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        AppHost.touch(diamonds);
        assertEquals(0, DiamondsManager.getCount());
        Intent next = AppHost.awaitStarted();
        assertEquals(PaintingTaskActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("house", next.getStringExtra("extra_id"));
        AppHost.await(() -> !dialog.isAdded());
        assertTrue("the dialog closes", !dialog.isAdded());
    }

    /** A press held on a day's heart collects its picture, and the screen's heart (not a card's) plays over the page where it was pressed. */
    @Test
    public void aHeldHeartCollectsTheDaysPicture() throws Exception {
        // As a user comes to it: the library's cards shown first, then the daily tab.
        com.norsalix.art.activity.PaintingTaskListActivity main = (com.norsalix.art.activity.PaintingTaskListActivity) host.launch(Duration.ofSeconds(8));
        AppHost.await(Duration.ofSeconds(20), () -> main.findViewById(R.id.iv_preview) != null);
        AppHost.touch(main.findTabView(TaskTabInfo.TAB_INFO_DAILY));
        RecyclerView list = main.findViewById(R.id.daily_list);
        AppHost.await(() -> list.getAdapter().getItemCount() >= 4);
        list.scrollToPosition(1);
        host.settle(Duration.ofSeconds(1));
        android.view.View heart = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_collect);
        long down = android.os.SystemClock.uptimeMillis();
        heart.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, 100, 100, 0));
        Thread.sleep(600);
        heart.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down + 600, android.view.MotionEvent.ACTION_UP, 100, 100, 0));
        com.norsalix.art.model.PaintingTaskBrief house = PaintingTaskRepository.findBrief("house");
        try {
            android.view.ViewGroup screen = (android.view.ViewGroup) list.getRootView().findViewById(R.id.fragment_container).getParent();
            boolean played = false;
            for (int i = 0; i < screen.getChildCount(); i++) {
                played |= screen.getChildAt(i).getId() == R.id.collect_view && screen.getChildAt(i).isShown();
            }
            assertTrue("the screen's heart plays", played);
            AppHost.await(() -> PaintingTaskHelper.getCollectedIds(1).contains("house"));
            assertTrue(PaintingTaskHelper.getCollectedIds(1).contains("house"));
        } finally {
            java.util.concurrent.CompletableFuture.runAsync(() -> PaintingTaskHelper.saveCollectedBrief(0, house)).get();
        }
    }

    /**
     * A new list whose today card has a new title (renamed on the server) is handed to the daily list, and a frame is drawn
     * before the diff answers: once the diff lands, today's row (under the header) shows the new title.
     */
    @Test
    public void aRenamedDayShowsItsNewTitleOnceTheNewListIsDiffed() throws Exception {
        RecyclerView list = host.openTab(TaskTabInfo.TAB_INFO_DAILY, R.id.daily_list, l -> l.getAdapter().getItemCount() >= 4);
        list.scrollToPosition(1);
        host.settle(Duration.ofSeconds(1));
        DailyListAdapter adapter = (DailyListAdapter) list.getAdapter();
        java.util.List<com.norsalix.art.model.DailyItem> days = new java.util.ArrayList<>(adapter.getCurrentList());
        com.norsalix.art.model.DailyItem today = days.get(0);
        days.set(0, new com.norsalix.art.model.DailyItem(today.getKey(), today.getTag(), "A new house for today",
                today.getDescription(), today.getItemTotal(), today.getLayout(), today.getTaskList()));
        androidx.paging.PositionalDataSource<com.norsalix.art.model.DailyItem> source = new androidx.paging.PositionalDataSource<com.norsalix.art.model.DailyItem>() {
            @Override
            public void loadInitial(LoadInitialParams params, LoadInitialCallback<com.norsalix.art.model.DailyItem> callback) {
                callback.onResult(days, 0, days.size());
            }

            @Override
            public void loadRange(LoadRangeParams params, LoadRangeCallback<com.norsalix.art.model.DailyItem> callback) {
                callback.onResult(java.util.Collections.emptyList());
            }
        };
        androidx.paging.PagedList<com.norsalix.art.model.DailyItem> renamed = new androidx.paging.PagedList.Builder<>(source, 20)
                .setNotifyExecutor(Runnable::run).setFetchExecutor(Runnable::run).build();
        // as the fragment's load callback hands a new list over
        adapter.submitList(renamed);
        // a frame before the diff's answer
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        AppHost.await(() -> adapter.getCurrentList() == renamed);
        host.settle(Duration.ofSeconds(1));
        android.widget.TextView title = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_title);
        assertEquals("A new house for today", title.getText().toString());
    }

    /**
     * The unlock ad is not ready (the stand-in never fills), so each unlock path shows the loading overlay and waits 7 s for it;
     * the user leaves the screen meanwhile and comes back after the wait: the overlay is gone, the list is free again.
     */
    @Test
    public void theUnlockWaitsOverlayIsGoneWhenTheUserReturnsAfterIt() throws Exception {
        RecyclerView list = host.openTab(TaskTabInfo.TAB_INFO_DAILY, R.id.daily_list, l -> l.getAdapter().getItemCount() >= 4);
        DailyListFragment fragment = FragmentManager.findFragment(list);
        androidx.fragment.app.FragmentActivity screen = fragment.requireActivity();
        com.norsalix.art.model.DailyItem today = ((DailyListAdapter) list.getAdapter()).getCurrentList().get(0);
        java.util.List<Runnable> unlocks = java.util.List.of(
                () -> fragment.getDailyListListener().showRewardVideo(screen, "house", today),
                () -> fragment.getDailyListListener().showAdUnlock(screen, "house", today));
        for (Runnable unlock : unlocks) {
            unlock.run();
            assertEquals(View.VISIBLE, fragment.requireView().findViewById(R.id.loading_ad).getVisibility());
            // the user opens settings during the wait, stays past its end, then goes back
            android.app.Activity settings = host.start(new Intent(screen, com.norsalix.art.activity.SettingsActivity.class));
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
            settings.finish();
            host.settle(Duration.ofMillis(300));
            assertTrue(fragment.isResumed());
            assertEquals("unlock path " + unlocks.indexOf(unlock), View.GONE, fragment.requireView().findViewById(R.id.loading_ad).getVisibility());
        }
    }
}
