package com.norsalix.art.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.After;
import org.junit.Test;

/** A scratched card's prize is drawn only among the kinds the user can still use. */
public class ScratchcardRewardTest {
    @After
    public void restore() {
        ScratchcardReward.Companion.setCanRewardHint(true);
        ScratchcardReward.Companion.setCanRewardAdTicket(true);
        ScratchcardReward.Companion.setCanRewardCardEventItem(false);
    }

    @Test
    public void prizesFollowWhatIsAllowed() {
        ScratchcardReward.Companion.setCanRewardHint(false);
        ScratchcardReward.Companion.setCanRewardAdTicket(false);
        ScratchcardReward.Companion.setCanRewardCardEventItem(true);
        for (int i = 0; i < 20; i++) {
            assertEquals(ScratchcardReward.KIND_CARD_EVENT_ITEM, ScratchcardReward.Companion.draw().getKind());
        }
        ScratchcardReward.Companion.setCanRewardCardEventItem(false);
        assertNull(ScratchcardReward.Companion.draw());
    }
}
