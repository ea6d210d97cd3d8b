package com.ixvonix.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.coloring.book.paint.by.number.sing2.R;
import com.norsalix.art.AppHost;

import com.norsalix.art.model.PaintingTaskBrief;

import io.reactivex.Single;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The lucky box shows its title; its play spins the wheel to a prize, whose dialog names it won. The picture prize
 * unlocks as many candidates as it gives, skipping ones already unlocked.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class LuckyBoxPicturesTest {
    @Rule
    public final AppHost host = new AppHost();

    @Test
    public void playSpinsTheWheelToAPrize() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LuckyBoxDialogFragment box = new LuckyBoxDialogFragment();
        box.show(activity.getSupportFragmentManager(), "lucky_box");
        AppHost.run(Duration.ofMillis(500));
        List<String> shown = AppHost.visibleTexts(box.requireDialog().getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("Lucky Box") && !shown.contains("Title"));

        AppHost.touch(box.requireView().findViewById(R.id.tv_play));
        AppHost.run(Duration.ofSeconds(5));
        DialogFragment prize = null;
        for (String tag : Arrays.asList("lucky_box_hint", "lucky_box_diamond", "lucky_box_unlock")) {
            if (activity.getSupportFragmentManager().findFragmentByTag(tag) != null) {
                prize = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
            }
        }
        assertNotNull("the wheel stops on a prize", prize);
        List<String> won = AppHost.visibleTexts(prize.requireDialog().getWindow().getDecorView());
        assertTrue(won.toString(), won.contains("Congratulations!") && !won.contains("Title"));
    }

    /** The prize's count picture, as the reward dialog shows it for a prize of hints. */
    private static Bitmap countPicture(AppCompatActivity activity, int count) {
        LuckyBoxRewardDialog reward = new LuckyBoxRewardDialog();
        Bundle args = new Bundle();
        args.putInt("extra_reward_type", 0);
        args.putInt("extra_reward_count", count);
        reward.setArguments(args);
        reward.show(activity.getSupportFragmentManager(), "lucky_box_hint_" + count);
        AppHost.run(Duration.ofMillis(300));
        ImageView picture = reward.requireView().findViewById(R.id.iv_reward_count);
        assertTrue(picture.isShown());
        return ((BitmapDrawable) picture.getDrawable()).getBitmap();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theRewardShowsItsCount() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Bitmap five = countPicture(activity, 5);
        Bitmap ten = countPicture(activity, 10);
        assertFalse("5 and 10 read apart", five.sameAs(ten));
    }

    @Test
    public void picksTheFirstCandidatesNotYetUnlocked() {
        List<PaintingTaskBrief> briefs = new ArrayList<>();
        for (String id : Arrays.asList("a", "b", "c")) {
            PaintingTaskBrief brief = new PaintingTaskBrief();
            brief.setId(id);
            briefs.add(brief);
        }
        List<? extends PaintingTaskBrief> picked = Single.create(new UnlockRewardSource(briefs, 2, Collections.singletonList("a")))
                .blockingGet();
        assertEquals(2, picked.size());
        assertEquals("b", picked.get(0).getId());
        assertEquals("c", picked.get(1).getId());
    }

    /** A prize of diamonds is given once, even when its dialog is recreated, as on a rotation. */
    @Test
    public void theRewardIsGivenOnceWhenItsDialogIsRecreated() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        int before = DiamondsManager.getCount();
        LuckyBoxRewardDialog reward = new LuckyBoxRewardDialog();
        Bundle args = new Bundle();
        args.putInt("extra_reward_type", 1);
        args.putInt("extra_reward_count", 5);
        reward.setArguments(args);
        reward.show(controller.get().getSupportFragmentManager(), "lucky_box_diamond");
        AppHost.run(Duration.ofMillis(300));
        controller.recreate();
        AppHost.run(Duration.ofMillis(300));
        assertNotNull(controller.get().getSupportFragmentManager().findFragmentByTag("lucky_box_diamond"));
        assertEquals(before + 5, DiamondsManager.getCount());
    }
}
