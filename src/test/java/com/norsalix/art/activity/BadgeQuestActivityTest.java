package com.norsalix.art.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import androidx.appcompat.app.AppCompatActivity;
import com.coloring.book.paint.by.number.sing2.R;
import com.ixvonix.lib.AppDatabaseHolder;
import com.ixvonix.lib.BadgeInfo;
import com.ixvonix.lib.BadgeQuestRewardDialog;
import com.ixvonix.lib.HintsManager;
import com.ixvonix.lib.PaintingTaskHelper;
import com.norsalix.art.AppHost;
import java.io.File;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/** With no badge yet, the badge quest's tabs read what they list, its page says it has nothing, and its Explore opens the pictures. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BadgeQuestActivityTest {
    @Rule
    public final AppHost host = new AppHost();

    @Test
    public void withNoBadgeItsExploreOpensThePictures() throws Exception {
        BadgeQuestActivity screen = host.open(BadgeQuestActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), false),
                s -> s.findViewById(R.id.cl_explore_more_button).isShown());
        AppHost.screenshot(screen, new File("target/shots/badge_quest.png"));
        List<String> texts = AppHost.visibleTexts(screen.findViewById(android.R.id.content));
        assertTrue(texts.toString(), texts.containsAll(List.of("All", "Collected", "Nothing to show")));
        AppHost.touch(screen.findViewById(R.id.cl_explore_more_button));
        Intent next = AppHost.awaitStarted();
        assertEquals(PaintingTaskListActivity.class.getName(), next.getComponent().getClassName());
    }

    /** A badge tapped in the list opens its detail, whose header shows the badge's own texts and its Reward label (before the rewards), no sample. */
    @Test
    public void aBadgesDetailHeaderShowsTheBadgeNoSample() throws Exception {
        BadgeInfo badge = new BadgeInfo("zz_badge", "Garden badge", "Paint the garden", null, null, 7L, 3, 0, 2, 0, "house,flag", "house", "", null);
        CompletableFuture.runAsync(() -> AppDatabaseHolder.Companion.getInstance().badgeDao().insert(badge)).get();
        try {
            BadgeQuestActivity screen = host.open(BadgeQuestActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), false),
                    s -> ((androidx.recyclerview.widget.RecyclerView) s.findViewById(R.id.rv_item_list)).getChildCount() > 0);
            androidx.recyclerview.widget.RecyclerView badges = screen.findViewById(R.id.rv_item_list);
            AppHost.touch(badges.getChildAt(0).findViewById(R.id.tv_title));
            AppHost.await(() -> screen.getSupportFragmentManager().findFragmentByTag("badge_quest_detail") != null);
            View detail = screen.getSupportFragmentManager().findFragmentByTag("badge_quest_detail").requireView();
            androidx.recyclerview.widget.RecyclerView list = detail.findViewById(R.id.rv_item_list);
            AppHost.await(() -> list.getChildCount() > 0 && AppHost.visibleTexts(list.getChildAt(0)).contains("Garden badge"));
            assertEquals(java.util.Set.of("0", "/2", "Garden badge", "Paint the garden", screen.getString(R.string.badge_quest_reward), "x3", "x2"),
                    java.util.Set.copyOf(AppHost.visibleTexts(list.getChildAt(0))));
            int[] reward = new int[2], hints = new int[2];
            list.getChildAt(0).findViewById(R.id.tv_reward).getLocationInWindow(reward);
            list.getChildAt(0).findViewById(R.id.cl_reward_hint).getLocationInWindow(hints);
            assertTrue("Reward stands before the rewards it names", reward[1] < hints[1] || reward[1] == hints[1] && reward[0] < hints[0]);
        } finally {
            CompletableFuture.runAsync(() -> AppDatabaseHolder.Companion.getInstance().badgeDao().delete("zz_badge")).get();
        }
    }
    /** A touch on a badge row's middle opens the badge; an unfinished badge's detail shows no unlock-all overlay and no sample, and offers Collect more. */
    @Test
    public void aRowsMiddleOpensAnUnfinishedBadgeWithNoOverlay() throws Exception {
        BadgeInfo badge = new BadgeInfo("zz_badge2", "Sea badge", "Paint the sea", null, null, 7L, 3, 0, 2, 0, "house,flag", "house", "", null);
        CompletableFuture.runAsync(() -> AppDatabaseHolder.Companion.getInstance().badgeDao().insert(badge)).get();
        try {
            BadgeQuestActivity screen = host.open(BadgeQuestActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), false),
                    s -> ((androidx.recyclerview.widget.RecyclerView) s.findViewById(R.id.rv_item_list)).getChildCount() > 0);
            View row = ((androidx.recyclerview.widget.RecyclerView) screen.findViewById(R.id.rv_item_list)).getChildAt(0);
            AppHost.screenshot(screen, new File("target/shots/badge_quest_row.png"));
            assertEquals("Download stands at the row's end", row.getWidth(), row.findViewById(R.id.iv_download).getRight());
            AppHost.touch(row);
            AppHost.await(() -> screen.getSupportFragmentManager().findFragmentByTag("badge_quest_detail") != null);
            View detail = screen.getSupportFragmentManager().findFragmentByTag("badge_quest_detail").requireView();
            AppHost.await(() -> detail.findViewById(R.id.tv_collect_more_button).isShown());
            android.graphics.Bitmap shot = android.graphics.Bitmap.createBitmap(detail.getRootView().getWidth(), detail.getRootView().getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
            detail.getRootView().draw(new android.graphics.Canvas(shot));
            try (java.io.FileOutputStream out = new java.io.FileOutputStream("target/shots/badge_quest_detail_unfinished.png")) {
                shot.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
            }
            assertTrue(!detail.findViewById(R.id.view_unlock_all).isShown());
            List<String> texts = AppHost.visibleTexts(detail);
            assertTrue(texts.toString(), texts.contains(screen.getString(R.string.badge_quest_collect_more)) && !texts.contains("Title"));
        } finally {
            CompletableFuture.runAsync(() -> AppDatabaseHolder.Companion.getInstance().badgeDao().delete("zz_badge2")).get();
        }
    }

    /** A badge's hint reward is granted when it shows, and not again when the screen turns with it open. */
    @Test
    public void aHintRewardIsGrantedOnceWhenTheScreenTurns() {
        Application app = RuntimeEnvironment.getApplication();
        int before = HintsManager.getCount(app);
        ActivityController<AppCompatActivity> controller =
                Robolectric.buildActivity(AppCompatActivity.class).setup();
        BadgeQuestRewardDialog reward = new BadgeQuestRewardDialog();
        Bundle arguments = new Bundle();
        arguments.putString("badgeId", "zz_reward");
        arguments.putInt("type", 0);
        arguments.putInt("count", 2);
        reward.setArguments(arguments);
        reward.show(controller.get().getSupportFragmentManager(), "badge_reward");
        ShadowLooper.idleMainLooper();
        assertEquals(before + 2, HintsManager.getCount(app));

        controller.recreate();
        ShadowLooper.idleMainLooper();
        assertTrue(controller.get().getSupportFragmentManager().findFragmentByTag("badge_reward") != null);
        assertEquals(before + 2, HintsManager.getCount(app));
    }

    /** A finished picture whose id is part of another finished picture's id still counts, and completes its badge. */
    @Test
    public void aFinishedPictureWhoseIdIsPartOfAnotherCounts() throws Exception {
        BadgeInfo badge = new BadgeInfo("zz_badge3", "Farm badge", "Paint the farm", null, null, 7L, 3, 0, 2, 0, "house,ho", "", "house", null);
        try {
            CompletableFuture.runAsync(() -> PaintingTaskHelper.addFinishedTaskToBadge(badge, "ho")).get();
            assertEquals(List.of("house", "ho"), badge.getFinishedTaskIds());
            assertTrue("the badge is collected", badge.collectedTime != null);
        } finally {
            CompletableFuture.runAsync(() -> AppDatabaseHolder.Companion.getInstance().badgeDao().delete("zz_badge3")).get();
        }
    }
}
