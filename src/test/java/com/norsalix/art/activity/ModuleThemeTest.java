package com.norsalix.art.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.coloring.book.paint.by.number.sing2.R;
import com.ixvonix.lib.PaintingTaskRepository;
import com.ixvonix.lib.TaskTabInfo;
import com.norsalix.art.AppHost;
import java.time.Duration;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A theme of the modules tab's theme module opens its page, which lists the theme's pictures; a tap opens one.
 * The module's "more" lists its themes, and a theme there opens the same page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class ModuleThemeTest {
    public final AppHost host = new AppHost();
    /** The zodiac theme's pictures (the aries first on its page): unpainted before each test and after. */
    private static final String[] ZODIAC = {"aries", "taurus", "gemini", "cancer", "leo", "virgo", "libra", "scorpio",
            "sagittarius", "capricorn", "aquarius", "pisces"};
    @Rule
    public final org.junit.rules.RuleChain unpainted = org.junit.rules.RuleChain.outerRule(com.ixvonix.lib.Painter.unpainted(ZODIAC)).around(host);

    /** The row of the module titled so, once the tab shows it. */
    private View moduleRow(RecyclerView modules, String title) throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            for (int c = 0; c < modules.getChildCount(); c++) {
                TextView name = modules.getChildAt(c).findViewById(R.id.tv_module_title);
                if (name != null && title.contentEquals(name.getText())) {
                    return modules.getChildAt(c);
                }
            }
            Thread.sleep(100);
            host.settle(Duration.ofMillis(100));
        }
        throw new AssertionError("no module " + title);
    }

    /** The modules tab's row of the theme module. */
    private View themeModule() throws Exception {
        return module("Themes");
    }

    /** The modules tab's row of the module titled so. */
    private View module(String title) throws Exception {
        // A new process loads the module list afresh (an earlier test's load may never have come back to it).
        PaintingTaskRepository.moduleListRepo().getModuleListLiveData().setValue(null);
        PaintingTaskRepository.moduleListRepo().refreshTaskList(true);
        PaintingTaskListActivity main = (PaintingTaskListActivity) host.launch(Duration.ofSeconds(8));
        AppHost.touch(main.findTabView(TaskTabInfo.TAB_INFO_MODULE));
        RecyclerView modules = main.findViewById(R.id.module_list);
        AppHost.await(() -> modules.getAdapter() != null && modules.getAdapter().getItemCount() > 2);
        modules.scrollToPosition(modules.getAdapter().getItemCount() - 1);
        return moduleRow(modules, title);
    }

    @Test
    public void aThemeListsItsPicturesAndOpensOne() throws Exception {
        RecyclerView themes = themeModule().findViewById(R.id.rv_module_content_list);
        host.settle(Duration.ofSeconds(1));
        AppHost.touch(themes.getChildAt(0).findViewById(R.id.vp_container));
        Intent detail = host.settle(Duration.ofSeconds(2));
        assertEquals(ModuleDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("shapes", detail.getStringExtra("extra_module_theme_id"));

        ModuleDetailActivity page = (ModuleDetailActivity) host.start(detail);
        RecyclerView list = page.findViewById(R.id.task_list);
        AppHost.await(() -> list.getAdapter().getItemCount() >= 14);
        assertEquals("the server's fourteen shapes", 14, list.getAdapter().getItemCount());
        assertTrue("no layout placeholder shows", java.util.Collections.disjoint(AppHost.visibleTexts(list.getRootView()),
                java.util.List.of("Module date", "Designer name", "Diamond count", "Premium price")));

        host.settle(Duration.ofSeconds(1));
        AppHost.touch(list.findViewHolderForAdapterPosition(0).itemView);
        Intent next = host.settle(Duration.ofSeconds(2));
        assertEquals(PaintingTaskActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("house", next.getStringExtra("extra_id"));
    }

    @Test
    public void theModulesMoreListsItsThemes() throws Exception {
        View row = themeModule();
        View moreView = row.findViewById(R.id.tv_module_more);
        RecyclerView themes = row.findViewById(R.id.rv_module_content_list);
        themes.scrollToPosition(1);
        host.settle(Duration.ofSeconds(1));
        assertEquals("the zodiac's card counts its twelve pictures", "0/12",
                themes.findViewHolderForAdapterPosition(1).itemView.<TextView>findViewById(R.id.tv_complete_progress).getText().toString());
        assertTrue("the module's two themes show its moreView", moreView.isShown());
        AppHost.touch(moreView);
        Intent more = host.settle(Duration.ofSeconds(2));
        assertEquals(ModuleThemeActivity.class.getName(), more.getComponent().getClassName());

        ModuleThemeActivity screen = (ModuleThemeActivity) host.start(more);
        RecyclerView list = screen.findViewById(R.id.task_list);
        AppHost.await(() -> list.getChildCount() >= 2);
        assertEquals(2, list.getAdapter().getItemCount());
        assertFalse("no diamond count placeholder", AppHost.visibleTexts(list).contains("Diamond count"));
        AppHost.touch(list.getChildAt(0));
        Intent detail = host.settle(Duration.ofSeconds(2));
        assertEquals(ModuleDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("shapes", detail.getStringExtra("extra_module_theme_id"));
    }

    /**
     * A module of events (type 10): its more lists the events, and one opens its page of groups of pictures, whose
     * +Diamonds opens the diamonds store.
     */
    @Test
    public void aModuleEventOpensItsGroups() throws Exception {
        View more = module("Events").findViewById(R.id.tv_module_more);
        assertTrue(more.isShown());
        AppHost.touch(more);
        ModuleThemeActivity screen = (ModuleThemeActivity) host.start(host.settle(Duration.ofSeconds(2)));
        RecyclerView list = screen.findViewById(R.id.task_list);
        AppHost.await(() -> list.getChildCount() >= 2);
        AppHost.touch(list.getChildAt(0));
        Intent detail = host.settle(Duration.ofSeconds(2));
        assertEquals(ModuleEventDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("garden_event", detail.getStringExtra("extra_module_theme_id"));

        // The page's gifts blink without end: frames come with the clock, as on a device.
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        ModuleEventDetailActivity page = (ModuleEventDetailActivity) host.start(detail);
        AppHost.await(() -> page.eventGroupListAdapter.groups.size() == 2);
        assertEquals("Signs", page.eventGroupListAdapter.groups.get(0).getName());
        assertFalse("no Follow, designer picture or second, countless +Diamonds above the groups", page.findViewById(R.id.cl_follow_button).isShown()
                || page.findViewById(R.id.cl_designer_image_container).isShown() || page.findViewById(R.id.cl_diamond_add_container).isShown());
        host.settle(Duration.ofSeconds(1));
        AppHost.touch(page.<RecyclerView>findViewById(R.id.task_list).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cl_diamond_add_container));
        host.settle(Duration.ofSeconds(1)); // the press's click is posted; in a full run the touch's 300 ms did not reach it
        assertTrue("the groups' +Diamonds opens the diamonds store",
                page.getSupportFragmentManager().findFragmentByTag("promotion_store_dialog") instanceof com.ixvonix.lib.PromotionStoreDialog);
    }

    /** A theme's priced picture opens for its diamonds when the user has enough, and not when the user has too few. */
    @Test
    public void aPricedPictureOpensForDiamonds() throws Exception {
        RecyclerView themes = themeModule().findViewById(R.id.rv_module_content_list);
        host.settle(Duration.ofSeconds(1));
        AppHost.touch(themes.getChildAt(0).findViewById(R.id.vp_container));
        ModuleDetailActivity page = (ModuleDetailActivity) host.start(host.settle(Duration.ofSeconds(2)));
        RecyclerView list = page.findViewById(R.id.task_list);
        AppHost.await(() -> list.getAdapter().getItemCount() >= 14);
        com.ixvonix.lib.DiamondsManager.INSTANCE.addDiamonds(30); // earned before

        tap(list, "mountain"); // 400 diamonds
        assertEquals(null, page.getSupportFragmentManager().findFragmentByTag("diamond_confirm"));
        assertEquals(null, org.robolectric.Shadows.shadowOf(page).getNextStartedActivity());

        tap(list, "kite"); // 20 diamonds
        androidx.fragment.app.DialogFragment confirm =
                (androidx.fragment.app.DialogFragment) page.getSupportFragmentManager().findFragmentByTag("diamond_confirm");
        AppHost.touch(confirm.requireView().findViewById(R.id.cl_diamond_confirm));
        assertEquals(10, com.ixvonix.lib.DiamondsManager.INSTANCE.getCount());
        Intent next = AppHost.awaitStarted();
        assertEquals(PaintingTaskActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("kite", next.getStringExtra("extra_id"));
    }

    /**
     * A theme's reward page grants that theme's own reward (its info, asked of the server by its key: the zodiac's ad
     * tickets, not the shapes' hints); a theme or module key the server doesn't hold has none: no reward, no items.
     */
    @Test
    public void aThemesInfoIsItsOwnAndAnUnknownKeyHasNone() throws Exception {
        android.content.Context app = org.robolectric.RuntimeEnvironment.getApplication();
        ThemeRewardActivity zodiac = host.open(new Intent(app, ThemeRewardActivity.class).putExtra("extra_theme_id", "zodiac"),
                s -> s.getString(R.string.reward_remove_ads).contentEquals(s.<TextView>findViewById(R.id.tv_description_1).getText()));
        assertEquals(zodiac.getString(R.string.add_n, 4), zodiac.<TextView>findViewById(R.id.tv_reward_count_1).getText().toString());
        assertEquals("its one reward and the button, no placeholder", java.util.List.of("+4", zodiac.getString(R.string.reward_remove_ads), "Claim"),
                AppHost.visibleTexts(zodiac.getWindow().getDecorView()));

        ThemeRewardActivity unknown = (ThemeRewardActivity) host.start(new Intent(app, ThemeRewardActivity.class).putExtra("extra_theme_id", "nope"));
        CharSequence before = unknown.<TextView>findViewById(R.id.tv_description_1).getText();
        androidx.lifecycle.LiveData<?> theme = new androidx.lifecycle.ViewModelProvider(unknown).get(com.ixvonix.lib.ThemeViewModel.class).getRewardLiveData();
        AppHost.await(theme::isInitialized);
        assertEquals(null, theme.getValue());
        assertEquals(before, unknown.<TextView>findViewById(R.id.tv_description_1).getText());

        ModuleThemeActivity module = host.open(new Intent(app, ModuleThemeActivity.class).putExtra("extra_module_type", 1)
                .putExtra("extra_module_key", "nope"), s -> s.emptyView.isShown());
        assertEquals(0, module.<RecyclerView>findViewById(R.id.task_list).getAdapter().getItemCount());
    }

    /**
     * The theme's last picture painted to the end from the theme's page (the others painted before) opens the theme's
     * reward page, which gives its ad tickets (a lone reward counts twice) once; the picture finished again opens it no more.
     */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void aThemesPicturesAllPaintedGiveItsRewardOnce() throws Exception {
        for (int i = 1; i < ZODIAC.length; i++) {
            String id = ZODIAC[i];
            java.util.concurrent.CompletableFuture.runAsync(() -> com.ixvonix.lib.PaintingTaskHelper.insertExecuteState(
                    id, "1,2", com.norsalix.art.model.ExecuteStatus.Done, 2, 0, false)).get();
        }
        android.content.Context app = org.robolectric.RuntimeEnvironment.getApplication();
        androidx.lifecycle.LiveData<Integer> tickets = ((com.ixvonix.lib.TicketCountHolder) com.ixvonix.lib.AdTicketManager.adTicketStore.getValue()).ticketCount;
        int before = tickets.getValue();
        // The theme module's list of themes, as its "more" opens it.
        ModuleThemeActivity list = host.open(new Intent(app, ModuleThemeActivity.class).putExtra("extra_module_type", 1)
                .putExtra("extra_module_key", "themes"), t -> t.<RecyclerView>findViewById(R.id.task_list).getChildCount() >= 2);
        AppHost.touch(list.<RecyclerView>findViewById(R.id.task_list).getChildAt(1)); // the zodiac
        ModuleDetailActivity page = host.open(host.settle(Duration.ofSeconds(2)),
                p -> p.<RecyclerView>findViewById(R.id.task_list).getAdapter().getItemCount() >= 12);
        host.settle(Duration.ofSeconds(1));
        AppHost.touch(page.<RecyclerView>findViewById(R.id.task_list).findViewHolderForAdapterPosition(0).itemView);
        PaintingTaskActivity painting = host.open(AppHost.awaitStarted(), p -> p.currentTask != null && p.taskView.isReady());
        com.norsalix.art.model.PaintingTask aries = painting.currentTask;
        assertEquals("aries", aries.getId());
        Intent greeting = null;
        for (boolean first = true; aries.getExecutedSectionCount() < aries.getSectionCount(); first = false) {
            if (!first) assertTrue(com.ixvonix.lib.Painter.tap(painting, com.ixvonix.lib.Painter.nextRegion(aries)));
            for (int t = 0; t < 10 && greeting == null; t++) { // frames drawn as a display does
                host.drawFrame();
                greeting = host.settle(Duration.ofMillis(100));
            }
        }
        android.app.Activity greet = host.open(greeting != null ? greeting : AppHost.awaitStarted(), g -> g.findViewById(R.id.tv_next).isShown());
        AppHost.touch(greet.findViewById(R.id.tv_next));
        Intent finish = AppHost.awaitStarted();
        assertEquals(TaskFinishedWithRecommendListActivity.class.getName(), finish.getComponent().getClassName());
        host.start(finish);
        Intent reward;
        do {
            reward = AppHost.awaitStarted();
        } while (reward != null && !ThemeRewardActivity.class.getName().equals(reward.getComponent().getClassName()));
        assertEquals("zodiac", reward.getStringExtra("extra_theme_id"));

        ThemeRewardActivity gift = host.open(reward, r -> r.getString(R.string.add_n, 4).contentEquals(r.rewardCount1.getText()));
        assertEquals(gift.getString(R.string.reward_remove_ads), gift.description1.getText().toString());
        assertEquals(before + 4, (int) tickets.getValue());
        AppHost.touch(gift.findViewById(R.id.tv_button));
        assertTrue(gift.isFinishing());

        host.start(finish);
        for (Intent next = AppHost.awaitStarted(); next != null; next = AppHost.awaitStarted()) {
            assertTrue("no second reward", !ThemeRewardActivity.class.getName().equals(next.getComponent().getClassName()));
        }
        assertEquals(before + 4, (int) tickets.getValue());
    }

    /** A zodiac picture painted to the end from the zodiac's page: the zodiac's card counts it, 1/12, on the Themes tab and in its list (more). */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void aFinishedPictureCountsOnItsThemesCard() throws Exception {
        View row = themeModule();
        android.app.Activity main = host.started.get(host.started.size() - 1);
        RecyclerView themes = row.findViewById(R.id.rv_module_content_list);
        themes.scrollToPosition(1);
        host.settle(Duration.ofSeconds(1));
        AppHost.touch(themes.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.vp_container)); // the zodiac
        ModuleDetailActivity page = host.open(host.settle(Duration.ofSeconds(2)),
                p -> p.<RecyclerView>findViewById(R.id.task_list).getAdapter().getItemCount() >= 12);
        host.settle(Duration.ofSeconds(1));
        AppHost.touch(page.<RecyclerView>findViewById(R.id.task_list).findViewHolderForAdapterPosition(0).itemView);
        PaintingTaskActivity painting = host.open(AppHost.awaitStarted(), p -> p.currentTask != null && p.taskView.isReady());
        com.norsalix.art.model.PaintingTask aries = painting.currentTask;
        for (boolean first = true; aries.getExecutedSectionCount() < aries.getSectionCount(); first = false) {
            if (!first) assertTrue(com.ixvonix.lib.Painter.tap(painting, com.ixvonix.lib.Painter.nextRegion(aries)));
            for (int t = 0; t < 10; t++) { // frames drawn as a display does
                host.drawFrame();
                host.settle(Duration.ofMillis(100));
            }
        }
        host.settle(Duration.ofSeconds(2));
        if (!painting.isFinishing()) painting.onBackPressed();
        host.settle(Duration.ofSeconds(1));
        AppHost.touch(page.findViewById(R.id.iv_back));
        TextView zodiac = themes.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_complete_progress);
        AppHost.await(() -> "1/12".contentEquals(zodiac.getText()));
        AppHost.screenshot(main, new java.io.File("target/screens/themes_tab_zodiac_count.png"));
        assertEquals("1/12", zodiac.getText().toString());

        AppHost.touch(row.findViewById(R.id.tv_module_more));
        ModuleThemeActivity more = host.open(host.settle(Duration.ofSeconds(2)), t -> t.<RecyclerView>findViewById(R.id.task_list).getChildCount() >= 2);
        TextView listed = more.<RecyclerView>findViewById(R.id.task_list).getChildAt(1).findViewById(R.id.tv_complete_progress);
        AppHost.await(() -> "1/12".contentEquals(listed.getText()));
        AppHost.screenshot(more, new java.io.File("target/screens/themes_more_zodiac_count.png"));
        assertEquals("1/12", listed.getText().toString());
    }

    /** A theme's banner card shows the three previews the server lists for the theme, each loaded, no empty slot. */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void aThemeCardShowsItsPreviews() throws Exception {
        ModuleThemeActivity list = host.open(new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ModuleThemeActivity.class)
                .putExtra("extra_module_type", 2).putExtra("extra_module_key", "themes"), t -> t.<RecyclerView>findViewById(R.id.task_list).getChildCount() >= 2);
        View card = list.<RecyclerView>findViewById(R.id.task_list).getChildAt(0);
        java.util.List<android.widget.ImageView> previews = java.util.List.of(card.findViewById(R.id.iv_preview1),
                card.findViewById(R.id.iv_preview2), card.findViewById(R.id.iv_preview3));
        java.util.function.BooleanSupplier loaded = () -> previews.stream().allMatch(v -> v.getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
        AppHost.await(loaded);
        AppHost.screenshot(list, new java.io.File("target/screens/theme_card_previews.png"));
        assertTrue("the card's three previews show their pictures", loaded.getAsBoolean());
    }

    /** The Themes tab's daily card: its Enter stands in its box, whole under the card's picture, and a touch there opens today's picture. */
    @Test
    public void theDailyCardsEnterOpensTodaysPicture() throws Exception {
        PaintingTaskRepository.moduleListRepo().getModuleListLiveData().setValue(null);
        PaintingTaskRepository.moduleListRepo().refreshTaskList(true);
        PaintingTaskListActivity main = (PaintingTaskListActivity) host.launch(Duration.ofSeconds(8));
        AppHost.touch(main.findTabView(TaskTabInfo.TAB_INFO_MODULE));
        AppHost.await(() -> main.findViewById(R.id.tv_enter) != null && ((TextView) main.findViewById(R.id.tv_enter)).length() > 0);
        TextView word = main.findViewById(R.id.tv_enter);
        View box = main.findViewById(R.id.card_preview_container);
        host.settle(Duration.ofSeconds(1));
        AppHost.screenshot(main, new java.io.File("target/screens/themes_tab.png"));
        assertEquals(main.getString(R.string.enter), word.getText().toString());
        assertEquals("Enter stands in its box", box, word.getParent());
        View paint = main.findViewById(R.id.vp_container);
        android.graphics.Rect shown = new android.graphics.Rect();
        assertTrue("the card's Paint box shows whole", paint.getLocalVisibleRect(shown) && shown.height() == paint.getHeight());
        AppHost.touch(box);
        Intent next = host.settle(Duration.ofSeconds(2));
        assertEquals(PaintingTaskActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("house", next.getStringExtra("extra_id"));
    }

    /** Taps the theme page's cell of the picture. */
    private void tap(RecyclerView list, String id) {
        com.ixvonix.lib.PaintingTaskListAdapter adapter = (com.ixvonix.lib.PaintingTaskListAdapter) list.getAdapter();
        int position = 0;
        while (!id.equals(adapter.getItem(position).getId())) position++;
        list.scrollToPosition(position);
        host.settle(Duration.ofSeconds(1));
        AppHost.touch(list.findViewHolderForAdapterPosition(position).itemView);
        host.settle(Duration.ofMillis(500));
    }
}
