package com.ixvonix.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;
import com.coloring.book.paint.by.number.sing2.R;
import com.norsalix.art.AppHost;
import com.norsalix.art.activity.PaintingTaskListActivity;
import com.norsalix.art.activity.fragment.LocalTaskListFragment;
import com.norsalix.art.activity.fragment.PaintingTaskListFragment;
import com.norsalix.art.model.PaintingTaskBrief;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.RuleChain;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowStatFs;

/**
 * My Works lists the pictures painted here: a started one on its first page, a finished one on the second, counted on its tab.
 * Its collection page lists the pictures collected; a picture deleted from its detail, once confirmed, leaves the list at once.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyWorksFragmentTest {
    public final AppHost host = new AppHost();
    @Rule
    public final RuleChain unpainted = RuleChain.outerRule(Painter.unpainted("flag", "diamond")).around(host);

    private static List<String> ids(LocalTaskListFragment page) {
        List<String> ids = new ArrayList<>();
        for (PaintingTaskBrief brief : page.paintingTaskAdapter.getLocalItems()) {
            ids.add(brief.getId());
        }
        return ids;
    }

    @Test
    public void listsStartedAndFinishedPictures() throws Exception {
        ShadowStatFs.registerStats(RuntimeEnvironment.getApplication().getExternalFilesDir(null), 1 << 20, 1 << 19, 1 << 19);
        PaintingTaskListActivity main = (PaintingTaskListActivity) host.launch(Duration.ofSeconds(8));
        Painter.paint(host, "flag", 3);
        Painter.paint(host, "diamond", 1);

        AppHost.touch(main.findTabView(TaskTabInfo.TAB_INFO_LAST));
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            host.settle(Duration.ofMillis(100));
        }
        MyWorksFragment works = (MyWorksFragment) main.currentFragment;
        List<LocalTaskListFragment> pages = new ArrayList<>();
        for (androidx.fragment.app.Fragment f : works.getChildFragmentManager().getFragments()) {
            if (f instanceof LocalTaskListFragment) pages.add((LocalTaskListFragment) f);
        }
        pages.sort((a, b) -> Integer.compare(a.requireArguments().getInt("extra_page_number"), b.requireArguments().getInt("extra_page_number")));
        // Other tests of this process may have painted other pictures: only these two are checked.
        List<String> started = ids(pages.get(0));
        List<String> finished = ids(pages.get(1));
        assertTrue(started.contains("diamond") && !started.contains("flag"));
        assertTrue(finished.contains("flag") && !finished.contains("diamond"));
        assertEquals(String.valueOf(finished.size()), ((TextView) works.requireView().findViewById(R.id.tab_done_count)).getText().toString());
    }

    /** The pictures collected before, the newest first, are the collection page's (and nothing else), on a page one can see. */
    @Test
    public void theCollectionListsTheCollectedPictures() throws Exception {
        PaintingTaskListActivity main = (PaintingTaskListActivity) host.launch(Duration.ofSeconds(8));
        List<PaintingTaskBrief> collected = new ArrayList<>();
        try {
            // The house collected in the library's preview (a long press on the card, its heart held), which then closes
            // as a tap on a picture it recommends closes it; then the flag, as a daily card's heart collects it.
            androidx.recyclerview.widget.RecyclerView list = ((BannerFragment) main.currentFragment).getChildFragmentManager().getFragments().stream()
                    .filter(f -> f instanceof PaintingTaskListFragment && f.isResumed()).map(f -> ((PaintingTaskListFragment) f).getTaskListView()).findFirst().get();
            AppHost.await(Duration.ofSeconds(30), () -> !list.hasPendingAdapterUpdates()
                    && list.findViewHolderForAdapterPosition(0) instanceof PaintingTaskListAdapter.TaskViewHolder
                    && ((PaintingTaskListAdapter.TaskViewHolder) list.findViewHolderForAdapterPosition(0)).getIvPreview().getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
            collected.add(((PaintingTaskListAdapter) list.getAdapter()).getItem(0));
            list.findViewHolderForAdapterPosition(0).itemView.performLongClick();
            AppHost.await(() -> PaintingTaskHost.instance != null && PaintingTaskHost.instance.getView() != null);
            android.view.View heart = PaintingTaskHost.instance.requireView().findViewById(R.id.iv_collect);
            long down = android.os.SystemClock.uptimeMillis();
            heart.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
            Thread.sleep(600);
            heart.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down + 600, android.view.MotionEvent.ACTION_UP, 1, 1, 0));
            PaintingTaskHost.instance.dismissAllowingStateLoss();
            PaintingTaskHost.instance = null;
            host.settle(Duration.ofMillis(300));
            Thread.sleep(100);
            PaintingTaskBrief flag = PaintingTaskRepository.findBrief("flag");
            collected.add(flag);
            CompletableFuture.runAsync(() -> PaintingTaskHelper.saveCollectedBrief(1, flag)).get();
            AppHost.touch(main.findTabView(TaskTabInfo.TAB_INFO_LAST));
            host.settle(Duration.ofSeconds(1));
            MyWorksFragment works = (MyWorksFragment) main.currentFragment;
            AppHost.touch(works.requireView().findViewById(R.id.tab_collection));
            PaintingTaskListFragment[] page = new PaintingTaskListFragment[1];
            AppHost.await(Duration.ofSeconds(20), () -> {
                for (androidx.fragment.app.Fragment f : works.getChildFragmentManager().getFragments()) {
                    if (f instanceof PaintingTaskListFragment && "collect".equals(f.requireArguments().getString("from"))) page[0] = (PaintingTaskListFragment) f;
                }
                return page[0] != null && page[0].mPaintingTaskAdapter.getItemCount() > 0;
            });
            assertTrue(page[0].getTaskListView().isShown());
            List<String> shown = new ArrayList<>();
            for (PaintingTaskBrief brief : page[0].mPaintingTaskAdapter.getLocalItems()) shown.add(brief.getId());
            assertEquals(List.of("flag", "house"), shown);
            assertEquals(2, works.pager.getCurrentItem());
            assertTrue("the page is seen: " + works.pager.getHeight(), works.pager.getHeight() > 400);

            // Back in the library, one more collected; My Works again by its tab lists it too.
            AppHost.touch(main.findTabView(TaskTabInfo.TAB_INFO_LIBRARY));
            PaintingTaskBrief diamond = PaintingTaskRepository.findBrief("diamond");
            collected.add(diamond);
            CompletableFuture.runAsync(() -> PaintingTaskHelper.saveCollectedBrief(1, diamond)).get();
            AppHost.touch(main.findTabView(TaskTabInfo.TAB_INFO_LAST));
            AppHost.await(() -> page[0].mPaintingTaskAdapter.getItemCount() == 3);
            assertEquals(3, page[0].mPaintingTaskAdapter.getItemCount());
        } finally {
            for (PaintingTaskBrief brief : collected) {
                CompletableFuture.runAsync(() -> PaintingTaskHelper.saveCollectedBrief(0, brief)).get();
            }
        }
    }

    /** The detail's Delete asks first; the confirm closes on either answer: Cancel keeps the picture, Delete takes it off the in-progress page at once. */
    @Test
    public void theDeleteConfirmClosesOnCancelKeepingThePictureAndOnDeleteRemovingIt() throws Exception {
        ShadowStatFs.registerStats(RuntimeEnvironment.getApplication().getExternalFilesDir(null), 1 << 20, 1 << 19, 1 << 19);
        PaintingTaskListActivity main = (PaintingTaskListActivity) host.launch(Duration.ofSeconds(8));
        LocalTaskListFragment inProgress = diamondDetail(main);
        AppHost.touch(askDelete(main).findViewById(R.id.tv_cancel));
        AppHost.await(() -> confirm(main) == null);
        assertNull("Cancel closes the confirm", confirm(main));
        assertTrue(ids(inProgress).contains("diamond") && detail(main).isResumed());

        AppHost.touch(askDelete(main).findViewById(R.id.tv_delete));
        AppHost.await(() -> !ids(inProgress).contains("diamond") && confirm(main) == null);
        assertFalse(ids(inProgress).contains("diamond"));
        assertNull("Delete closes the confirm", confirm(main));
    }

    private static androidx.fragment.app.Fragment confirm(PaintingTaskListActivity main) {
        return main.getSupportFragmentManager().findFragmentByTag("delete_confirm");
    }

    /** A touch on the detail's Delete; answers the confirm's view once it shows. */
    private static android.view.View askDelete(PaintingTaskListActivity main) throws InterruptedException {
        AppHost.touch(detail(main).getTvDelete());
        AppHost.await(() -> confirm(main) != null && confirm(main).getView() != null);
        return confirm(main).requireView();
    }

    /** A finished picture's detail shows one Share: its icon and word lie in the control that takes the touch, and a touch on it opens the chooser. */
    @Test
    public void theDetailsShareIsOneControlThatOpensTheChooser() throws Exception {
        PaintingTaskListActivity main = (PaintingTaskListActivity) host.launch(Duration.ofSeconds(8));
        Painter.paint(host, "flag", 3);
        AppHost.touch(main.findTabView(TaskTabInfo.TAB_INFO_LAST));
        MyWorksFragment works = (MyWorksFragment) main.currentFragment;
        AppHost.touch(works.requireView().findViewById(R.id.tab_done));
        Painter.settle(host, 1000); // the pager scrolls to the page as frames are drawn
        openDetail(main, page(works, 1, "flag"), "flag");
        android.view.View share = detail(main).requireView().findViewById(R.id.cl_share);
        for (int part : new int[] {R.id.iv_share, R.id.tv_share}) {
            assertTrue("inside the Share control", bounds(share).contains(bounds(share.getRootView().findViewById(part))));
        }
        AppHost.touch(share);
        android.content.Intent next = AppHost.awaitStarted();
        assertEquals(android.content.Intent.ACTION_CHOOSER, next.getAction());
    }

    /** A finished greeting card's detail, opened from My Works, is the greeting card's: its message field shows. */
    @Test
    public void aFinishedGreetingCardsDetailIsTheGreetingCard() throws Exception {
        PaintingTaskListActivity main = (PaintingTaskListActivity) host.launch(Duration.ofSeconds(8));
        Painter.paint(host, "flag", 3);
        // the flag is the Easter event's greeting card
        RuntimeEnvironment.getApplication().getSharedPreferences("misc_prefs", 0).edit().putString("pref2024EasterGreetingCardTaskId", "flag").apply();
        AppHost.touch(main.findTabView(TaskTabInfo.TAB_INFO_LAST));
        MyWorksFragment works = (MyWorksFragment) main.currentFragment;
        AppHost.touch(works.requireView().findViewById(R.id.tab_done));
        Painter.settle(host, 1000);
        openDetail(main, page(works, 1, "flag"), "flag");
        assertTrue(detail(main).requireView().findViewById(R.id.tv_leave_message).isShown());
    }

    private static android.graphics.Rect bounds(android.view.View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new android.graphics.Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    private static TaskDetailDialog detail(PaintingTaskListActivity main) {
        return (TaskDetailDialog) main.getSupportFragmentManager().findFragmentByTag("task_detail_dialog");
    }

    /** My Works' page of the number (0 in progress, 1 finished), once it lists the picture on the screen. */
    private static LocalTaskListFragment page(MyWorksFragment works, int number, String id) throws InterruptedException {
        LocalTaskListFragment[] page = new LocalTaskListFragment[1];
        AppHost.await(() -> {
            for (androidx.fragment.app.Fragment f : works.getChildFragmentManager().getFragments()) {
                if (f instanceof LocalTaskListFragment && f.requireArguments().getInt("extra_page_number") == number) page[0] = (LocalTaskListFragment) f;
            }
            return page[0] != null && ids(page[0]).contains(id) && page[0].rvPaintingTaskList.getChildCount() > 0 && bounds(page[0].rvPaintingTaskList).left == 0;
        });
        return page[0];
    }

    /** Paints a region of the diamond, then opens its detail from My Works' in-progress page; answers that page. */
    private LocalTaskListFragment diamondDetail(PaintingTaskListActivity main) throws Exception {
        Painter.paint(host, "diamond", 1);
        AppHost.touch(main.findTabView(TaskTabInfo.TAB_INFO_LAST));
        LocalTaskListFragment inProgress = page((MyWorksFragment) main.currentFragment, 0, "diamond");
        openDetail(main, inProgress, "diamond");
        return inProgress;
    }

    /** A finger's tap on the picture's card opens its detail. */
    private static void openDetail(PaintingTaskListActivity main, LocalTaskListFragment page, String id) throws InterruptedException {
        AppHost.touch(page.rvPaintingTaskList.findViewHolderForAdapterPosition(ids(page).indexOf(id)).itemView);
        AppHost.await(Duration.ofSeconds(20), () -> detail(main) != null && detail(main).getCurrentTask() != null);
    }

    /** A picture in progress: its detail's Continue opens it, and Restart, once confirmed, opens it afresh. */
    @Test
    public void theDetailsContinueAndRestartOpenThePicture() throws Exception {
        ShadowStatFs.registerStats(RuntimeEnvironment.getApplication().getExternalFilesDir(null), 1 << 20, 1 << 19, 1 << 19);
        PaintingTaskListActivity main = (PaintingTaskListActivity) host.launch(Duration.ofSeconds(8));
        LocalTaskListFragment inProgress = diamondDetail(main);
        AppHost.touch(detail(main).requireView().findViewById(R.id.tv_continue));
        android.content.Intent painting = AppHost.awaitStarted();
        assertEquals(com.norsalix.art.activity.PaintingTaskActivity.class.getName(), painting.getComponent().getClassName());
        assertEquals("diamond", painting.getStringExtra("extra_id"));

        AppHost.await(() -> detail(main) == null);
        openDetail(main, inProgress, "diamond");
        AppHost.touch(detail(main).requireView().findViewById(R.id.tv_restart));
        AppHost.await(() -> main.getSupportFragmentManager().findFragmentByTag("restart_confirm") != null
                && main.getSupportFragmentManager().findFragmentByTag("restart_confirm").getView() != null);
        AppHost.touch(main.getSupportFragmentManager().findFragmentByTag("restart_confirm").requireView().findViewById(R.id.tv_restart));
        painting = AppHost.awaitStarted();
        assertEquals("diamond", painting.getStringExtra("extra_id"));
    }

    /** My Works' header fits the screen: its Settings gear, tapped, opens Settings; without the premium pass no Uploads tab shows. */
    @Test
    public void theSettingsGearOpensSettings() throws Exception {
        PaintingTaskListActivity main = (PaintingTaskListActivity) host.launch(Duration.ofSeconds(8));
        AppHost.touch(main.findTabView(TaskTabInfo.TAB_INFO_LAST));
        host.settle(Duration.ofSeconds(1));
        android.view.View header = main.currentFragment.requireView();
        assertFalse("no Uploads tab", header.findViewById(R.id.tab_upload).isShown());
        AppHost.touch(header.findViewById(R.id.iv_settings));
        android.content.Intent next = AppHost.awaitStarted();
        assertEquals(com.norsalix.art.activity.SettingsActivity.class.getName(), next.getComponent().getClassName());
    }

    /** Each label of My Works says what it is: the tabs name their pages apart from the achievements row, whose More is no second Awards. */
    @Test
    public void theTabsNameTheirPages() throws Exception {
        PaintingTaskListActivity main = (PaintingTaskListActivity) host.launch(Duration.ofSeconds(8));
        AppHost.touch(main.findTabView(TaskTabInfo.TAB_INFO_LAST));
        host.settle(Duration.ofSeconds(1));
        android.view.View works = main.currentFragment.requireView();
        AppHost.screenshot(main, new java.io.File("target/shots/my_works.png"));
        List<String> labels = new ArrayList<>();
        for (int id : new int[] {R.id.tv_achievement_title, R.id.tab_in_progress_label, R.id.tab_done_label, R.id.tab_collection_label}) {
            labels.add(((TextView) works.findViewById(id)).getText().toString());
        }
        assertEquals(List.of("Achievements", "In Progress", "Finished", "Collection"), labels);
        assertFalse(((android.widget.ImageView) works.findViewById(R.id.iv_new)).getDrawable().getConstantState()
                .equals(((android.widget.ImageView) works.findViewById(R.id.iv_achievement_more)).getDrawable().getConstantState()));
        AppHost.touch(works.findViewById(R.id.tab_done));
        assertEquals(1, ((MyWorksFragment) main.currentFragment).pager.getCurrentItem());
    }

    /** Signed out, the Log in and its line stand right beside the account icon, as one block, and Log in opens the log-in screen. */
    @Test
    public void signedOutTheLogInStandsBesideItsIcon() throws Exception {
        PaintingTaskListActivity main = (PaintingTaskListActivity) host.launch(Duration.ofSeconds(8));
        AppHost.touch(main.findTabView(TaskTabInfo.TAB_INFO_LAST));
        host.settle(Duration.ofSeconds(1));
        android.view.View works = main.currentFragment.requireView();
        android.graphics.Rect icon = bounds(works.findViewById(R.id.iv_account_image));
        android.graphics.Rect logIn = bounds(works.findViewById(R.id.tv_log_in_button));
        android.graphics.Rect line = bounds(works.findViewById(R.id.tv_not_log_in_description));
        assertTrue("beside the icon: " + icon + " " + logIn, logIn.left - icon.right < 16 && logIn.bottom > icon.top && logIn.top < icon.bottom && line.top < icon.bottom + 16);
        AppHost.touch(works.findViewById(R.id.tv_log_in_button));
        assertEquals(com.norsalix.art.activity.LogInActivity.class.getName(), AppHost.awaitStarted().getComponent().getClassName());
    }
}
