package com.ixvonix.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.coloring.book.paint.by.number.sing2.R;
import com.norsalix.art.activity.PaintingTaskListActivity;
import com.norsalix.art.AppHost;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.norsalix.art.view.EasterTaskView;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The Easter tab keeps the event's window for the finish screen's egg reward, shows the first pictures of the Easter
 * category the remote config names (the published config names "easter"; none while it names none) and GO opens the category.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class EasterEventFragmentTest {
    @Rule
    public final AppHost host = new AppHost();

    @Test
    public void eventWindowIsKeptAndGoOpensTheEasterCategory() throws InterruptedException {
        FirebaseRemoteConfig.setTestValue("category_key", "");
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PrefsUtil.putInt(activity, 3, "pref2024EasterEggCount");
        EasterEventFragment fragment = new EasterEventFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        // The content server's Easter event: 2024-03-23 to 2099-12-03, in seconds.
        AppHost.await(() -> PrefsUtil.getLong(activity, "pref2023EasterEndAt") != 0L);
        assertEquals(1711152000L, PrefsUtil.getLong(activity, "pref2023EasterStartAt"));
        assertEquals(4100000000L, PrefsUtil.getLong(activity, "pref2023EasterEndAt"));
        assertEquals("3", ((TextView) fragment.requireView().findViewById(R.id.tv_egg_count)).getText().toString());

        android.view.View go = fragment.requireView().findViewById(R.id.tv_go);
        AppHost.await(() -> go.isShown() && go.getHeight() > 0);
        AppHost.touch(go);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PaintingTaskListActivity.class.getName(), next.getComponent().getClassName());
        // the config names no category: its list has no pictures
        LiveData<Resource<?>> pictures = (LiveData) new ViewModelProvider(fragment).get(TaskListViewModel.class).getTaskPages();
        AppHost.await(() -> pictures.getValue() != null && pictures.getValue().status == LoadStatus.SUCCESS);
        host.settle(java.time.Duration.ofMillis(500));
        assertNull(((EasterTaskView) fragment.requireView().findViewById(R.id.easter_task_1)).getTaskBrief());
        FirebaseRemoteConfig.setTestValue("category_key", null);
    }

    /** The main screen's Easter tab shows the named category's pictures; its GO shows that category's page in the library. */
    @Test
    public void showsTheCategoryTheConfigNamesAndGoShowsItsPage() throws Exception {
        // The published config (the content server's remoteconfig) names the Easter category once the app has fetched it.
        AppHost.await(() -> "easter".equals(com.norsalix.art.utils.FirebaseRemoteConfigManager.getInstance().getCategoryKey()));
        PaintingTaskListActivity main = (PaintingTaskListActivity) host.launch(java.time.Duration.ofSeconds(8));
        AppHost.touch(main.findTabView(TaskTabInfo.TAB_INFO_EASTER));
        AppHost.await(() -> main.currentTab == TaskTabInfo.TAB_INFO_EASTER && main.currentFragment.getView() != null);
        android.view.View tab = main.currentFragment.requireView();
        EasterTaskView first = tab.findViewById(R.id.easter_task_1);
        AppHost.await(() -> first.getTaskBrief() != null);
        List<String> easter = List.of("hexagon", "kite", "envelope");
        assertEquals(easter, List.of(first.getTaskBrief().getId(),
                ((EasterTaskView) tab.findViewById(R.id.easter_task_2)).getTaskBrief().getId(),
                ((EasterTaskView) tab.findViewById(R.id.easter_task_3)).getTaskBrief().getId()));
        // once the loads settle the three show their pictures; the slots past them show no spinner
        List<EasterTaskView> shown = List.of(first, tab.findViewById(R.id.easter_task_2), tab.findViewById(R.id.easter_task_3));
        AppHost.await(java.time.Duration.ofSeconds(10), () -> shown.stream().allMatch(v -> v.getPreviewImage().getDrawable() != null));
        for (EasterTaskView v : shown) assertNotNull(v.getPreviewImage().getDrawable());
        assertFalse(((EasterTaskView) tab.findViewById(R.id.easter_task_4)).getLoadingView().isShown());
        android.view.View go = tab.findViewById(R.id.tv_go);
        AppHost.await(() -> go.isShown() && go.getHeight() > 0);
        AppHost.touch(go);

        // The main screen is single-task: the system hands it the intent.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main, shadowOf(main).getNextStartedActivity());
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        com.google.android.material.tabs.TabLayout categories = main.currentFragment.requireView().findViewById(R.id.tab_layout);
        AppHost.await(() -> categories.getSelectedTabPosition() > 0);
        assertEquals("Easter", categories.getTabAt(categories.getSelectedTabPosition()).getText().toString());
        // the selected category's page (the pager tags its pages "f" and their position)
        androidx.fragment.app.FragmentManager pages = main.currentFragment.getChildFragmentManager();
        AppHost.await(() -> shown(pages, categories) != null && shown(pages, categories).getItem(2) != null);
        PaintingTaskListAdapter pictures = shown(pages, categories);
        assertEquals(easter, List.of(pictures.getItem(0).getId(), pictures.getItem(1).getId(), pictures.getItem(2).getId()));
        assertEquals(3, pictures.getItemCount());
    }

    /** The pictures of the selected category's page, once it shows them. */
    private static PaintingTaskListAdapter shown(androidx.fragment.app.FragmentManager pages, com.google.android.material.tabs.TabLayout categories) {
        com.norsalix.art.activity.fragment.PaintingTaskListFragment page = (com.norsalix.art.activity.fragment.PaintingTaskListFragment)
                pages.findFragmentByTag("f" + categories.getSelectedTabPosition());
        if (page == null || !page.isVisible() || page.getTaskListView() == null) return null;
        PaintingTaskListAdapter pictures = (PaintingTaskListAdapter) page.getTaskListView().getAdapter();
        return pictures == null || pictures.getItemCount() == 0 ? null : pictures;
    }

    /** The redeem confirm says what it asks (a picture for the count, in eggs or props), its Redeem holds its word, and a touch on it redeems once and closes. */
    @Test
    public void theRedeemConfirmSaysWhatItAsksAndRedeemsByTouch() throws Exception {
        for (String from : new String[] {"easter", "spd"}) {
            AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
            RedeemConfirmDialog dialog = new RedeemConfirmDialog();
            android.os.Bundle args = new android.os.Bundle();
            args.putString("from", from);
            args.putInt("count", 5);
            dialog.setArguments(args);
            int[] redeemed = {0};
            dialog.setListener(() -> redeemed[0]++);
            dialog.show(activity.getSupportFragmentManager(), "redeem");
            host.settle(java.time.Duration.ofMillis(500));
            android.view.View view = dialog.requireView();
            String unit = activity.getString(from.equals("easter") ? R.string.easter_redeem_confirm_unit : R.string.spd_redeem_confirm_unit);
            assertEquals(List.of(activity.getString(R.string.redeem_confirm_title), "5", unit, activity.getString(R.string.redeem)), AppHost.visibleTexts(view));
            assertEquals(view.findViewById(R.id.cl_button), view.findViewById(R.id.tv_button).getParent());
            AppHost.touch(view.findViewById(R.id.cl_button));
            assertEquals(1, redeemed[0]);
            assertNull(activity.getSupportFragmentManager().findFragmentByTag("redeem"));
        }
    }
}
