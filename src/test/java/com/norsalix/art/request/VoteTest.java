package com.norsalix.art.request;

import static org.junit.Assert.assertEquals;

import com.norsalix.art.AppHost;
import com.norsalix.art.model.VoteStat;
import java.util.HashMap;
import java.util.Map;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A vote sent through the app's API counts: the vote counts it asks for afterwards hold it. */
@RunWith(RobolectricTestRunner.class)
public class VoteTest {
    /** Points the app at the content server's replacement. */
    @Rule
    public final AppHost host = new AppHost();

    private static Map<String, Integer> counts() throws Exception {
        Map<String, Integer> counts = new HashMap<>();
        for (VoteStat stat : RequestManager.INSTANCE.getCommonApi().getVoteStat().execute().body().data.getList()) {
            counts.put(stat.getType(), stat.getCount());
        }
        return counts;
    }

    @Test
    public void aVoteChangesTheCounts() throws Exception {
        Map<String, Integer> before = counts();
        RequestManager.INSTANCE.getCommonApi().updateVote("flag").execute();
        Map<String, Integer> after = counts();
        assertEquals(before.get("flag") + 1, (int) after.get("flag"));
        assertEquals(before.get("house"), after.get("house"));
    }
}
