package com.norsalix.art.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.coloring.book.paint.by.number.sing2.R;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.ixvonix.lib.HintsManager;
import com.ixvonix.lib.Painter;
import com.ixvonix.lib.PaintingTaskListAdapter;
import com.ixvonix.lib.PaintingTaskRepository;
import com.ixvonix.lib.TaskDetailDialog;
import com.ixvonix.lib.TaskTabInfo;
import com.norsalix.art.AppHost;
import com.norsalix.art.PaintingApplication;
import com.norsalix.art.model.PaintingTask;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.model.Section;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.RuleChain;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;
import java.util.function.BooleanSupplier;

/**
 * Paint by numbers on a picture of the content server: a tap fills a region of the chosen number
 * only, a hint zooms to a region and spends a hint, progress comes back on reopening, and the last
 * region opens the finish screen, the finished picture shown in the painting's place meanwhile.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PaintingTaskActivityTest {
    private final AppHost host = new AppHost();
    /** The database and loaded tasks live as long as the test process: the pictures' progress goes with the test. */
    @Rule
    public final RuleChain unpainted = RuleChain.outerRule(Painter.unpainted("house", "flag")).around(host);
    /** The last activity the app asked to start while the looper ran. */
    private Intent started;

    /**
     * Runs the main looper; like a display, draws a frame of the top window every 100 ms. The app's
     * database and file work runs on threads of the wall clock: each step gives them 20 ms.
     */
    private void settle(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 100) {
            host.drawFrame();
            Thread.sleep(20);
            Intent next = host.settle(Duration.ofMillis(100));
            if (next != null) started = next;
        }
    }

    /** Settles until the condition holds, for at most 20 s of the app's time. */
    private void settleUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            settle(100);
        }
    }

    /** The picture's zoom animations run on the clock of the wall: lets one play out. */
    private void animate() throws InterruptedException {
        for (int i = 0; i < 8; i++) {
            Thread.sleep(100);
            settle(100);
        }
    }

    /** A finger's tap on the control once it is laid out on the screen. */
    private static void press(View control) throws InterruptedException {
        AppHost.await(() -> control.isShown() && control.getHeight() > 0);
        AppHost.touch(control);
    }

    /** The main screen, launched once per test as the launcher would. */
    private Activity mainScreen;

    /** Opens the picture as a user does: a tap on it in the main screen's library list. */
    private PaintingTaskActivity open() throws Exception {
        return open("house");
    }

    private PaintingTaskActivity open(String id) throws Exception {
        return open(id, null);
    }

    /** Opens the picture; a music URL, when given, stands for the music the server's brief names. */
    private PaintingTaskActivity open(String id, String music) throws Exception {
        if (mainScreen == null) {
            // The device has free storage and 4 GB of memory.
            ShadowStatFs.registerStats(RuntimeEnvironment.getApplication().getExternalFilesDir(null), 1 << 20, 1 << 19, 1 << 19);
            ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
            memory.totalMem = 4L << 30;
            memory.availMem = 2L << 30;
            Shadows.shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
            // A new process: the app works out the device's class again from its memory.
            PaintingApplication.Companion.setLowEndDevice(false);
            mainScreen = host.launch(Duration.ofSeconds(8));
            press(((PaintingTaskListActivity) mainScreen).findTabView(TaskTabInfo.TAB_INFO_LIBRARY));
        }
        View[] picture = new View[1];
        settleUntil(() -> (picture[0] = findPicture(mainScreen.getWindow().getDecorView(), id)) != null);
        assertNotNull("the library lists the content server's picture", picture[0]);
        if (music != null) PaintingTaskRepository.PaintingTasks.findBrief(id).setMusic(music);
        started = null;
        press(picture[0]);
        settleUntil(() -> started != null);
        assertNotNull("the tap opens a screen", started);
        assertEquals(PaintingTaskActivity.class.getName(), started.getComponent().getClassName());
        PaintingTaskActivity activity = (PaintingTaskActivity) host.start(started);
        started = null;
        settleUntil(() -> activity.currentTask != null && activity.taskView.isReady() && !activity.isLoadingVisible());
        assertNotNull("the picture is loaded", activity.currentTask);
        assertEquals(id, activity.currentTask.getId());
        return activity;
    }

    /** The shown card of the picture in a list of pictures under root. */
    private static View findPicture(View root, String id) {
        if (!root.isShown()) return null;
        if (root instanceof RecyclerView && ((RecyclerView) root).getAdapter() instanceof PaintingTaskListAdapter) {
            RecyclerView list = (RecyclerView) root;
            PagedList<PaintingTaskBrief> briefs = ((PaintingTaskListAdapter) list.getAdapter()).getCurrentList();
            for (int i = 0; briefs != null && i < list.getChildCount(); i++) {
                int position = list.getChildAdapterPosition(list.getChildAt(i));
                if (position >= 0 && position < briefs.size() && briefs.get(position) != null && id.equals(briefs.get(position).getId())) {
                    return list.getChildAt(i);
                }
            }
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findPicture(((ViewGroup) root).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the middle of the section's number on the screen; true when the view took it as a region. */
    private boolean tap(PaintingTaskActivity activity, Section section) throws InterruptedException {
        boolean taken = Painter.tap(activity, section);
        settle(1000);
        return taken;
    }

    /** Fills regions, number by number, until count of them are filled. */
    private void fill(PaintingTaskActivity activity, int count) throws InterruptedException {
        PaintingTask task = activity.currentTask;
        for (int steps = 0; task.getExecutedSectionCount() < count; steps++) {
            assertTrue("regions are left to fill", steps < 2 * task.getSectionCount());
            assertTrue(tap(activity, Painter.nextRegion(task)));
        }
    }

    @Test
    public void paintingFillsOnlyTheChosenNumberKeepsProgressAndFinishes() throws Exception {
        PaintingTaskActivity activity = open();
        PaintingTask task = activity.currentTask;
        // The user picks another colour number than the one chosen at opening: a tap on its swatch.
        int first = task.getActivatedGroup();
        int chosen = task.getGroupList().get(task.getGroupList().get(0).getId() == first ? 1 : 0).getId();
        int position = -1;
        for (int i = 0; i < activity.groupIdAdapter.getItemCount(); i++) {
            if (activity.groupIdAdapter.getCurrentList().get(i).getId() == chosen) position = i;
        }
        press(activity.rvGroupIdList.findViewHolderForAdapterPosition(position).itemView);
        settle(500);
        assertEquals("the tapped number is chosen", chosen, task.getActivatedGroup());
        Section mine = task.getGroupNotExecutedSectionList(chosen).get(0);
        Section other = task.getGroupNotExecutedSectionList(first).get(0);

        tap(activity, other);
        assertFalse("another number's region stays as it was", task.isSectionExecuted(other));
        assertTrue(tap(activity, mine));
        assertTrue("the chosen number's region is filled", task.isSectionExecuted(mine));

        int hints = HintsManager.getCount(activity);
        float scale = activity.taskView.getScale();
        press(activity.hintView);
        animate();
        assertEquals("a hint is spent", hints - 1, HintsManager.getCount(activity));
        assertTrue("the hint zooms to a region", activity.taskView.getScale() > scale);
        assertEquals(View.VISIBLE, activity.ivResetScale.getVisibility());
        press(activity.ivResetScale);
        animate();
        assertEquals("the reset button zooms out again", activity.taskView.getMinScale(), activity.taskView.getScale(), 0.001f);

        int done = task.getExecutedSectionCount();
        press(activity.findViewById(R.id.iv_navigation));
        settleUntil(activity::isFinishing);
        assertTrue(activity.isFinishing());
        PaintingTaskActivity again = open();
        task = again.currentTask;
        assertEquals("progress comes back", done, task.getExecutedSectionCount());

        started = null;
        int width = again.taskView.getWidth();
        fill(again, task.getSectionCount());
        settleUntil(() -> started != null);
        assertNotNull("a screen opens", started);
        String next = started.getComponent().getClassName();
        assertTrue("the finish screen opens: " + next, next.contains("TaskFinish"));
        // Meanwhile the picture painted to the end shows whole in the painting's place, down to the colours.
        assertTrue(again.ivSave.getVisibility() == View.VISIBLE && again.ivSave.getDrawable() instanceof BitmapDrawable);
        assertEquals(width, again.ivSave.getWidth());
        assertEquals(again.rvGroupIdList.getTop(), again.ivSave.getBottom());
        Activity finish = host.start(started);
        settle(2000);
        assertFalse("the finish screen comes up", finish.isFinishing());
    }

    /** The detail's Restart, confirmed, gives a finished picture back unpainted, and it can be painted to the end again. */
    @Test
    public void aRestartedPictureCanBePaintedToTheEndAgain() throws Exception {
        PaintingTaskActivity activity = open("flag");
        fill(activity, activity.currentTask.getSectionCount());
        settleUntil(() -> started != null);
        assertTrue("the finish screen opens", started.getComponent().getClassName().contains("TaskFinish"));
        // Back on the main screen, the finished picture opens its detail.
        InstrumentationRegistry.getInstrumentation().callActivityOnRestart(mainScreen);
        androidx.fragment.app.FragmentManager fragments = ((PaintingTaskListActivity) mainScreen).getSupportFragmentManager();
        settleUntil(() -> {
            View card = findPicture(mainScreen.getWindow().getDecorView(), "flag");
            if (card != null && fragments.findFragmentByTag("task_detail_dialog") == null) AppHost.touch(card);
            TaskDetailDialog detail = (TaskDetailDialog) fragments.findFragmentByTag("task_detail_dialog");
            return detail != null && detail.getCurrentTask() != null;
        });
        press(((TaskDetailDialog) fragments.findFragmentByTag("task_detail_dialog")).getTvRestart());
        settleUntil(() -> fragments.findFragmentByTag("restart_confirm") != null && fragments.findFragmentByTag("restart_confirm").getView() != null);
        started = null;
        press(fragments.findFragmentByTag("restart_confirm").getView().findViewById(R.id.tv_restart));
        settleUntil(() -> started != null);
        PaintingTaskActivity again = (PaintingTaskActivity) host.start(started);
        settleUntil(() -> again.currentTask != null && again.taskView.isReady() && !again.isLoadingVisible());
        assertEquals("the picture starts unpainted", 0, again.currentTask.getExecutedSectionCount());
        assertFalse("the palette has its colours", again.groupIdAdapter.getCurrentList().isEmpty());
        started = null;
        fill(again, again.currentTask.getSectionCount());
        settleUntil(() -> started != null);
        assertTrue("the finish screen opens again", started.getComponent().getClassName().contains("TaskFinish"));
    }

    /** At rest the screen shows none of the views that it shows only at times; with no card event, no card gift. */
    @Test
    public void atRestTheScreenHidesWhatItShowsOnlyAtTimes() throws Exception {
        FirebaseRemoteConfig.setTestValue("props_collect_enable", false);
        try {
            PaintingTaskActivity activity = open();
            for (int id : new int[] {R.id.cl_double_hints, R.id.cl_card_award, R.id.iv_reset_scale, R.id.iv_save, R.id.christmas_store,
                    R.id.reward_notify, R.id.tv_card_event_count, R.id.tv_card_count_tip, R.id.iv_touch_animation, R.id.iv_section_reveal,
                    R.id.iv_card_gift}) {
                assertFalse(activity.getResources().getResourceEntryName(id) + " is hidden", activity.findViewById(id).isShown());
            }
        } finally {
            FirebaseRemoteConfig.setTestValue("props_collect_enable", null);
        }
    }

    /** The image controls shown at the top tell themselves apart: no two share a picture, and none is the grey placeholder. */
    @Test
    public void theShownImageControlsEachHaveTheirOwnPicture() throws Exception {
        PaintingTaskActivity activity = open();
        Set<Object> pictures = new HashSet<>();
        pictures.add(activity.getDrawable(R.drawable.placeholder_image).getConstantState());
        for (int id : new int[] {R.id.iv_navigation, R.id.christmas_store, R.id.iv_settings, R.id.iab_btn_top, R.id.hint_btn, R.id.iv_reset_scale}) {
            ImageView control = activity.findViewById(id);
            if (control.isShown()) {
                assertTrue(activity.getResources().getResourceEntryName(id) + " has its own picture", pictures.add(control.getDrawable().getConstantState()));
            }
        }
        assertTrue("back, settings, store and hint show", pictures.size() > 4);
    }

    /** A picture's music plays, and its button shows so; a touch on the button pauses it, another plays it again, each state with its word. */
    @Test
    public void theMusicButtonShowsWhetherTheMusicPlays() throws Exception {
        // The server's catalogue names no music: the picture's brief gets a URL that the media player knows as a minute of music.
        String music = "http://127.0.0.1/house.mp3";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(music), new ShadowMediaPlayer.MediaInfo(60000, 0));
        PaintingTaskActivity activity = open("house", music);
        PaintingTaskRepository.PaintingTasks.findBrief("house").setMusic(null); // the process keeps the brief for later tests
        ImageView button = activity.findViewById(R.id.iv_play_music);
        assertTrue("the music plays", activity.getMusicPlayer().player.isPlaying());
        assertTrue("playing shows its word", worded(button));
        Object playing = button.getDrawable().getConstantState();
        press(button);
        assertFalse("a touch on the button pauses the music", activity.getMusicPlayer().player.isPlaying());
        assertTrue("paused shows its word", worded(button));
        assertNotEquals("paused looks other than playing", playing, button.getDrawable().getConstantState());
        press(button);
        assertTrue("another touch plays it again", activity.getMusicPlayer().player.isPlaying());
        assertEquals("playing shows again", playing, button.getDrawable().getConstantState());
    }

    /** A picture with a word on it: its middle holds more than one colour, where a plain square or shape holds one. */
    private static boolean worded(ImageView view) {
        if (!(view.getDrawable().getCurrent() instanceof BitmapDrawable)) return false;
        Bitmap picture = ((BitmapDrawable) view.getDrawable().getCurrent()).getBitmap();
        Set<Integer> colours = new HashSet<>();
        for (int y = picture.getHeight() / 4; y < picture.getHeight() * 3 / 4; y++) {
            for (int x = picture.getWidth() / 4; x < picture.getWidth() * 3 / 4; x++) colours.add(picture.getPixel(x, y));
        }
        return colours.size() > 1;
    }

    @Test
    public void withNoHintLeftTheHintButtonOffersAVideo() throws Exception {
        PaintingTaskActivity activity = open("flag");
        for (int i = HintsManager.getCount(activity); i > 0; i--) {
            press(activity.hintView);
            animate();
        }
        assertEquals("every hint is spent", 0, HintsManager.getCount(activity));
        float scale = activity.taskView.getScale();
        press(activity.hintView);
        settle(11000);
        assertEquals("no hint is spent below none", 0, HintsManager.getCount(activity));
        assertEquals("no region is shown", scale, activity.taskView.getScale(), 0.001f);
        assertNotNull("the watch-a-video dialog opens", ShadowDialog.getLatestDialog().findViewById(R.id.cl_watch_ad));
        // No video loads here: after its wait the dialog closes and says so.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("hint"));
        assertEquals(activity.getString(R.string.toast_message_no_video_try_again), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theSettingsDialogSwitchesTheFillAnimation() throws Exception {
        PaintingTaskActivity activity = open();
        boolean before = activity.isAnimEffectEnabled();
        press(activity.ivSettings);
        settle(500);
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("painting_settings");
        assertNotNull("the settings dialog opens", dialog);
        press(dialog.requireView().findViewById(before ? R.id.effect_not_show_thumbnail : R.id.effect_show_thumbnail));
        press(dialog.requireView().findViewById(R.id.iv_close));
        settle(500);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("painting_settings"));
        assertEquals("the screen follows the new setting", !before, activity.isAnimEffectEnabled());
    }

    @Test
    public void leavingAHalfDonePictureAsksFirst() throws Exception {
        PaintingTaskActivity activity = open();
        fill(activity, (activity.currentTask.getSectionCount() + 1) / 2);
        View back = activity.findViewById(R.id.iv_navigation);
        press(back);
        settle(500);
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("exit_detail_confirm");
        assertNotNull("leaving asks first", dialog);
        assertFalse(activity.isFinishing());
        String subtitle = ((android.widget.TextView) dialog.requireView().findViewById(R.id.tv_subtitle_1)).getText().toString();
        assertTrue("it tells the share painted: " + subtitle, subtitle.matches("You have painted \\d+%\\. Leave now\\?"));
        press(dialog.requireView().findViewById(R.id.tv_cancel));
        settle(500);
        assertNull("cancel stays on the picture", activity.getSupportFragmentManager().findFragmentByTag("exit_detail_confirm"));
        assertFalse(activity.isFinishing());
        press(back);
        settle(500);
        dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("exit_detail_confirm");
        press(dialog.requireView().findViewById(R.id.tv_exit));
        settleUntil(activity::isFinishing);
        assertTrue("exit leaves the picture", activity.isFinishing());
    }
}
