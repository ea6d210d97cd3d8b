package com.norsalix.art.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.coloring.book.paint.by.number.sing2.R;
import com.ixvonix.lib.AdTicketManager;
import com.ixvonix.lib.PaintingTaskListAdapter;
import com.ixvonix.lib.Painter;
import com.norsalix.art.AppHost;
import com.norsalix.art.activity.fragment.PaintingTaskListFragment;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.RuleChain;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** A Library picture the catalogue marks video_sub shows its video label; an ad ticket unlocks it, and it opens directly after. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VideoAdUnlockTest {
    private final AppHost host = new AppHost();
    @Rule
    public final RuleChain unpainted = RuleChain.outerRule(Painter.unpainted("hexagon")).around(host);

    @Test
    public void anAdTicketUnlocksAMarkedPictureWhichThenOpensDirectly() throws Exception {
        PaintingTaskListActivity main = (PaintingTaskListActivity) host.launch(Duration.ofSeconds(8));
        AppHost.await(() -> shownList(main) != null && shownList(main).getAdapter().getItemCount() == 14);
        RecyclerView list = shownList(main);
        PaintingTaskListAdapter adapter = (PaintingTaskListAdapter) list.getAdapter();
        int at = 0;
        while (!"hexagon".equals(adapter.getItem(at).getId())) at++;
        int position = at;
        // The last rows, the picture's whole card among them (a scroll asked before the list's layout is lost, so it is asked again).
        AppHost.await(Duration.ofSeconds(30), () -> list.getLayoutManager().findViewByPosition(adapter.getItemCount() - 1) == null
                ? scrollToEnd(list) : !list.hasPendingAdapterUpdates() && list.findViewHolderForAdapterPosition(position) != null
                && ((PaintingTaskListAdapter.TaskViewHolder) list.findViewHolderForAdapterPosition(position)).getIvPreview().getDrawable() instanceof BitmapDrawable);
        View card = list.findViewHolderForAdapterPosition(position).itemView;
        AppHost.screenshot(main, new File("target/look/video_ad_library.png"));
        assertTrue("the card shows its video label", card.findViewById(R.id.iv_video_ad).isShown() && card.getBottom() <= list.getHeight());

        // One ticket, as the scratchcard's prize gives it; no ad ever fills.
        AdTicketManager.addTickets(1);
        AppHost.touch(card);
        AppHost.await(() -> dialog(main) != null && dialog(main).getView() != null);
        DialogFragment dialog = dialog(main);
        View ticket = dialog.requireView().findViewById(R.id.cl_use_ad_ticket);
        AppHost.await(() -> ticket.isShown() && ticket.getHeight() > 0);
        assertEquals(main.getString(R.string.multiply_n, 1),
                ((android.widget.TextView) dialog.requireView().findViewById(R.id.tv_floating_ad_ticket_count)).getText().toString());
        View window = dialog.requireDialog().getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(shot));
        try (FileOutputStream out = new FileOutputStream("target/look/video_ad_dialog.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        AppHost.touch(ticket);
        Intent painting = AppHost.awaitStarted();
        assertNotNull("the ticket opens the painting", painting);
        assertEquals(PaintingTaskActivity.class.getName(), painting.getComponent().getClassName());
        assertEquals("hexagon", painting.getStringExtra("extra_id"));

        // Back on the Library, the picture opens at once.
        PaintingTaskActivity screen = (PaintingTaskActivity) host.start(painting);
        AppHost.await(Duration.ofSeconds(15), () -> screen.currentTask != null && screen.taskView.isReady());
        View back = screen.findViewById(R.id.iv_navigation);
        AppHost.await(() -> back.isShown() && back.getHeight() > 0);
        AppHost.touch(back);
        host.settle(Duration.ofSeconds(2));
        AppHost.await(() -> list.findViewHolderForAdapterPosition(position) != null && !list.hasPendingAdapterUpdates());
        AppHost.touch(list.findViewHolderForAdapterPosition(position).itemView);
        Intent again = AppHost.awaitStarted();
        assertNull("no dialog the second time", dialog(main));
        assertNotNull("the picture opens directly", again);
        assertEquals("hexagon", again.getStringExtra("extra_id"));
    }

    private static RecyclerView shownList(PaintingTaskListActivity screen) {
        for (Fragment page : screen.currentFragment.getChildFragmentManager().getFragments()) {
            if (page.isResumed()) return ((PaintingTaskListFragment) page).getTaskListView();
        }
        return null;
    }

    private static DialogFragment dialog(PaintingTaskListActivity screen) {
        return (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("watch_ad_to_unlock");
    }

    private static boolean scrollToEnd(RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        return false;
    }
}
