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
    @Rule
    public final AppHost host = new AppHost();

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
        View moreView = themeModule().findViewById(R.id.tv_module_more);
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

    /** A module of events (type 10): its more lists the events, and one opens its page of groups of pictures. */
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
