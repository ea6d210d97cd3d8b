package com.norsalix.art.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.coloring.book.paint.by.number.sing2.R;
import com.google.android.material.tabs.TabLayout;
import com.ixvonix.lib.AppDatabaseHolder;
import com.ixvonix.lib.EventListAdapter;
import com.ixvonix.lib.PaintingTaskHelper;
import com.ixvonix.lib.PaintingTaskHost;
import com.ixvonix.lib.PaintingTaskListAdapter;
import com.ixvonix.lib.TabListManager;
import com.ixvonix.lib.TabView;
import com.ixvonix.lib.TaskDetailDialog;
import com.ixvonix.lib.TaskTabInfo;
import com.norsalix.art.AppHost;
import com.norsalix.art.activity.fragment.PaintingTaskListFragment;
import com.norsalix.art.database.entity.ExecuteState;
import com.norsalix.art.model.EventItem;
import com.norsalix.art.model.ExecuteStatus;
import androidx.test.platform.app.InstrumentationRegistry;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import com.norsalix.art.PaintingApplication;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;

/**
 * The start: the manifest's Application, the splash as launcher, then the main screen, which opens
 * on the library's pictures from the content server; every tab of the bar opens its page; a category
 * shows its own pictures; a finished picture opens its detail, whose restart button opens the painting screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class PaintingTaskListActivityTest {
    @Rule
    public final AppHost host = new AppHost();

    @After
    public void forgetProgress() {
        PaintingTaskHelper.deleteExecuteState("flag");
    }

    /** The main screen, its library showing the server's pictures. */
    private PaintingTaskListActivity launch() throws Exception {
        PaintingTaskListActivity screen = (PaintingTaskListActivity) host.launch(Duration.ofSeconds(8));
        AppHost.await(() -> shownList(screen) != null && shownList(screen).getAdapter().getItemCount() == 14);
        return screen;
    }

    /** The list of the library's category page on screen. */
    private static RecyclerView shownList(PaintingTaskListActivity screen) {
        for (Fragment page : screen.currentFragment.getChildFragmentManager().getFragments()) {
            if (page.isResumed()) return ((PaintingTaskListFragment) page).getTaskListView();
        }
        return null;
    }

    private static List<String> ids(RecyclerView list) {
        List<String> ids = new ArrayList<>();
        PaintingTaskListAdapter adapter = (PaintingTaskListAdapter) list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) ids.add(adapter.getItem(i) == null ? null : adapter.getItem(i).getId());
        return ids;
    }

    /** How the shown list has the picture. */
    private static ExecuteStatus statusOf(PaintingTaskListActivity screen, String id) {
        RecyclerView list = shownList(screen);
        int position = list == null ? -1 : ids(list).indexOf(id);
        return position < 0 ? null : ((PaintingTaskListAdapter) list.getAdapter()).getItem(position).getExecuteStatus();
    }

    @Test
    public void startShowsTheLibraryPicturesOfTheServer() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof PaintingApplication);
        PaintingTaskListActivity screen = launch();
        assertEquals(SplashActivity.class, host.started.get(0).getClass());
        assertSame(TaskTabInfo.TAB_INFO_LIBRARY, screen.currentTab);
        RecyclerView list = shownList(screen);
        assertEquals(Arrays.asList("house", "flag", "diamond"), ids(list).subList(0, 3));
        assertEquals(14, ids(list).size());
        AppHost.await(() -> list.findViewHolderForAdapterPosition(0) != null);
        PaintingTaskListAdapter.TaskViewHolder first = (PaintingTaskListAdapter.TaskViewHolder) list.findViewHolderForAdapterPosition(0);
        AppHost.await(Duration.ofSeconds(30), () -> first.getIvPreview().getDrawable() instanceof BitmapDrawable);
        assertTrue("the preview is loaded", first.getIvPreview().getDrawable() instanceof BitmapDrawable);
    }

    /** The bar has a view per tab of the tab list; each opens its page, marked alone; the same list again rebuilds nothing. */
    @Test
    public void eachTabOpensItsPage() throws Exception {
        PaintingTaskListActivity screen = launch();
        List<TaskTabInfo> tabs = TabListManager.INSTANCE.getTabsLiveData().getValue();
        LinearLayout bar = screen.findViewById(R.id.ll_tab_container);
        assertEquals(tabs.size(), bar.getChildCount());
        for (TaskTabInfo tab : tabs) {
            AppHost.touch(screen.findTabView(tab));
            AppHost.await(() -> screen.currentTab == tab && screen.currentFragment.isVisible());
            assertSame(tab, screen.currentTab);
            assertTrue(tab + " is shown", screen.currentFragment.isVisible());
            assertEquals(1, activatedCount(bar));
        }

        View first = bar.getChildAt(0);
        TaskTabInfo shown = screen.currentTab;
        TabListManager.INSTANCE.getTabsLiveData().setValue(new ArrayList<>(tabs));
        ShadowLooper.idleMainLooper();
        assertSame(first, bar.getChildAt(0));
        assertSame(shown, screen.currentTab);
    }

    /** Where the bar has the colorize daily tab in daily's place, that tab opens the daily page. */
    @Test
    public void theAlternateDailyTabOpensItsPage() throws Exception {
        PaintingTaskListActivity screen = launch();
        List<TaskTabInfo> tabs = TabListManager.INSTANCE.getTabsLiveData().getValue();
        List<TaskTabInfo> alternate = new ArrayList<>(tabs);
        alternate.set(alternate.indexOf(TaskTabInfo.TAB_INFO_DAILY), TaskTabInfo.TAB_INFO_DAILY_ALTERNATE);
        try {
            TabListManager.INSTANCE.getTabsLiveData().setValue(alternate);
            ShadowLooper.idleMainLooper();
            AppHost.touch(screen.findTabView(TaskTabInfo.TAB_INFO_DAILY_ALTERNATE));
            AppHost.await(() -> screen.currentTab == TaskTabInfo.TAB_INFO_DAILY_ALTERNATE && screen.currentFragment.isVisible());
            assertTrue(screen.currentFragment.isVisible());
            assertNotNull(screen.findViewById(R.id.daily_list));
        } finally {
            TabListManager.INSTANCE.getTabsLiveData().setValue(tabs);
        }
    }

    /** The new-event tabs have pages of their own: Cards lists the server's card events, Puzzles its puzzle events, each row with its banner and name within the page; a tap opens the event. */
    @Test
    public void theNewEventTabsListTheCardAndPuzzleEvents() throws Exception {
        PaintingTaskListActivity screen = launch();
        assertEquals(CardEventActivity.class.getName(), tapEvent(screen, TaskTabInfo.TAB_INFO_NEW_EVENT_FIRST, "winter_cards").getComponent().getClassName());
        assertEquals(PuzzleEventActivity.class.getName(), tapEvent(screen, TaskTabInfo.TAB_INFO_NEW_EVENT_SECOND, "spring_puzzle").getComponent().getClassName());
    }

    /** Taps the tab, then the event's row once its page shows it with its banner; answers the screen the app starts. */
    private Intent tapEvent(PaintingTaskListActivity screen, TaskTabInfo tab, String eventId) throws Exception {
        AppHost.touch(screen.findTabView(tab));
        RecyclerView list = screen.currentFragment.requireView().findViewById(R.id.rv_event_list);
        int[] row = {-1};
        AppHost.await(Duration.ofSeconds(10), () -> {
            List<EventItem> items = ((EventListAdapter) list.getAdapter()).eventItems;
            for (int i = 0; i < items.size(); i++) if (items.get(i).getId().equals(eventId)) row[0] = i;
            return row[0] >= 0 && list.findViewHolderForAdapterPosition(row[0]) != null
                    && ((EventListAdapter.EventViewHolder) list.findViewHolderForAdapterPosition(row[0])).getBanner().getDrawable() != null;
        });
        assertTrue(tab + " lists " + eventId, row[0] >= 0);
        AppHost.run(Duration.ofMillis(300));
        EventListAdapter.EventViewHolder holder = (EventListAdapter.EventViewHolder) list.findViewHolderForAdapterPosition(row[0]);
        assertTrue(holder.getBanner().getHeight() > 0);
        assertTrue(holder.getTitle().getText().toString().startsWith(((EventListAdapter) list.getAdapter()).eventItems.get(row[0]).getName()));
        assertTrue("the row lies within the page", holder.itemView.getTop() >= 0 && holder.itemView.getBottom() <= list.getHeight());
        AppHost.touch(holder.itemView);
        return AppHost.awaitStarted();
    }

    /** The tabs not opened today carry their red dot, daily its new label, until they are opened. */
    @Test
    public void aTabsMarksGoWhenItIsOpened() throws Exception {
        PaintingTaskListActivity screen = launch();
        TabView daily = screen.findTabView(TaskTabInfo.TAB_INFO_DAILY);
        assertEquals(View.VISIBLE, daily.redDot.getVisibility());
        assertEquals(View.VISIBLE, daily.newLabel.getVisibility());
        assertEquals("an event runs", View.VISIBLE, screen.findTabView(TaskTabInfo.TAB_INFO_EVENT).redDot.getVisibility());
        assertEquals(View.GONE, screen.findTabView(TaskTabInfo.TAB_INFO_LIBRARY).redDot.getVisibility());
        AppHost.touch(daily);
        AppHost.await(() -> daily.redDot.getVisibility() == View.GONE && daily.newLabel.getVisibility() == View.GONE);
        assertEquals(View.GONE, daily.redDot.getVisibility());
        assertEquals(View.GONE, daily.newLabel.getVisibility());
    }

    @Test
    public void aCategoryShowsItsPictures() throws Exception {
        PaintingTaskListActivity screen = launch();
        TabLayout categories = screen.currentFragment.getView().findViewById(R.id.tab_layout);
        AppHost.await(() -> categories.getTabCount() > 1);
        assertEquals("Daily", categories.getTabAt(1).getText());
        press(categories.getTabAt(1).view);
        List<String> daily = Arrays.asList("flag", "diamond");
        AppHost.await(() -> daily.equals(ids(shownList(screen))));
        assertEquals(daily, ids(shownList(screen)));

        // Its own screen, as the list opens it.
        PaintingTaskListFragment page = (PaintingTaskListFragment) screen.currentFragment.getChildFragmentManager().findFragmentByTag("f1");
        page.onCategoryMoreClick();
        CategoryDetailActivity detail = host.open(AppHost.awaitStarted(),
                (CategoryDetailActivity d) -> daily.equals(ids(d.findViewById(R.id.rv_painting_task_list))));
        assertEquals("Daily", detail.getTvTitle().getText().toString());
        assertEquals(daily, ids(detail.findViewById(R.id.rv_painting_task_list)));
    }

    /** Opens the detail of the flag, painted to the end before, from the main screen's list. */
    private TaskDetailDialog flagsDetail(PaintingTaskListActivity screen) throws Exception {
        // The flag was painted to the end before (its three regions); the device has free storage.
        AppDatabaseHolder.Companion.getInstance().executeStateDao()
                .insert(new ExecuteState("flag", "1,2,3", "Done", System.currentTimeMillis(), 3, 10, 0));
        ShadowStatFs.registerStats(RuntimeEnvironment.getApplication().getExternalFilesDir(null), 1 << 20, 1 << 19, 1 << 19);
        screen.loadTasks(true);
        AppHost.await(() -> statusOf(screen, "flag") == ExecuteStatus.Done);
        // The list binds the card anew for its new state: the tap goes to the card on screen once the list has settled.
        RecyclerView list = shownList(screen);
        AppHost.await(() -> !list.hasPendingAdapterUpdates() && !list.isAnimating() && list.findViewHolderForAdapterPosition(ids(list).indexOf("flag")) != null
                && list.findViewHolderForAdapterPosition(ids(list).indexOf("flag")).itemView.isShown());
        AppHost.touch(list.findViewHolderForAdapterPosition(ids(list).indexOf("flag")).itemView);
        AppHost.await(Duration.ofSeconds(30), () -> detail(screen) != null && detail(screen).getCurrentTask() != null);
        assertNotNull("the detail is loaded", detail(screen).getCurrentTask());
        return detail(screen);
    }

    private static TaskDetailDialog detail(PaintingTaskListActivity screen) {
        return (TaskDetailDialog) screen.getSupportFragmentManager().findFragmentByTag("task_detail_dialog");
    }

    @Test
    public void aFinishedPictureOpensItsDetailWhoseButtonOpensThePainting() throws Exception {
        PaintingTaskListActivity screen = launch();
        TaskDetailDialog detail = flagsDetail(screen);
        assertEquals(View.VISIBLE, detail.getTvRestart().getVisibility());
        assertFalse("no video download bar before a video is asked for", detail.requireView().findViewById(R.id.download_progress).isShown());

        press(detail.getTvRestart());
        AppHost.await(() -> screen.getSupportFragmentManager().findFragmentByTag("restart_confirm") != null
                && screen.getSupportFragmentManager().findFragmentByTag("restart_confirm").getView() != null);
        View confirm = screen.getSupportFragmentManager().findFragmentByTag("restart_confirm").getView();
        press(confirm.findViewById(R.id.tv_restart));
        Intent started = AppHost.awaitStarted();
        assertEquals(PaintingTaskActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("flag", started.getStringExtra("extra_id"));
    }

    /** A card at 60% shows its progress badge; a new card shows none, and a free one no text and no picture but its own. */
    @Test
    public void aCardInProgressShowsItsBadgeANewCardNone() throws Exception {
        PaintingTaskListActivity screen = launch();
        AppDatabaseHolder.Companion.getInstance().executeStateDao()
                .insert(new ExecuteState("flag", "1,2,3", "Processing", System.currentTimeMillis(), 5, 10, 0));
        screen.loadTasks(true);
        AppHost.await(() -> statusOf(screen, "flag") == ExecuteStatus.Processing);
        RecyclerView list = shownList(screen);
        View flag = list.findViewHolderForAdapterPosition(ids(list).indexOf("flag")).itemView;
        View house = list.findViewHolderForAdapterPosition(ids(list).indexOf("house")).itemView;
        assertTrue("the card at 60% shows its badge", flag.findViewById(R.id.iv_progress_label).isShown());
        assertFalse(house.findViewById(R.id.iv_progress_label).isShown());
        assertFalse(house.findViewById(R.id.iv_done_label).isShown());
        assertEquals("a new free card shows no price, count or title", List.of(), AppHost.visibleTexts(house));
        List<Integer> images = new ArrayList<>();
        for (int i = 0; i < ((android.view.ViewGroup) house).getChildCount(); i++) {
            View child = ((android.view.ViewGroup) house).getChildAt(i);
            if (child instanceof android.widget.ImageView && child.isShown()) images.add(child.getId());
        }
        assertEquals("a new card shows its picture and no grey squares", List.of(R.id.iv_preview), images);
    }

    /** A picture finished on the painting screen shows as done in the list when the main screen is back. */
    @Test
    public void aPictureFinishedElsewhereIsDoneInTheListOnReturn() throws Exception {
        PaintingTaskListActivity screen = launch();
        AppDatabaseHolder.Companion.getInstance().executeStateDao()
                .insert(new ExecuteState("flag", "1", "Done", System.currentTimeMillis(), 1, 10, 0));
        InstrumentationRegistry.getInstrumentation().callActivityOnRestart(screen);
        AppHost.await(() -> statusOf(screen, "flag") == ExecuteStatus.Done);
        assertEquals(ExecuteStatus.Done, statusOf(screen, "flag"));
    }

    @Test
    public void aFinishedPicturesDetailSavesItToTheGallery() throws Exception {
        PaintingTaskListActivity screen = launch();
        TaskDetailDialog detail = flagsDetail(screen);
        // The system's media store keeps the file the app writes to the gallery's first entry.
        java.io.File saved = java.io.File.createTempFile("gallery", ".png");
        org.robolectric.Shadows.shadowOf(screen.getContentResolver()).registerOutputStreamSupplier(
                android.net.Uri.parse(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1"), () -> {
                    try {
                        return new java.io.FileOutputStream(saved);
                    } catch (java.io.FileNotFoundException e) {
                        throw new IllegalStateException(e);
                    }
                });
        // Painted to the end: the detail offers its download.
        assertEquals(com.norsalix.art.model.ExecuteStatus.Done, detail.getCurrentTask().getExecuteStatus());
        press(detail.getTvDownloadImage());
        AppHost.await(Duration.ofSeconds(20), () -> org.robolectric.shadows.ShadowToast.getTextOfLatestToast() != null);
        assertEquals(screen.getString(R.string.toast_message_download_complete), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue("the picture is written", android.graphics.BitmapFactory.decodeFile(saved.getPath()).getWidth() > 0);
    }

    /** The bar is one row of tabs over the pages: the events tab second, as the config's default order says, my works last. */
    @Test
    public void theTabBarIsOneRow() throws Exception {
        PaintingTaskListActivity screen = launch();
        List<TaskTabInfo> tabs = TabListManager.INSTANCE.getTabsLiveData().getValue();
        assertEquals(1, tabs.indexOf(TaskTabInfo.TAB_INFO_EVENT));
        assertSame(TaskTabInfo.TAB_INFO_LAST, tabs.get(tabs.size() - 1));
        LinearLayout bar = screen.findViewById(R.id.ll_tab_container);
        for (int i = 0; i < bar.getChildCount(); i++) {
            assertEquals(0, bar.getChildAt(i).getTop());
        }
        assertTrue("one row: " + bar.getHeight(), bar.getHeight() < 80);
    }

    /** A long press on a library card shows its preview, which a tap outside its card closes; the card's heart, bound only where a tap collects, stays hidden. */
    @Test
    public void aLongPressOnALibraryCardShowsItsPreview() throws Exception {
        PaintingTaskListActivity screen = launch();
        // As a user waits: the list has settled (no update pending) and its first card shows its picture.
        RecyclerView list = shownList(screen);
        AppHost.await(Duration.ofSeconds(30), () -> !list.hasPendingAdapterUpdates()
                && list.findViewHolderForAdapterPosition(0) instanceof PaintingTaskListAdapter.TaskViewHolder
                && ((PaintingTaskListAdapter.TaskViewHolder) list.findViewHolderForAdapterPosition(0)).getIvPreview().getDrawable() instanceof BitmapDrawable);
        PaintingTaskListAdapter.TaskViewHolder first = (PaintingTaskListAdapter.TaskViewHolder) list.findViewHolderForAdapterPosition(0);
        assertTrue("the preview is loaded", first.getIvPreview().getDrawable() instanceof BitmapDrawable);
        assertEquals(View.GONE, first.getIvCollect().getVisibility());
        assertTrue(first.itemView.performLongClick());
        AppHost.await(() -> preview(screen) != null && preview(screen).getDialog() != null && preview(screen).getDialog().isShowing());
        assertTrue("the preview shows", preview(screen).getDialog().isShowing());
        // A tap on the dialog below the card closes it; the window covers the screen, so the tap lands on it.
        AppHost.await(() -> preview(screen).clContainer.isShown() && preview(screen).clContainer.getHeight() > 0);
        View window = preview(screen).getDialog().getWindow().getDecorView();
        assertEquals(screen.getWindow().getDecorView().getHeight(), window.getHeight());
        int[] card = new int[2];
        preview(screen).clContainer.getLocationInWindow(card);
        float x = card[0] + 10, y = card[1] + preview(screen).clContainer.getHeight() + 40;
        assertTrue("room below the card", y < window.getHeight());
        long now = android.os.SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        AppHost.await(() -> preview(screen) == null);
        assertNull("the preview is closed", preview(screen));
        // The library takes taps again: a tap on the card opens its painting.
        first.itemView.getLocationInWindow(card);
        now = android.os.SystemClock.uptimeMillis();
        screen.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, card[0] + 20, card[1] + 20, 0));
        screen.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, card[0] + 20, card[1] + 20, 0));
        Intent painting = AppHost.awaitStarted();
        assertNotNull("the painting opens", painting);
        assertEquals("house", painting.getStringExtra("extra_id"));
    }

    private static PaintingTaskHost preview(PaintingTaskListActivity screen) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof PaintingTaskHost) return (PaintingTaskHost) f;
        }
        return null;
    }

    /** Two quick taps on a new picture, 300 ms apart, open its painting once. */
    @Test
    public void aDoubleTapOpensThePaintingOnce() throws Exception {
        PaintingTaskListActivity screen = launch();
        RecyclerView list = shownList(screen);
        AppHost.await(() -> !list.hasPendingAdapterUpdates() && list.findViewHolderForAdapterPosition(0) != null);
        AppHost.touch(list.findViewHolderForAdapterPosition(0).itemView);
        // The list binds the tapped card anew: the second tap lands on the card then on screen.
        AppHost.touch(list.findViewHolderForAdapterPosition(0).itemView);
        List<Intent> started = new ArrayList<>();
        for (int i = 0; i < 30; i++) {
            Thread.sleep(50);
            Intent next = host.settle(Duration.ofMillis(100));
            if (next != null) started.add(next);
        }
        assertEquals(1, started.size());
        assertEquals("house", started.get(0).getStringExtra("extra_id"));
    }

    /** A finger's tap on the control once it is laid out on the screen. */
    private static void press(View control) throws InterruptedException {
        AppHost.await(() -> control.isShown() && control.getHeight() > 0);
        AppHost.touch(control);
    }

    private static int activatedCount(LinearLayout bar) {
        int n = 0;
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i).isActivated()) n++;
        }
        return n;
    }
}
