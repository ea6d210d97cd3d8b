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
import org.robolectric.shadows.ShadowStatFs;

/** A lucky-flop card is picked by touch and turned over by the flip dialog, spending one of today's flips; once turned, it shows its picture and a tap opens it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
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
        // The nine cards lie as cards (taller than wide) in the page; a finger picks the middle one.
        assertEquals(9, cards.getChildCount());
        android.view.View middle = cards.getChildAt(4);
        assertTrue(middle.getWidth() + "x" + middle.getHeight(), middle.getHeight() > middle.getWidth() && middle.getWidth() > 100);
        PaintingTaskBrief card = discover.getLuckyFlopAdapter().getData().get(4);
        assertEquals("a card shows its cover alone", java.util.Collections.emptyList(), AppHost.visibleTexts(middle));

        AppHost.touch(middle);
        run(2500); // the shadow fades out and back
        DialogFragment dialog = (DialogFragment) discover.getChildFragmentManager().findFragmentByTag("");
        assertNotNull("the flip dialog shows", dialog);
        run(2500); // the card grows, then turns over
        assertTrue(card.getFlipped());
        assertEquals(2L, (long) discover.getViewModel().getLastUpdateTimeData().getValue());

        AppHost.touch(dialog.requireView().findViewById(R.id.iv_close));
        run(1000);
        // Turned, the card shows its picture, no longer the card's back.
        android.view.View turned = cards.findViewHolderForAdapterPosition(4).itemView;
        android.widget.ImageView cover = turned.findViewById(R.id.iv_cover);
        Object back = cover.getContext().getDrawable(R.drawable.bg_item_good_luck).getConstantState();
        AppHost.await(() -> cover.getDrawable().getConstantState() != back);
        assertNotEquals(back, cover.getDrawable().getConstantState());
        AppHost.touch(turned);
        Intent painting = run(2000);
        assertEquals(PaintingTaskActivity.class.getName(), painting.getComponent().getClassName());
        assertEquals(card.getId(), painting.getStringExtra("extra_id"));
    }
}
