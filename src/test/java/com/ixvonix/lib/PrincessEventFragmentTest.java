package com.ixvonix.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.coloring.book.paint.by.number.sing2.R;
import com.norsalix.art.AppHost;
import com.norsalix.art.activity.PaintingTaskActivity;
import com.norsalix.art.view.PrincessEventTaskView;

import java.util.List;

import com.norsalix.art.model.PrincessEventInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The princess event shows the server's pictures; its start button spends 300 hearts on a draw that
 * unlocks one still-locked picture; with hearts a locked picture's unlock dialog opens it for painting.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class PrincessEventFragmentTest {
    /** Points the app at the content server's replacement. */
    @Rule
    public final AppHost host = new AppHost();

    /** The event's list and hearts are process-wide: each test starts, and leaves the next, with the list unloaded and no hearts, as an install. */
    @Before
    @After
    public void forgetTheEvent() {
        PaintingTaskRepository.PaintingTasks.getTaskListStates().keySet().removeAll(List.of("5iKwYwQcOQ"));
        PrincessEventInfo info = PrincessEventInfo.Companion.getPrincessEventInfo();
        info.addHeart(-info.getHeartCount());
    }

    @Test
    public void startDrawSpendsHeartsAndUnlocksOnePictureThatOpens() throws InterruptedException {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat);
        PrincessEventInfo info = PrincessEventInfo.Companion.getPrincessEventInfo();
        info.addHeart(300 - info.getHeartCount());
        int unlockedBefore = info.getUnlockedTaskIdList().size();

        PrincessEventFragment fragment = new PrincessEventFragment();
        fragment.show(activity.getSupportFragmentManager(), "princess_event");
        AppHost.run(Duration.ofMillis(500));
        PrincessEventTaskView first = fragment.requireView().findViewById(R.id.princess_task_hidden);
        AppHost.await(() -> first.getTaskBrief() != null);
        assertEquals(Arrays.asList("house", "flag", "diamond"), info.getTaskIdList());
        assertEquals("flag", ((PrincessEventTaskView) fragment.requireView().findViewById(R.id.princess_task_1)).getTaskBrief().getId());
        AppHost.touch(fragment.vgStart);
        assertTrue(fragment.isUnlocking);
        // A second start while the draw runs is ignored.
        AppHost.touch(fragment.vgStart);
        AppHost.run(Duration.ofSeconds(3));

        assertFalse(fragment.isUnlocking);
        assertEquals(0, info.getHeartCount());
        assertEquals(unlockedBefore + 1, info.getUnlockedTaskIdList().size());
        // With hearts again, a locked picture opens its unlock dialog, whose button opens it for painting.
        info.addHeart(300);
        PrincessEventTaskView locked = null;
        for (int id : new int[] {R.id.princess_task_hidden, R.id.princess_task_1, R.id.princess_task_2}) {
            PrincessEventTaskView view = fragment.requireView().findViewById(id);
            if (!info.getUnlockedTaskIdList().contains(view.getTaskBrief().getId())) {
                locked = view;
            }
        }
        String drawn = locked.getTaskBrief().getId();
        AppHost.touch(locked);
        AppHost.run(Duration.ofMillis(500));
        DialogFragment unlock = (DialogFragment) fragment.getChildFragmentManager().findFragmentByTag("princess_event_unlock");
        // The dialog says what it gives, and its button its word.
        assertTrue(AppHost.visibleTexts(unlock.requireView()).containsAll(Arrays.asList(activity.getString(R.string.princess_event_unlock_title), "Color it")));
        AppHost.touch(unlock.requireView().findViewById(R.id.btn_color));
        Intent[] painting = new Intent[1];
        // The dialog waits 5 s of the app's clock before it hands the picture on, which then loads over the network.
        AppHost.await(Duration.ofSeconds(20), () -> (painting[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(PaintingTaskActivity.class.getName(), painting[0].getComponent().getClassName());
        assertEquals(drawn, painting[0].getStringExtra("extra_id"));
    }

    /** A picture already unlocked when the list loads opens for painting at a touch. */
    @Test
    public void anUnlockedPictureOpensAtATouch() throws InterruptedException {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat);
        PrincessEventInfo info = PrincessEventInfo.Companion.getPrincessEventInfo();
        boolean wasUnlocked = info.getUnlockedTaskIdList().contains("flag");
        info.recordTaskUnlocked("flag");
        try {
            PrincessEventFragment fragment = new PrincessEventFragment();
            fragment.show(activity.getSupportFragmentManager(), "princess_event");
            AppHost.run(Duration.ofMillis(500));
            PrincessEventTaskView flag = fragment.requireView().findViewById(R.id.princess_task_1);
            AppHost.await(() -> flag.getTaskBrief() != null);
            assertEquals("flag", flag.getTaskBrief().getId());

            AppHost.touch(flag);
            Intent painting = shadowOf(activity).getNextStartedActivity();
            assertEquals(PaintingTaskActivity.class.getName(), painting.getComponent().getClassName());
            assertEquals("flag", painting.getStringExtra("extra_id"));
        } finally {
            if (!wasUnlocked) info.getUnlockedTaskIdList().remove("flag");
        }
    }

    /** The window shows its buttons with their words and no sample price, and its Close, inside the window, closes it. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theWindowClosesByItsClose() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat);
        PrincessEventFragment fragment = new PrincessEventFragment();
        fragment.show(activity.getSupportFragmentManager(), "princess_event");
        AppHost.run(Duration.ofMillis(500));
        AppHost.await(() -> ((PrincessEventTaskView) fragment.requireView().findViewById(R.id.princess_task_1)).getTaskBrief() != null);
        View window = fragment.getDialog().getWindow().getDecorView();
        shoot(window, "target/screens/princess_event.png");
        List<String> texts = AppHost.visibleTexts(window);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Get more", "Start", "×", "0", "Store")) && !texts.contains("Price"));
        assertEquals(fragment.vgStart, fragment.requireView().findViewById(R.id.tv_start_count).getParent());

        AppHost.touch(fragment.requireView().findViewById(R.id.iv_close));
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("princess_event"));
    }

    /** A window's picture, for a look. */
    static void shoot(View window, String path) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        new File(path).getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
