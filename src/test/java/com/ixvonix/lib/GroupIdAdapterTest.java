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
import org.robolectric.annotation.Config;
import com.norsalix.art.AppHost;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Picking a colour number: a tap on its swatch chooses it, unless the list waits for an unlock. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class GroupIdAdapterTest {
    @Test
    public void aTapOnANumberPicksItAndALockedListIgnoresTaps() throws InterruptedException {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GroupIdAdapter adapter = new GroupIdAdapter(activity);
        List<Integer> picked = new ArrayList<>();
        adapter.setOnGroupClickListener(item -> picked.add(item.getId()));
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        list.setAdapter(adapter);
        activity.setContentView(list);
        adapter.submitList(Arrays.asList(new ColorGroupItem(1, 0xFFFF0000, false), new ColorGroupItem(2, 0xFF00FF00, false)));
        AppHost.await(() -> list.findViewHolderForAdapterPosition(1) != null && list.findViewHolderForAdapterPosition(1).itemView.getHeight() > 0);

        View second = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("2", ((TextView) second).getText().toString());
        AppHost.touch(second);
        adapter.setLocked(true);
        AppHost.touch(second);
        assertEquals(Arrays.asList(2), picked);
    }
}
