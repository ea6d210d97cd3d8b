package com.norsalix.art.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.coloring.book.paint.by.number.sing2.R;
import com.ixvonix.lib.DiamondsManager;
import com.norsalix.art.AppHost;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The rewards after a finished picture: the coin bonus's claim adds the bonus once and hands RESULT_OK back to the finish
 * screen; the daily quest's reward shows its labels.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class CoinBonusActivityTest {
    @Test
    public void claimAddsTheBonusOnceAndClosesWithOk() {
        CoinBonusActivity activity = Robolectric.buildActivity(CoinBonusActivity.class).setup().get();
        int before = DiamondsManager.INSTANCE.getCount();

        AppHost.touch(activity.findViewById(R.id.tv_claim));
        AppHost.touch(activity.findViewById(R.id.tv_claim));
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);

        assertEquals(before + CoinBonusActivity.BONUS_SIZE, DiamondsManager.INSTANCE.getCount());
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    /** As the finish screen opens it on the third picture of a day: its labels and counts, no placeholder nor wait; close grants the reward. */
    @Test
    public void theDailyQuestRewardShowsItsLabelsAndItsCloseGrants() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DiamondRewardFinishActivity.class)
                .putExtra("KEY_FROM", "FROM_DAILY_QUEST").putExtra("KEY_LEVEL", 3).putExtra("KEY_FINISH_COUNT", 3);
        DiamondRewardFinishActivity reward = Robolectric.buildActivity(DiamondRewardFinishActivity.class, intent).setup().get();
        List<String> texts = AppHost.visibleTexts(reward.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList(reward.getString(R.string.daily_quest_achieved_title), "3/5", "Finish 2 more pictures for the next reward"))
                && Collections.disjoint(texts, Arrays.asList("Title", "Subtitle", "Reward count", "X3", "Next level", "Ad", "Progress", "Diamond count", "Complete description")));
        assertFalse("no wait for a video at rest", reward.loadingAdView.isShown());
        AppHost.touch(reward.findViewById(R.id.iv_close));
        assertTrue(reward.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(reward).getResultCode());
    }

    /** At the last level (10) there is no next reward: no negative count nor "n/-1" shows. */
    @Test
    public void theLastLevelShowsNoNegativeNextReward() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DiamondRewardFinishActivity.class)
                .putExtra("KEY_FROM", "FROM_DAILY_QUEST").putExtra("KEY_LEVEL", 10).putExtra("KEY_FINISH_COUNT", 10);
        DiamondRewardFinishActivity reward = Robolectric.buildActivity(DiamondRewardFinishActivity.class, intent).setup().get();
        List<String> texts = AppHost.visibleTexts(reward.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.stream().noneMatch(t -> t.matches("(?s).*-\\d.*")));
    }

    /** The next level's line shows, in its container, only on the daily quest's path (a finish count); the painting box's hides it. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theNextLevelShowsOnlyWhenTheCodeShowsIt() throws Exception {
        for (int finished : new int[] {3, 0}) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), DiamondRewardFinishActivity.class)
                    .putExtra("KEY_LEVEL", 3).putExtra("KEY_FINISH_COUNT", finished);
            DiamondRewardFinishActivity reward = Robolectric.buildActivity(DiamondRewardFinishActivity.class, intent).setup().get();
            AppHost.screenshot(reward, new File("target/look/reward_next_" + finished + ".png"));
            View next = reward.findViewById(R.id.next);
            TextView line = reward.findViewById(R.id.tv_next_level);
            assertEquals(finished > 0, next.isShown());
            assertEquals(finished > 0 ? Collections.singletonList(line.getText().toString()) : Collections.emptyList(), AppHost.visibleTexts(next));
            assertEquals(finished > 0, line.isShown() && line.length() > 0);
        }
    }
}
