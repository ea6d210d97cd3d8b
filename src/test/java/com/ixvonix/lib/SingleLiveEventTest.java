package com.ixvonix.lib;

import static org.junit.Assert.assertEquals;

import androidx.activity.ComponentActivity;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SingleLiveEventTest {
    @Test
    public void eachValueReachesOnlyTheFirstObserverOnce() {
        ComponentActivity owner = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        SingleLiveEvent<String> event = new SingleLiveEvent<>();
        List<String> first = new ArrayList<>();
        List<String> late = new ArrayList<>();

        event.observe(owner, first::add);
        event.setValue("purchase");
        event.observe(owner, late::add);

        assertEquals(Collections.singletonList("purchase"), first);
        assertEquals(Collections.emptyList(), late);
    }
}
