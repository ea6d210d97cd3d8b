package com.ixvonix.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import com.coloring.book.paint.by.number.sing2.R;
import com.norsalix.art.AppHost;
import com.norsalix.art.activity.PaintingTaskActivity;
import com.norsalix.art.activity.PaintingTaskListActivity;
import com.norsalix.art.model.PaintingTaskBrief;
import java.time.Duration;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowStatFs;

/** A lucky-flop card is picked by touch and turned over by the flip dialog, spending one of today's flips; once turned, it shows its picture and a tap opens it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LuckyFlopTest {
    @Rule
    public final AppHost host = new AppHost();

    /** Runs the app (animations and the database's thread) for the given time, answering an activity it started. */
    private Intent run(long millis) throws InterruptedException {
        Intent started = null;
        for (long t = 0; t < millis; t += 100) {
            Thread.sleep(20);
            Intent next = host.settle(Duration.ofMillis(100));
            if (next != null) started = next;
        }
        return started;
    }

    @Test
    public void aCardIsFlippedOnceAndThenOpens() throws Exception {
        ShadowStatFs.registerStats(RuntimeEnvironment.getApplication().getExternalFilesDir(null), 1 << 20, 1 << 19, 1 << 19);
        // None of today's flips is spent yet (an earlier test of this process may have counted some).
        java.util.concurrent.Executors.newSingleThreadExecutor().submit(
                () -> AppDatabaseHolder.Companion.getInstance().briefDao().updateCount(0, "", CommonHelper.today())).get();
        PaintingTaskListActivity main = (PaintingTaskListActivity) host.launch(Duration.ofSeconds(8));
        AppHost.touch(main.findTabView(TaskTabInfo.TAB_INFO_DISCOVER));
        DiscoverFragment discover = (DiscoverFragment) main.currentFragment;
        AppHost.await(() -> !discover.getLuckyFlopAdapter().getData().isEmpty() && discover.getViewModel().getLastUpdateTimeData().getValue() != null);
        assertEquals("flips left today", 3L, (long) discover.getViewModel().getLastUpdateTimeData().getValue());
        RecyclerView cards = discover.requireView().findViewById(R.id.rv_lucky_flop);
        run(500);
        // The nine cards lie as cards (taller than wide) in the page; a finger picks the arrow's (its picture shows which way it reads).
        int at = discover.getLuckyFlopAdapter().getData().stream().map(PaintingTaskBrief::getId).collect(java.util.stream.Collectors.toList()).indexOf("arrow");
        assertEquals(9, cards.getChildCount());
        android.view.View picked = cards.getChildAt(at);
        assertTrue(picked.getWidth() + "x" + picked.getHeight(), picked.getHeight() > picked.getWidth() && picked.getWidth() > 100);
        PaintingTaskBrief card = discover.getLuckyFlopAdapter().getData().get(at);
        assertEquals("a card shows its cover alone", java.util.Collections.emptyList(), AppHost.visibleTexts(picked));

        AppHost.touch(picked);
        run(2500); // the shadow fades out and back
        DialogFragment dialog = (DialogFragment) discover.getChildFragmentManager().findFragmentByTag("");
        assertNotNull("the flip dialog shows", dialog);
        run(2500); // the card grows, then turns over
        assertTrue(card.getFlipped());
        assertEquals(2L, (long) discover.getViewModel().getLastUpdateTimeData().getValue());
        // Turned over, the card's picture reads the right way round (its own half turn undoes the card's) and whole.
        android.view.View window = dialog.requireDialog().getWindow().getDecorView();
        android.widget.ImageView picture = window.findViewById(R.id.iv_cover_load_finish);
        Object placeholder = picture.getContext().getDrawable(R.drawable.img_lucky_flop_placeholder).getConstantState();
        AppHost.await(() -> picture.getDrawable().getConstantState() != placeholder);
        android.graphics.Bitmap shot = android.graphics.Bitmap.createBitmap(window.getWidth(), window.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        window.draw(new android.graphics.Canvas(shot));
        new java.io.File("target/look").mkdirs();
        try (java.io.FileOutputStream out = new java.io.FileOutputStream("target/look/lucky_flop_turned.png")) {
            shot.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        assertEquals(0f, (window.findViewById(R.id.fl_cover).getRotationY() + picture.getRotationY()) % 360, 0.01f);
        // The rare card's tag, turned with it, reads unmirrored at the card's start (its top-left seen on screen).
        android.view.View tag = window.findViewById(R.id.iv_rare_tag);
        int[] tagAt = new int[2];
        tag.getLocationInWindow(tagAt);
        assertTrue(tagAt[0] + "", tag.isShown() && (window.findViewById(R.id.fl_cover).getRotationY() + tag.getRotationY()) % 360 == 0 && tagAt[0] < window.getWidth() / 4);
        android.graphics.RectF shown = new android.graphics.RectF(picture.getDrawable().getBounds());
        picture.getImageMatrix().mapRect(shown);
        assertTrue(shown.toString(), shown.left > -1 && shown.top > -1 && shown.right < picture.getWidth() + 1 && shown.bottom < picture.getHeight() + 1);

        AppHost.touch(dialog.requireView().findViewById(R.id.iv_close));
        run(1000);
        // Turned, the card shows its picture, no longer the card's back.
        android.view.View turned = cards.findViewHolderForAdapterPosition(at).itemView;
        android.widget.ImageView cover = turned.findViewById(R.id.iv_cover);
        Object back = cover.getContext().getDrawable(R.drawable.bg_item_good_luck).getConstantState();
        AppHost.await(() -> cover.getDrawable().getConstantState() != back);
        assertNotEquals(back, cover.getDrawable().getConstantState());
        AppHost.screenshot(main, new java.io.File("target/look/lucky_flop_grid.png"));
        AppHost.touch(turned);
        Intent painting = run(2000);
        assertEquals(PaintingTaskActivity.class.getName(), painting.getComponent().getClassName());
        assertEquals(card.getId(), painting.getStringExtra("extra_id"));
    }
}
