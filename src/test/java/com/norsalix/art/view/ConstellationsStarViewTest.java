package com.norsalix.art.view;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import com.norsalix.art.model.ConstellationInfo;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConstellationsStarViewTest {
    @Test
    public void tapRedeemsWithEnoughStarsAndAsksForVideoOtherwise() {
        Context context = RuntimeEnvironment.getApplication();
        ConstellationInfo info = ConstellationInfo.Companion.getConstellationInfo();
        info.addStar(500 - info.getStarCount());
        List<String> calls = new ArrayList<>();
        ConstellationsStarView view = new ConstellationsStarView(context);
        view.setListener(new ConstellationsStarView.Listener() {
            @Override
            public void onStarRedeem() {
                calls.add("redeem");
            }

            @Override
            public void onRequestVideo() {
                calls.add("video");
            }
        });

        view.performClick();
        view.performClick();

        assertEquals(Arrays.asList("redeem", "video"), calls);
        assertEquals(100, info.getStarCount());
    }
}
