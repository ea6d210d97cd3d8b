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
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.coloring.book.paint.by.number.sing2.R;
import com.ixvonix.lib.AdTicketManager;
import com.ixvonix.lib.DiamondsManager;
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

/** A Library picture the catalogue marks video_sub shows its video label; an ad ticket or diamonds unlock it: no label after, and it opens directly. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VideoAdUnlockTest {
    private final AppHost host = new AppHost();
    @Rule
    public final RuleChain unpainted = RuleChain.outerRule(Painter.unpainted("hexagon", "window")).around(host);

    @Test
    public void anAdTicketUnlocksAMarkedPictureWhichThenOpensDirectly() throws Exception {
        PaintingTaskListActivity main = (PaintingTaskListActivity) host.launch(Duration.ofSeconds(8));
        View card = card(main, "hexagon");
        AppHost.screenshot(main, new File("target/look/video_ad_library.png"));
        assertTrue("the card shows its video label", card.findViewById(R.id.iv_video_ad).isShown() && card.getBottom() <= shownList(main).getHeight());

        // One ticket, as the scratchcard's prize gives it; no ad ever fills.
        AdTicketManager.addTickets(1);
        AppHost.touch(card);
        View ticket = dialogRow(main, R.id.cl_use_ad_ticket);
        assertEquals(main.getString(R.string.multiply_n, 1),
                ((TextView) dialog(main).requireView().findViewById(R.id.tv_floating_ad_ticket_count)).getText().toString());
        AppHost.touch(ticket);
        backFromPainting(main, "hexagon", "target/look/video_ad_library_after_ticket.png");
    }

    /** 110 diamonds, as a store purchase adds them: "Use diamonds" spends 20 and opens the picture, which stays unlocked. */
    @Test
    public void diamondsUnlockAMarkedPictureWhichThenOpensDirectly() throws Exception {
        PaintingTaskListActivity main = (PaintingTaskListActivity) host.launch(Duration.ofSeconds(8));
        View card = card(main, "window");
        DiamondsManager.addDiamonds(110);
        AppHost.touch(card);
        View diamonds = dialogRow(main, R.id.cl_use_diamond);
        AppHost.await(() -> "110".equals(((TextView) dialog(main).requireView().findViewById(R.id.tv_floating_diamond_count)).getText().toString()));
        View window = dialog(main).requireDialog().getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(shot));
        new File("target/look").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/look/video_ad_dialog.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        AppHost.touch(diamonds);
        assertEquals(90, DiamondsManager.getCount());
        backFromPainting(main, "window", "target/look/video_ad_library_after_diamonds.png");
    }

    /** The unlocked picture's painting opens; Back, its card shows no label and a touch opens it at once. */
    private void backFromPainting(PaintingTaskListActivity main, String id, String look) throws Exception {
        Intent painting = AppHost.awaitStarted();
        assertNotNull("the unlock opens the painting", painting);
        assertEquals(PaintingTaskActivity.class.getName(), painting.getComponent().getClassName());
        assertEquals(id, painting.getStringExtra("extra_id"));
        PaintingTaskActivity screen = (PaintingTaskActivity) host.start(painting);
        AppHost.await(Duration.ofSeconds(15), () -> screen.currentTask != null && screen.taskView.isReady());
        View back = screen.findViewById(R.id.iv_navigation);
        AppHost.await(() -> back.isShown() && back.getHeight() > 0);
        AppHost.touch(back);
        host.settle(Duration.ofSeconds(2));
        int position = position(main, id);
        AppHost.await(() -> at(main, position) != null && at(main, position).isShown() && !at(main, position).findViewById(R.id.iv_video_ad).isShown());
        AppHost.screenshot(main, new File(look));
        View card = at(main, position);
        assertTrue("the card shows no label", card.isShown() && !card.findViewById(R.id.iv_video_ad).isShown());
        AppHost.touch(card);
        Intent again = AppHost.awaitStarted();
        assertNull("no dialog the second time", dialog(main));
        assertNotNull("the picture opens directly", again);
        assertEquals(id, again.getStringExtra("extra_id"));
    }

    /** The Library's card of the picture, drawn, once the list's last rows show (a scroll asked before the list's layout is lost, so it is asked again). */
    private static View card(PaintingTaskListActivity main, String id) throws InterruptedException {
        return at(main, position(main, id));
    }

    private static int position(PaintingTaskListActivity main, String id) throws InterruptedException {
        AppHost.await(() -> shownList(main) != null && shownList(main).getAdapter().getItemCount() == 14);
        RecyclerView list = shownList(main);
        PaintingTaskListAdapter adapter = (PaintingTaskListAdapter) list.getAdapter();
        int at = 0;
        while (!id.equals(adapter.getItem(at).getId())) at++;
        int position = at;
        AppHost.await(Duration.ofSeconds(30), () -> list.getLayoutManager().findViewByPosition(adapter.getItemCount() - 1) == null
                ? scrollToEnd(list) : !list.hasPendingAdapterUpdates() && list.findViewHolderForAdapterPosition(position) != null
                && ((PaintingTaskListAdapter.TaskViewHolder) list.findViewHolderForAdapterPosition(position)).getIvPreview().getDrawable() instanceof BitmapDrawable);
        return position;
    }

    private static View at(PaintingTaskListActivity main, int position) {
        RecyclerView.ViewHolder holder = shownList(main).findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /** The watch-ad dialog's row, once shown. */
    private static View dialogRow(PaintingTaskListActivity main, int id) throws InterruptedException {
        AppHost.await(() -> dialog(main) != null && dialog(main).getView() != null);
        View row = dialog(main).requireView().findViewById(id);
        AppHost.await(() -> row.isShown() && row.getHeight() > 0);
        return row;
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
