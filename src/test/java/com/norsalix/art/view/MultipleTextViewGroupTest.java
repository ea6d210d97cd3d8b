package com.norsalix.art.view;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.norsalix.art.model.HotWord;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The search screen's word chips: each shows its word's text, and a tap reports its position. */
@RunWith(RobolectricTestRunner.class)
public class MultipleTextViewGroupTest {
    @Test
    public void tappingAWordReportsItsPosition() {
        MultipleTextViewGroup group = new MultipleTextViewGroup(RuntimeEnvironment.getApplication());
        group.setSet(new ArrayList<>(Arrays.asList(new HotWord("cat", "Cat"), new HotWord("dog", "Dog"))));
        int[] tapped = {-1};
        group.setOnMultipleTVItemClickListener(position -> tapped[0] = position);

        group.getChildAt(1).performClick();

        assertEquals("Dog", ((TextView) group.getChildAt(1)).getText().toString());
        assertEquals(1, tapped[0]);
    }
}
