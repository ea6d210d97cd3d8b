package com.ixvonix.lib;

import static org.junit.Assert.assertEquals;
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

    @Test
    public void showsTheCategoryTheConfigNames() throws InterruptedException {
        // The published config (the content server's remoteconfig) names the Easter category once the app has fetched it.
        AppHost.await(() -> "easter".equals(com.norsalix.art.utils.FirebaseRemoteConfigManager.getInstance().getCategoryKey()));
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        EasterEventFragment fragment = new EasterEventFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        EasterTaskView first = fragment.requireView().findViewById(R.id.easter_task_1);
        AppHost.await(() -> first.getTaskBrief() != null);
        assertEquals(List.of("hexagon", "kite", "envelope"), List.of(first.getTaskBrief().getId(),
                ((EasterTaskView) fragment.requireView().findViewById(R.id.easter_task_2)).getTaskBrief().getId(),
                ((EasterTaskView) fragment.requireView().findViewById(R.id.easter_task_3)).getTaskBrief().getId()));
        AppHost.touch(fragment.requireView().findViewById(R.id.tv_go));
        assertEquals("easter", shadowOf(activity).getNextStartedActivity().getStringExtra(PaintingTaskListActivity.KEY_MOVE_TO_SUBPAGE_KEY));
    }
}
