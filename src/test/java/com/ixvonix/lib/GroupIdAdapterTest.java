package com.ixvonix.lib;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Picking a colour number: a tap on its swatch chooses it, unless the list waits for an unlock. */
@RunWith(RobolectricTestRunner.class)
public class GroupIdAdapterTest {
    @Test
    public void aTapOnANumberPicksItAndALockedListIgnoresTaps() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GroupIdAdapter adapter = new GroupIdAdapter(activity);
        List<Integer> picked = new ArrayList<>();
        adapter.setOnGroupClickListener(item -> picked.add(item.getId()));
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        list.setAdapter(adapter);
        activity.setContentView(list);
        adapter.submitList(Arrays.asList(new ColorGroupItem(1, 0xFFFF0000, false), new ColorGroupItem(2, 0xFF00FF00, false)));
        list.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 400, 100);

        View second = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("2", ((TextView) second).getText().toString());
        second.performClick();
        adapter.setLocked(true);
        second.performClick();
        assertEquals(Arrays.asList(2), picked);
    }
}
