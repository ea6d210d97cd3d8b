package com.norsalix.art.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.coloring.book.paint.by.number.sing2.R;
import com.ixvonix.lib.Painter;
import com.ixvonix.lib.PaintingTaskHelper;
import com.ixvonix.lib.PaintingTaskRepository;
import com.ixvonix.lib.TaskFinishAdapter;
import com.norsalix.art.PaintingApplication;
import com.norsalix.art.AppHost;
import com.norsalix.art.model.PaintingTask;

import org.junit.Rule;
import org.junit.rules.RuleChain;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

/**
 * The finish screen of a picture painted to the end: the greeting page shows the painted picture and
 * leads to it; it shows the painted picture, saves it, shares it and opens a recommended picture.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TaskFinishedWithRecommendListActivityTest {
    public final AppHost host = new AppHost();
    /**
     * The app keeps loaded pictures and its database per process: each test paints "house" afresh
     * and leaves it unpainted once the host has closed its screens.
     */
    @Rule
    public final RuleChain freshHouse = RuleChain.outerRule(Painter.unpainted("house")).around(host);
    /** The last activity the app asked to start while the looper ran. */
    private Intent started;

    /** Runs the main looper up to the given real time until the condition holds; like a display, draws a frame of the top window each 100 ms. */
    private boolean settleUntil(long millis, BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end && !done.getAsBoolean(); ) {
            host.drawFrame();
            Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) started = next;
            Thread.sleep(10);
        }
        return done.getAsBoolean();
    }

    /** Opens "house" from the main screen's list and paints every region; answers the finish screen it leads to. */
    private TaskFinishedWithRecommendListActivity paintToTheEnd() throws Exception {
        ShadowStatFs.registerStats(RuntimeEnvironment.getApplication().getExternalFilesDir(null), 1 << 20, 1 << 19, 1 << 19);
        host.launch(Duration.ofSeconds(8));
        settleUntil(10_000, () -> PaintingTaskRepository.findBrief("house") != null);
        PaintingTaskActivity painting = (PaintingTaskActivity) host.start(
                PaintingTaskActivity.createIntent(RuntimeEnvironment.getApplication(), "house", "test"));
        assertTrue("the picture is loaded", settleUntil(10_000, () -> painting.currentTask != null && painting.taskView.isReady()));
        PaintingTask task = painting.currentTask;
        started = null;
        while (task.getExecutedSectionCount() < task.getSectionCount()) {
            assertTrue(Painter.tap(painting, Painter.nextRegion(task)));
            settleUntil(1000, () -> false);
        }
        assertTrue("finishing opens the greeting page", settleUntil(5000, () -> started != null));
        assertEquals(TaskFinishGreetActivity.class.getName(), started.getComponent().getClassName());
        Activity greet = host.start(started);
        started = null;
        settleUntil(3000, () -> false);
        assertPainted(bitmapOf(greet.findViewById(R.id.iv_preview)));
        AppHost.touch(greet.findViewById(R.id.tv_next));
        assertTrue(settleUntil(1000, () -> started != null));
        TaskFinishedWithRecommendListActivity finish = (TaskFinishedWithRecommendListActivity) host.start(started);
        started = null;
        assertTrue("the finished task is loaded", settleUntil(10_000, () -> finish.task != null && finish.getShareImage() != null
                && finish.getShareImage().isEnabled()));
        return finish;
    }

    private static Bitmap bitmapOf(View view) {
        assertNotNull(view);
        ImageView image = (ImageView) view;
        assertTrue("an image is shown", image.getDrawable() instanceof BitmapDrawable);
        return ((BitmapDrawable) image.getDrawable()).getBitmap();
    }

    /** The house as painted: blue sky at the top left, the door's brown below the middle, not the white page. */
    private static void assertPainted(Bitmap picture) {
        int sky = picture.getPixel(picture.getWidth() / 16, picture.getHeight() / 16);
        int door = picture.getPixel(picture.getWidth() / 2, picture.getHeight() * 200 / 256);
        assertTrue("the sky is painted: " + Integer.toHexString(sky), Color.blue(sky) > 180 && Color.red(sky) < 180);
        assertTrue("the door is painted: " + Integer.toHexString(door), Color.red(door) > Color.blue(door) + 60 && Color.green(door) < 120);
    }

    /** Back as the system hands it to a window: a key down and up. */
    private static void pressBack(View window) {
        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    /** The greet guide that the finish screen first shows, closed as a user closes it, by Back. */
    private void closeGreetGuide(TaskFinishedWithRecommendListActivity finish) throws InterruptedException {
        BooleanSupplier shown = () -> finish.getSupportFragmentManager().findFragmentByTag("greet_guide") instanceof androidx.fragment.app.DialogFragment
                && ((androidx.fragment.app.DialogFragment) finish.getSupportFragmentManager().findFragmentByTag("greet_guide")).getDialog() != null;
        assertTrue("the greet guide shows", settleUntil(5000, shown));
        pressBack(((androidx.fragment.app.DialogFragment) finish.getSupportFragmentManager().findFragmentByTag("greet_guide")).requireDialog().getWindow().getDecorView());
        assertTrue("Back closes the guide", settleUntil(2000, () -> finish.getSupportFragmentManager().findFragmentByTag("greet_guide") == null));
    }

    /** At rest the screen shows no placeholder label nor the floating Continue, and a finger's tap on Continue leaves it. */
    @Test
    public void continueByTouchLeavesTheFinishScreen() throws Exception {
        TaskFinishedWithRecommendListActivity finish = paintToTheEnd();
        closeGreetGuide(finish);
        for (String text : AppHost.visibleTexts(finish.getWindow().getDecorView())) {
            assertFalse("a placeholder shows: " + text, List.of("Notify count", "Anim diamond count", "Hint count", "Floating continue",
                    "Diamond count", "Desc", "Progress").contains(text));
        }
        assertFalse("the floating Continue shows", finish.findViewById(R.id.iv_floating_continue).isShown());
        assertFalse("the discover pop-up shows on a day's first picture", finish.findViewById(R.id.discover_pop_view).isShown());
        AppHost.touch(finish.continueText);
        assertTrue("Continue leaves", settleUntil(5000, finish::isFinishing));
    }

    /** The second picture of a day brings the discover pop-up, which a tap on its close slides away; Back leaves. */
    @Test
    public void backLeavesTheFinishScreen() throws Exception {
        PaintingTaskActivity.addFinishRecord("prefTodayDoneTask", "flag", "test");
        TaskFinishedWithRecommendListActivity finish = paintToTheEnd();
        closeGreetGuide(finish);
        View popup = finish.findViewById(R.id.discover_pop_view);
        assertTrue("the discover pop-up shows", settleUntil(2000, popup::isShown));
        AppHost.touch(popup.findViewById(R.id.iv_discover_close));
        assertTrue("its close slides it away", settleUntil(2000, () -> !popup.isShown()));
        pressBack(finish.getWindow().getDecorView());
        assertTrue("Back leaves", settleUntil(5000, finish::isFinishing));
    }

    @Test
    public void theFinishScreenShowsThePaintedPicture() throws Exception {
        TaskFinishedWithRecommendListActivity finish = paintToTheEnd();
        settleUntil(5000, () -> false);
        assertPainted(bitmapOf(finish.previewAnimationImage));
    }

    @Test
    public void saveWritesThePaintedPictureToTheGallery() throws Exception {
        TaskFinishedWithRecommendListActivity finish = paintToTheEnd();
        // The system's media store keeps the file the app writes to the gallery's first entry.
        File saved = File.createTempFile("gallery", ".jpg");
        Shadows.shadowOf(finish.getContentResolver()).registerOutputStreamSupplier(Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1"), () -> {
            try {
                return new FileOutputStream(saved);
            } catch (java.io.FileNotFoundException e) {
                throw new IllegalStateException(e);
            }
        });
        AppHost.touch(finish.getDownloadImage());
        assertTrue("a picture is written", settleUntil(10_000, () -> saved.length() > 0 && !finish.getLoadingAdView().isShown()));
        assertPainted(BitmapFactory.decodeFile(saved.getPath()));
    }

    @Test
    public void shareOpensTheChooserWithThePaintedPicture() throws Exception {
        TaskFinishedWithRecommendListActivity finish = paintToTheEnd();
        AppHost.touch(finish.getShareImage());
        assertTrue("a chooser opens", settleUntil(10_000, () -> started != null));
        assertEquals(Intent.ACTION_CHOOSER, started.getAction());
        Intent send = started.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertEquals(finish.getPackageManager().resolveContentProvider(uri.getAuthority(), 0).name,
                androidx.core.content.FileProvider.class.getName());
        assertPainted(BitmapFactory.decodeStream(finish.getContentResolver().openInputStream(uri)));
    }

    /** The finish screen points once at sharing with its greet guide: a tap on the guide shares the painted picture. */
    @Test
    public void theGreetGuideSharesThePaintedPicture() throws Exception {
        TaskFinishedWithRecommendListActivity finish = paintToTheEnd();
        assertTrue("the greet guide shows", settleUntil(5000,
                () -> finish.getSupportFragmentManager().findFragmentByTag("greet_guide") != null));
        started = null;
        AppHost.touch(((androidx.fragment.app.DialogFragment) finish.getSupportFragmentManager().findFragmentByTag("greet_guide")).requireView());
        assertTrue("a chooser opens", settleUntil(10_000, () -> started != null));
        assertEquals(Intent.ACTION_CHOOSER, started.getAction());
    }

    /** The third picture finished in a day opens the daily quest's reward screen, with its progress playing; its button closes it. */
    @Test
    public void theThirdPictureOfADayOpensTheDailyQuestReward() throws Exception {
        // Two pictures were finished earlier today, as the finish screen counts them.
        com.ixvonix.lib.PrefsUtil.putDefaultString("prefKeepPaintingTodayDate", new java.text.SimpleDateFormat("yy_MM_dd", java.util.Locale.getDefault()).format(new java.util.Date()));
        com.ixvonix.lib.PrefsUtil.putDefaultInt(2, "prefDailyQuestCount");
        paintToTheEnd();
        assertTrue("the reward screen opens", settleUntil(5000, () -> started != null));
        assertEquals(DiamondRewardFinishActivity.class.getName(), started.getComponent().getClassName());
        DiamondRewardFinishActivity reward = (DiamondRewardFinishActivity) host.start(started);
        assertTrue("its progress plays", settleUntil(5000, () -> reward.getLottieProgress().getComposition() != null));
        AppHost.touch(reward.findViewById(R.id.iv_close));
        assertTrue("its button closes it", settleUntil(1000, reward::isFinishing));
    }

    /** A picture of a daily card plays the new-card video first: with none loaded, the screen waits for one behind the loading view, then says it failed. */
    @Test
    public void aDailyCardsPictureWaitsForItsVideoThenSaysNoneCame() throws Exception {
        TaskFinishedWithRecommendListActivity finish = paintToTheEnd();
        // As the daily page saves a picture it opens: its task info carries the card's tag.
        Executors.newSingleThreadExecutor().submit(() -> PaintingTaskHelper.upsertTaskInfo("daily_1", "daily_key_1", false, 1, false)).get();
        com.norsalix.art.model.PaintingTaskBrief brief = new com.norsalix.art.model.PaintingTaskBrief();
        brief.setId("daily_1");
        finish.recommendItemListener.openTask(brief);
        assertTrue("the wait shows", settleUntil(3000, () -> finish.getLoadingAdView().isShown()));
        assertTrue("the wait ends", settleUntil(10_000, () -> !finish.getLoadingAdView().isShown()));
        assertEquals(finish.getString(R.string.toast_message_unlock_fail), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals("no picture opens", null, started);
    }

    @Test
    public void aRecommendedPictureOpensItsPaintingScreen() throws Exception {
        // Recommendations show to users who installed the app more than a day ago; the app decides it once per process.
        Field flag = Class.forName("kotlin.SynchronizedLazyImpl").getDeclaredField("_value");
        flag.setAccessible(true);
        Field delegate = PaintingApplication.class.getDeclaredField("recommendFlag$delegate");
        delegate.setAccessible(true);
        Object perProcess = delegate.get(null);
        Object before = flag.get(perProcess);
        flag.set(perProcess, true);
        try {
            TaskFinishedWithRecommendListActivity finish = paintToTheEnd();
            TaskFinishAdapter adapter = finish.adapter;
            assertTrue("the recommendations come", settleUntil(10_000, () -> adapter.getItemCount() > 3));
            int position = 0;
            while (adapter.getItem(position) == null || !"flag".equals(adapter.getItem(position).getId())) {
                position++;
            }
            ((androidx.recyclerview.widget.LinearLayoutManager) finish.rvFinishWithRecommendTaskList.getLayoutManager()).scrollToPositionWithOffset(position, 0);
            settleUntil(1000, () -> false);
            AppHost.touch(finish.rvFinishWithRecommendTaskList.findViewHolderForAdapterPosition(position).itemView);
            assertTrue("a screen opens", settleUntil(5000, () -> started != null));
            assertEquals(PaintingTaskActivity.class.getName(), started.getComponent().getClassName());
            assertEquals("flag", started.getStringExtra("extra_id"));
        } finally {
            flag.set(perProcess, before);
        }
    }

    /** In the Easter event's days, as the Easter tab keeps them from the server, a picture painted to the end earns an egg. */
    @Test
    public void aPictureFinishedInTheEasterEventEarnsAnEgg() throws Exception {
        androidx.appcompat.app.AppCompatActivity tab = org.robolectric.Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup().get();
        tab.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new com.ixvonix.lib.EasterEventFragment()).commitNow();
        AppHost.await(() -> com.ixvonix.lib.PrefsUtil.getLong(tab, "pref2023EasterEndAt") != 0L);
        int eggs = com.ixvonix.lib.PrefsUtil.getInt(tab, 0, "pref2024EasterEggCount");

        TaskFinishedWithRecommendListActivity finish = paintToTheEnd();
        assertEquals(eggs + 1, com.ixvonix.lib.PrefsUtil.getInt(finish, 0, "pref2024EasterEggCount"));
        assertEquals(View.VISIBLE, finish.findViewById(R.id.lottie_easter_reward).getVisibility());
    }
}
