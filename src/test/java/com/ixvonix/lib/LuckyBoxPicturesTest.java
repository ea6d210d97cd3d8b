package com.ixvonix.lib;

import static org.junit.Assert.assertEquals;

import com.norsalix.art.model.PaintingTaskBrief;

import io.reactivex.Single;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The lucky box picture prize unlocks as many candidates as it gives, skipping ones already unlocked. */
@RunWith(RobolectricTestRunner.class)
public class LuckyBoxPicturesTest {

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
}
