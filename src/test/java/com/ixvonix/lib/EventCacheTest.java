package com.ixvonix.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.norsalix.art.model.Event;
import com.norsalix.art.model.EventItem;
import com.norsalix.art.model.EventItemList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The event list the app keeps: started, not deprecated, newest first; the swim dates go to the preferences. */
@RunWith(RobolectricTestRunner.class)
public class EventCacheTest {
    private static final long NOW = System.currentTimeMillis() / 1000;

    private static EventItem card(String id, long startAt) {
        return new EventItem(id, 1, null, null, null, startAt, NOW + 86400);
    }

    @Test
    public void keepsStartedEventsNewestFirstAndAppliesTheSwimDates() {
        String swim = Event.Companion.getSWIM_EVENT().getKey();
        EventItemList list = new EventItemList(
                Arrays.asList(card("older", NOW - 7200), card("not_yet", NOW + 3600),
                        card(Event.Companion.getEASTER_2023().getKey(), NOW - 60), card(swim, NOW - 60)),
                new ArrayList<>());

        EventItemList kept = new EventCache().unwrap(list);

        List<String> ids = new ArrayList<>();
        for (EventItem item : kept.getCardEventItemList()) {
            ids.add(item.getId());
        }
        assertEquals(Arrays.asList(swim, "older"), ids);
        assertEquals(NOW - 60, PrefsUtil.getLong("prefSwimEventStartAt"));
        assertEquals(NOW + 86400, PrefsUtil.getLong("prefSwimEventEndAt"));
    }

    @Test
    public void anEmptyListIsNoData() {
        assertNull(new EventCache().unwrap(new EventItemList(new ArrayList<>(), new ArrayList<>())));
    }
}
