package com.norsalix.art.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.coloring.book.paint.by.number.sing2.R;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.ixvonix.lib.DiamondsManager;
import com.ixvonix.lib.PaintingTaskRepository;
import com.ixvonix.lib.TaskTabInfo;
import com.norsalix.art.AppHost;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * A module opened from the modules tab lists its pictures from the server and a tap opens one; on a
 * theme's page a locked picture asks to watch a video, and the dialog's "unlock all" leads to the offer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class ModuleDetailActivityTest {
    @Rule
    public final AppHost host = new AppHost();

    @After
    public void reset() {
        FirebaseRemoteConfig.setTestValue("ad_special_card", null);
    }

    /** The shown "more" of the module list's row, below the tab's header when it shows one. */
    private static View more(RecyclerView modules) {
        for (int c = 0; c < modules.getChildCount(); c++) {
            View more = modules.getChildAt(c).findViewById(R.id.tv_module_more);
            if (more != null) return more;
        }
        return null;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aModuleListsItsPicturesAndOpensOne() throws Exception {
        // A new process loads the module list afresh (an earlier test's load may never have come back to it).
        PaintingTaskRepository.moduleListRepo().getModuleListLiveData().setValue(null);
        PaintingTaskRepository.moduleListRepo().refreshTaskList(true);
        // the server's one module (its daily pictures)
        RecyclerView modules = host.openTab(TaskTabInfo.TAB_INFO_MODULE, R.id.module_list, m -> more(m) != null);
        assertTrue("no layout placeholder shows", java.util.Collections.disjoint(AppHost.visibleTexts(modules),
                java.util.Arrays.asList("Module title", "Module more", "Countdown time name", "Countdown time value")));
        AppHost.touch(more(modules));
        Intent detail = host.settle(Duration.ofSeconds(2));
        assertEquals(ModuleDetailActivity.class.getName(), detail.getComponent().getClassName());

        ModuleDetailActivity page = host.open(detail, s -> s.<RecyclerView>findViewById(R.id.task_list).getAdapter().getItemCount() >= 4);
        RecyclerView list = page.findViewById(R.id.task_list);
        assertFalse("the daily page shows no designer's Follow or picture", page.findViewById(R.id.cl_follow_button).isShown()
                || page.findViewById(R.id.cl_designer_image_container).isShown());
        // today's picture, the month's header, then the server's two earlier days
        assertEquals(4, list.getAdapter().getItemCount());
        List<String> texts = AppHost.visibleTexts(list.getRootView());
        assertTrue("no layout placeholder shows: " + texts, Collections.disjoint(texts, Arrays.asList("Module date", "Designer name", "Designer info",
                "Diamond count", "Premium price", "Countdown time name", "Countdown time value", "Count", "Date", "Motto")));

        host.settle(Duration.ofSeconds(1));
        AppHost.screenshot(page, new File("target/look/daily_page.png"));
        for (int c = 0; c < list.getChildCount(); c++) { // none of the server's daily pictures is finished
            View done = list.getChildAt(c).findViewById(R.id.iv_done_label);
            assertFalse("an unfinished picture shows no finished label", done != null && done.isShown());
        }
        AppHost.touch(list.findViewHolderForAdapterPosition(0).itemView);
        Intent next = host.settle(Duration.ofSeconds(2));
        assertEquals(PaintingTaskActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("house", next.getStringExtra("extra_id"));
    }

    /**
     * The Themes tab's diamond theme card shows its kite's price, 20 (not halved); a touch opens its page, where the kite asks for
     * the 20 and the buy bar offers the theme's priced pictures for 20 (10 with premium): bought, the bar goes and the kite opens.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aDiamondThemesCardShowsItsPrice() throws Exception {
        PaintingTaskRepository.moduleListRepo().getModuleListLiveData().setValue(null);
        PaintingTaskRepository.moduleListRepo().refreshTaskList(true);
        RecyclerView[] cards = new RecyclerView[1];
        host.openTab(TaskTabInfo.TAB_INFO_MODULE, R.id.module_list, (RecyclerView m) -> {
            for (int c = 0; c < m.getChildCount(); c++) {
                android.widget.TextView title = m.getChildAt(c).findViewById(R.id.tv_module_title);
                if (title != null && "Diamond themes".contentEquals(title.getText())) cards[0] = m.getChildAt(c).findViewById(R.id.rv_module_content_list);
            }
            return cards[0] != null && cards[0].getChildCount() > 0 && cards[0].getChildAt(0).findViewById(R.id.tv_diamond_count).isShown();
        });
        View card = cards[0].getChildAt(0);
        android.widget.TextView price = card.findViewById(R.id.tv_diamond_count);
        AppHost.screenshot(host.started.get(host.started.size() - 1), new File("target/look/themes_tab_diamond_card.png"));
        assertEquals("20", price.getText().toString());

        AppHost.touch(card.findViewById(R.id.vp_container));
        ModuleDetailActivity page = host.open(host.settle(Duration.ofSeconds(2)),
                (ModuleDetailActivity s) -> s.<RecyclerView>findViewById(R.id.task_list).getAdapter().getItemCount() >= 3);
        host.settle(Duration.ofSeconds(1));
        AppHost.screenshot(page, new File("target/look/easter_page_buy_bar.png"));
        View bar = page.findViewById(R.id.cl_buy_non_subscribe);
        assertEquals("20", page.findViewById(R.id.cl_non_subscribe_buy).<android.widget.TextView>findViewById(R.id.tv_price).getText().toString());
        assertEquals("10", bar.<android.widget.TextView>findViewById(R.id.tv_premium_price).getText().toString());
        AppHost.touch(bar.findViewById(R.id.cl_non_subscribe_buy)); // too few diamonds: no confirm
        assertEquals(null, page.getSupportFragmentManager().findFragmentByTag("diamond_confirm"));
        assertEquals("Not enough diamonds", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        DiamondsManager.addDiamonds(20); // as a grant
        AppHost.touch(page.<RecyclerView>findViewById(R.id.task_list).findViewHolderForAdapterPosition(1).itemView); // the kite
        DialogFragment confirm = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("diamond_confirm");
        assertEquals("20", confirm.requireView().<android.widget.TextView>findViewById(R.id.iv_diamond_confirm_text).getText().toString());
        AppHost.touch(confirm.requireView().findViewById(R.id.iv_close));

        // the bar buys the theme's priced pictures at once
        AppHost.touch(bar.findViewById(R.id.cl_non_subscribe_buy));
        confirm = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("diamond_confirm");
        assertEquals("20", confirm.requireView().<android.widget.TextView>findViewById(R.id.iv_diamond_confirm_text).getText().toString());
        AppHost.touch(confirm.requireView().findViewById(R.id.cl_diamond_confirm));
        AppHost.await(() -> bar.getVisibility() == View.GONE); // the unlocks are written on the database's thread
        AppHost.await(Duration.ofSeconds(2), () -> false); // the list's pictures load again
        AppHost.screenshot(page, new File("target/look/easter_page_bought.png"));
        assertEquals(0, DiamondsManager.getCount());
        assertEquals(View.GONE, bar.getVisibility());
        AppHost.touch(page.<RecyclerView>findViewById(R.id.task_list).findViewHolderForAdapterPosition(1).itemView);
        Intent painting = AppHost.awaitStarted();
        assertEquals(PaintingTaskActivity.class.getName(), painting.getComponent().getClassName());
        assertEquals("kite", painting.getStringExtra("extra_id"));
    }

    /** The page of the theme module's theme "shapes", as its row opens it. */
    private ModuleDetailActivity shapes() throws Exception {
        FirebaseRemoteConfig.setTestValue("ad_special_card", "{\"show_at_first_time\": true}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ModuleDetailActivity.class)
                .putExtra("extra_module_type", 1)
                .putExtra("extra_module_id", "themes")
                .putExtra("extra_module_theme_id", "shapes");
        ModuleDetailActivity activity = host.open(intent, (ModuleDetailActivity s) -> s.<RecyclerView>findViewById(R.id.task_list).getAdapter().getItemCount() >= 14);
        host.settle(Duration.ofSeconds(1));
        return activity;
    }

    /** A tap on the page's locked first picture: its watch-a-video dialog. */
    private static DialogFragment tapLocked(ModuleDetailActivity activity) {
        AppHost.touch(activity.<RecyclerView>findViewById(R.id.task_list).findViewHolderForAdapterPosition(0).itemView);
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("watch_ad_to_unlock");
        assertNotNull("the watch-a-video dialog opens", dialog);
        return dialog;
    }

    @Test
    public void aLockedPicturesUnlockAllOpensTheOffer() throws Exception {
        ModuleDetailActivity activity = shapes();
        DialogFragment dialog = tapLocked(activity);
        AppHost.touch(dialog.requireView().findViewById(R.id.cl_unlock_all));

        org.robolectric.shadows.ShadowActivity.IntentForResult offer = Shadows.shadowOf(activity).getNextStartedActivityForResult();
        // The offer screen the app picks for "unlock all".
        assertEquals(ChristmasPromotionActivity.buildIntent(activity, false, null, null, "unlock_all").getComponent(),
                offer.intent.getComponent());
        assertEquals(104, offer.requestCode);
        assertEquals("house", activity.pendingActivityResultTask.getId());
    }

    /** A locked picture's "Use diamonds" takes its 20 diamonds and, after the "-20", opens the picture. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aLockedPicturesDiamondsOpenIt() throws Exception {
        DiamondsManager.addDiamonds(20); // as a finished event grants them
        ModuleDetailActivity activity = shapes();
        // the buy bar's sum: the kite's 20 and the mountain's 400
        assertEquals("420", activity.findViewById(R.id.cl_non_subscribe_buy).<android.widget.TextView>findViewById(R.id.tv_price).getText().toString());
        View window = tapLocked(activity).requireDialog().getWindow().getDecorView();
        AppHost.touch(window.findViewById(R.id.cl_use_diamond));
        Bitmap shot = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(shot));
        new File("target/look").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/look/module_detail_diamonds.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        assertEquals(0, DiamondsManager.getCount());
        Intent painting = AppHost.awaitStarted();
        assertEquals(PaintingTaskActivity.class.getName(), painting.getComponent().getClassName());
        assertEquals("house", painting.getStringExtra("extra_id"));
    }
}
