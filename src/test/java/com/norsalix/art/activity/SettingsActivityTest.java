package com.norsalix.art.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.coloring.book.paint.by.number.sing2.R;
import com.ixvonix.lib.Painter;
import com.ixvonix.lib.PaintingTaskHelper;
import com.ixvonix.lib.PaintingTaskListAdapter;
import com.ixvonix.lib.TaskTabInfo;
import com.norsalix.art.AppHost;
import com.norsalix.art.activity.fragment.PaintingTaskListFragment;
import com.norsalix.art.model.ExecuteStatus;

import java.time.Duration;
import java.util.concurrent.CompletableFuture;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.RuleChain;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/**
 * A highlight style chosen in the settings' dialog is kept and shown on the settings row; the settings opened from My Works
 * show the app's version, and "show completed" turned on there shows a finished picture in the library on return.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class SettingsActivityTest {
    public final AppHost host = new AppHost();
    @Rule
    public final RuleChain unpainted = RuleChain.outerRule(Painter.unpainted("flag")).around(host);

    @Test
    public void showCompletedTurnedOnShowsAFinishedPictureInTheLibraryOnReturn() throws Exception {
        settingsPrefs().edit().putBoolean("prefShowCompleteInLibrary", false).commit();
        CompletableFuture.runAsync(() -> PaintingTaskHelper.insertExecuteState("flag", "1,2,3", ExecuteStatus.Done, 3, 0, false)).get();
        PaintingTaskListActivity main = (PaintingTaskListActivity) host.launch(Duration.ofSeconds(8));
        AppHost.await(() -> libraryIds(main).contains("house"));
        assertFalse(libraryIds(main).contains("flag"));

        AppHost.touch(main.findTabView(TaskTabInfo.TAB_INFO_LAST));
        host.settle(Duration.ofSeconds(1));
        AppHost.touch(main.currentFragment.requireView().findViewById(R.id.iv_settings));
        ShadowActivity.IntentForResult forSettings = shadowOf(main).getNextStartedActivityForResult();
        SettingsActivity settings = (SettingsActivity) host.start(forSettings.intent);
        assertTrue(AppHost.visibleTexts(settings.getWindow().getDecorView()).contains("Version 1.0"));
        AppHost.touch(settings.findViewById(R.id.switch_show_complete));
        AppHost.touch(upButton(settings));
        shadowOf(main).receiveResult(forSettings.intent, shadowOf(settings).getResultCode(), shadowOf(settings).getResultIntent());

        AppHost.touch(main.findTabView(TaskTabInfo.TAB_INFO_LIBRARY));
        AppHost.await(() -> libraryIds(main).contains("flag"));
        assertTrue(libraryIds(main).contains("flag"));
    }

    /** The settings' one Back: the toolbar's up. */
    private static android.view.View upButton(SettingsActivity settings) {
        androidx.appcompat.widget.Toolbar toolbar = settings.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof android.widget.ImageButton) return toolbar.getChildAt(i);
        }
        throw new AssertionError("no up button");
    }

    /**
     * Each setting is a row: the links from Clear cache to the version stand one under another, each as wide as the
     * screen; the rows shown follow each other with no gap where a hidden one stands; the skin thumb shows its whole
     * word, Remove ads ends in a worded Go, and one Back shows, which leaves.
     */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void eachSettingIsARowAndItsOneBackLeaves() throws Exception {
        SettingsActivity settings = (SettingsActivity) host.start(new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), SettingsActivity.class));
        AppHost.screenshot(settings, new java.io.File("target/screens/settings.png"));
        int below = 0;
        for (int id : new int[] {R.id.tv_clear_cache, R.id.tv_rate_us, R.id.tv_contact_us, R.id.tv_private_policy,
                R.id.tv_terms_of_service, R.id.tv_version}) {
            android.widget.TextView row = settings.findViewById(id);
            int[] at = new int[2];
            row.getLocationInWindow(at);
            assertTrue(row.getText() + " is a row of its own", row.isShown() && at[1] >= below
                    && row.getWidth() == settings.getWindow().getDecorView().getWidth());
            below = at[1] + row.getHeight();
        }
        int bottom = 0;
        for (int id : ((androidx.constraintlayout.helper.widget.Flow) settings.findViewById(R.id.flow_content)).getReferencedIds()) {
            android.view.View row = settings.findViewById(id);
            if (!row.isShown() || row.getHeight() == 0) continue;
            assertEquals(row.getResources().getResourceEntryName(id) + " follows the row above", bottom, row.getTop());
            bottom = row.getBottom();
        }
        ImageView thumb = settings.findViewById(R.id.iv_skin_thumb);
        assertEquals("the skin's whole word", thumb.getDrawable().getIntrinsicWidth() * thumb.getHeight() / thumb.getDrawable().getIntrinsicHeight(),
                thumb.getWidth(), 1);
        ImageView go = settings.findViewById(R.id.iv_remove_ads_go);
        assertEquals(R.drawable.ctl_go, shadowOf(go.getDrawable()).getCreatedFromResId());
        assertFalse("one Back", settings.findViewById(R.id.iv_back).isShown());
        AppHost.touch(upButton(settings));
        assertTrue(settings.isFinishing());
    }

    /**
     * Clear cache, confirmed in its dialog, empties the task folders' archives and the cache dir and tells what it freed,
     * also when the cache holds a file that cannot be opened for reading (here a link to a write-only file, which even
     * root cannot read): before, opening it to count its size threw on the clearing thread, outside the screen's catch,
     * which crashes the app, and nothing was told.
     */
    @Test
    public void clearCacheRemovesAFileThatCannotBeReadAndTellsWhatItFreed() throws Exception {
        SettingsActivity settings = (SettingsActivity) host.start(new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), SettingsActivity.class));
        java.io.File archive = new java.io.File(com.ixvonix.lib.PaintingTaskUtils.getRootPath(settings), "cleared/content.zip");
        archive.getParentFile().mkdirs();
        java.nio.file.Files.write(archive.toPath(), new byte[3000]);
        java.io.File unreadable = new java.io.File(settings.getCacheDir(), "unreadable");
        unreadable.delete();
        java.nio.file.Files.createSymbolicLink(unreadable.toPath(), java.nio.file.Paths.get("/proc/sys/vm/drop_caches"));
        assertTrue(unreadable.isFile() && !java.nio.file.Files.isReadable(unreadable.toPath()));
        java.util.List<Throwable> uncaught = new java.util.concurrent.CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> uncaught.add(e));
        try {
            AppHost.touch(settings.findViewById(R.id.tv_clear_cache));
            shadowOf(Looper.getMainLooper()).idle();
            DialogFragment dialog = (DialogFragment) settings.getSupportFragmentManager().findFragmentByTag("clear_cache_dialog");
            AppHost.touch(dialog.requireView().findViewById(R.id.tv_confirm));
            AppHost.await(() -> org.robolectric.shadows.ShadowToast.getTextOfLatestToast() != null || !uncaught.isEmpty());
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
        assertEquals("nothing thrown", java.util.Collections.emptyList(), uncaught);
        assertTrue(String.valueOf(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()),
                String.valueOf(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()).matches("Cleared [1-9][0-9]*"));
        assertFalse(archive.exists());
        assertFalse(java.nio.file.Files.exists(unreadable.toPath(), java.nio.file.LinkOption.NOFOLLOW_LINKS));
    }

    private static android.content.SharedPreferences settingsPrefs() {
        return org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("misc_prefs", Context.MODE_PRIVATE);
    }

    /** The pictures of the library's category page on screen. */
    private static java.util.List<String> libraryIds(PaintingTaskListActivity main) {
        java.util.List<String> ids = new java.util.ArrayList<>();
        for (Fragment page : main.currentFragment.getChildFragmentManager().getFragments()) {
            RecyclerView list = page.isResumed() && page instanceof PaintingTaskListFragment ? ((PaintingTaskListFragment) page).getTaskListView() : null;
            PaintingTaskListAdapter adapter = list == null ? null : (PaintingTaskListAdapter) list.getAdapter();
            for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
                if (adapter.getItem(i) != null) ids.add(adapter.getItem(i).getId());
            }
        }
        return ids;
    }

    /**
     * At rest the switches show no placeholder (their labels stand beside them); each setting's switch, thumb or arrow lies
     * on its label's line, past its words, a thumb's size; Double hints' switch, touched, turns the setting off.
     */
    @Test
    public void noPlaceholderAtRestAndEachSettingsSwitchOrThumbLiesOnItsLabelsLine() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        java.util.List<String> texts = AppHost.visibleTexts(settings.getWindow().getDecorView());
        assertTrue(texts.toString(), java.util.Collections.disjoint(texts, java.util.Arrays.asList(
                "Vibration switch", "Switch double hints", "Switch stars", "Switch show complete", "Music switch")));
        int[][] rows = {{R.id.tv_skin, R.id.iv_skin_thumb}, {R.id.tv_highlight_areas, R.id.iv_highlight_areas_thumb},
                {R.id.tv_vibration, R.id.vibration_switch}, {R.id.tv_double_hints, R.id.switch_double_hints}, {R.id.tv_stars, R.id.switch_stars},
                {R.id.tv_show_complete, R.id.switch_show_complete}, {R.id.tv_effect, R.id.tv_effect_thumb},
                {R.id.tv_remove_ads, R.id.iv_remove_ads_go}, {R.id.tv_music, R.id.music_switch}};
        for (int[] row : rows) {
            android.widget.TextView label = settings.findViewById(row[0]);
            android.view.View control = settings.findViewById(row[1]);
            int[] l = new int[2], c = new int[2];
            label.getLocationInWindow(l);
            control.getLocationInWindow(c);
            String name = label.getText().toString();
            assertTrue(name + " shows with its control", label.isShown() && control.isShown());
            int middle = c[1] + control.getHeight() / 2;
            assertTrue(name + ": on its label's line", middle > l[1] && middle < l[1] + label.getHeight());
            assertTrue(name + ": past its words", c[0] >= l[0] + label.getPaddingLeft() + label.getLayout().getLineWidth(0));
            assertTrue(name + ": a thumb's size", control.getHeight() <= 2 * label.getHeight());
        }
        AppHost.touch(settings.findViewById(R.id.switch_double_hints));
        assertFalse(settingsPrefs().getBoolean("prefShowDoubleHints", true));
    }

    @Test
    public void highlightStyleChosenInItsDialogIsKeptAndShown() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        AppHost.touch(settings.findViewById(R.id.tv_highlight_areas));
        shadowOf(Looper.getMainLooper()).idle();

        DialogFragment dialog = (DialogFragment) settings.getSupportFragmentManager().findFragmentByTag("highlight_area_settings");
        assertNotNull(dialog);
        AppHost.touch(dialog.requireView().findViewById(R.id.highlight_area_grid_pink));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(4, settings.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE).getInt("prefHighlightAreaPattern", 3));
        ImageView thumb = settings.findViewById(R.id.iv_highlight_areas_thumb);
        assertEquals(R.drawable.icon_settings_highlight_area_grid_pink, shadowOf(thumb.getDrawable()).getCreatedFromResId());
    }
}
