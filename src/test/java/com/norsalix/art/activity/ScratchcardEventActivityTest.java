package com.norsalix.art.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.ixvonix.lib.HintsManager;
import com.norsalix.art.model.ScratchcardInfo;
import com.norsalix.art.model.ScratchcardReward;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A won card is scratched to a prize, which a click collects; without cards nothing is drawn. */
@RunWith(RobolectricTestRunner.class)
public class ScratchcardEventActivityTest {
    /** The prizes allowed are process-wide: the next test has the app's own. */
    @After
    public void restore() {
        ScratchcardReward.Companion.setCanRewardAdTicket(true);
        ScratchcardReward.Companion.setCanRewardCardEventItem(false);
    }

    @Test
    public void wonCardIsScratchedAndItsPrizeCollected() {
        ScratchcardInfo.INSTANCE.reward("task_1");
        ScratchcardEventActivity activity = Robolectric.buildActivity(ScratchcardEventActivity.class).setup().get();
        // Set after the screen's own observers have run: only hints may be drawn.
        ScratchcardReward.Companion.setCanRewardAdTicket(false);
        ScratchcardReward.Companion.setCanRewardCardEventItem(false);
        int hints = HintsManager.INSTANCE.getCount(activity);

        activity.scratchAreaView.performClick();
        assertTrue(activity.scratchAreaView.isScratching());
        assertEquals(0, ScratchcardInfo.INSTANCE.getCardCount());
        activity.scratchAreaView.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(activity.scratchAreaView.isScratching());
        assertEquals(View.VISIBLE, activity.vReward.getVisibility());
        assertEquals(hints + 3, HintsManager.INSTANCE.getCount(activity));
        // No card left: a click draws nothing.
        activity.scratchAreaView.performClick();
        assertFalse(activity.scratchAreaView.isScratching());
    }
}
